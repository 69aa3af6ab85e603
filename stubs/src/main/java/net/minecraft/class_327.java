// Stand-in for the host (Minecraft 1.21.1): TextRenderer, written from the mod's own calls.
package net.minecraft;

public class class_327 {
}
