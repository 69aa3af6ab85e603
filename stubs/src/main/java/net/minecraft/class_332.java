// Stand-in for the host (Minecraft 1.21.1): DrawContext, recording what is drawn, written from the mod's own calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    private final int height;
    public final List<String> drawn = new ArrayList<>();

    public class_332(int height) {
        this.height = height;
    }

    public int method_51443() {
        return height;
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        drawn.add(String.format("rect %d,%d-%d,%d #%08X", x1, y1, x2, y2, color));
    }

    /** Returns the x after the text, at 6 pixels a character. */
    public int method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        drawn.add(String.format("text \"%s\" at %d,%d", text, x, y));
        // The host measures each glyph's own width instead.
        return x + 6 * text.length();
    }
}
