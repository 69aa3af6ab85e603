// Stand-in for the host (Minecraft 1.21.1): RegistryEntry, holding a registered value, written from the mod's own calls.
package net.minecraft;

public class class_6880<T> {
    private final T value;

    public class_6880(T value) {
        this.value = value;
    }

    public T value() {
        return value;
    }
}
