// Stand-in for the host (Minecraft 1.21.1): EntityPose, written from the mod's own calls.
package net.minecraft;

public enum class_4050 { field_18076, field_18079 }
