// Stand-in for the host (Minecraft 1.21.1): ItemGroups, with the key of the Food & Drink creative tab, written from the mod's own calls.
package net.minecraft;

public class class_7706 {
    public static final class_2960 field_41061 = class_2960.method_60655("minecraft", "food_and_drink");
}
