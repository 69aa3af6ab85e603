// Stand-in for the host (Minecraft 1.21.1): PotionContentsComponent, written from the mod's own calls.
package net.minecraft;

public class class_1844 {
    private final class_6880<class_1842> potion;

    public class_1844(class_6880<class_1842> potion) {
        this.potion = potion;
    }

    public class_6880<class_1842> potion() {
        return potion;
    }
}
