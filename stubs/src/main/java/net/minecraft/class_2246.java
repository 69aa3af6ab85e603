// Stand-in for the host (Minecraft 1.21.1): Blocks, written from the mod's own calls.
package net.minecraft;

public class class_2246 {
    public static final class_2248 field_10576 = new class_2248();
}
