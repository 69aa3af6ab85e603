// Stand-in for the host (Minecraft 1.21.1): KeyBinding, written from the mod's own calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    /** Every binding made, so that the host can press those bound to a key. */
    public static final List<class_304> ALL = new ArrayList<>();
    public final String translationKey;
    public final int code;
    public final String category;
    private boolean pressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.translationKey = translationKey;
        this.code = code;
        this.category = category;
        ALL.add(this);
    }

    public boolean method_1434() {
        return pressed;
    }

    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }
}
