// Stand-in for the host (Minecraft 1.21.1): Block, written from the mod's own calls.
package net.minecraft;

public class class_2248 {
}
