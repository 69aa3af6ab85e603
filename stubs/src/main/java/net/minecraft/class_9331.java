// Stand-in for the host (Minecraft 1.21.1): ComponentType, a key for an item's component, written from the mod's own calls.
package net.minecraft;

public class class_9331<T> {
}
