// Stand-in for the host (Minecraft 1.21.1): StatusEffectInstance, written from the mod's own calls.
package net.minecraft;

public class class_1293 {
    private final class_6880<class_1291> effect;
    private int duration;
    private final int amplifier;

    public class_1293(class_6880<class_1291> effect, int duration, int amplifier) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public int method_5578() {
        return amplifier;
    }

    public class_6880<class_1291> effect() {
        return effect;
    }

    public int duration() {
        return duration;
    }

    /** Counts one tick down; false once the effect has run out. */
    public boolean tick() {
        // Unlike Minecraft, a duration of -1 is not infinite here.
        return --duration > 0;
    }
}
