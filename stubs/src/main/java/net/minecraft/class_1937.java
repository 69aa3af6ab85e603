// Stand-in for the host (Minecraft 1.21.1): World, holding blocks by position (air elsewhere), written from the mod's own calls.
package net.minecraft;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_1937 {
    public final boolean field_9236;
    private final Map<List<Integer>, class_2248> blocks = new HashMap<>();

    public class_1937(boolean isClient) {
        this.field_9236 = isClient;
    }

    public class_2680 method_8320(class_2338 pos) {
        return new class_2680(blocks.get(key(pos)));
    }

    /** Puts a block at pos; null leaves air there. */
    public void setBlock(class_2338 pos, class_2248 block) {
        if (block == null) blocks.remove(key(pos));
        else blocks.put(key(pos), block);
    }

    private static List<Integer> key(class_2338 pos) {
        return List.of(pos.method_10263(), pos.method_10264(), pos.method_10260());
    }
}
