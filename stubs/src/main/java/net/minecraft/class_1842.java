// Stand-in for the host (Minecraft 1.21.1): Potion, written from the mod's own calls.
package net.minecraft;

import java.util.List;

public class class_1842 {
    private final List<class_1293> effects;

    public class_1842(class_1293... effects) {
        this.effects = List.of(effects);
    }

    public List<class_1293> effects() {
        return effects;
    }
}
