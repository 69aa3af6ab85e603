// Stand-in for the host (Minecraft 1.21.1): InputUtil and InputUtil.Type, written from the mod's own calls.
package net.minecraft;

public class class_3675 {
    public enum class_307 { field_1668 }
}
