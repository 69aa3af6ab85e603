// Stand-in for the host (Minecraft 1.21.1): StatusEffectCategory, written from the mod's own calls.
package net.minecraft;

public enum class_4081 { field_18271 }
