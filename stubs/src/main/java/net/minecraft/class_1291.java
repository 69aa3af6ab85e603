// Stand-in for the host (Minecraft 1.21.1): StatusEffect, written from the mod's own calls.
package net.minecraft;

public class class_1291 {
    protected class_1291(class_4081 category, int color) {
    }
}
