// Stand-in for the host (Minecraft 1.21.1): ServerPlayerEntity, written from the mod's own calls.
package net.minecraft;

import java.util.UUID;

public class class_3222 extends class_1657 {
    public class_3222(UUID uuid, class_1937 world) {
        super(uuid, world);
    }
}
