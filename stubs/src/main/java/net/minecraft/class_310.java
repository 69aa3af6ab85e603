// Stand-in for the host (Minecraft 1.21.1): MinecraftClient, written from the mod's own calls.
package net.minecraft;

public class class_310 {
    private static class_310 instance;
    public class_1657 field_1724;
    public class_1937 field_1687;
    /** The open screen, null when none is open. */
    public Object field_1755;
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }
}
