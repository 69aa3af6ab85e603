// Stand-in for the host (Minecraft 1.21.1): Registry: maps an id to its value; an id registered twice is an error, written from the mod's own calls.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2378<T> {
    private final Map<class_2960, class_6880<T>> entries = new LinkedHashMap<>();

    public static <T> class_6880<T> method_47985(class_2378<T> registry, class_2960 id, T value) {
        if (registry.entries.containsKey(id)) throw new IllegalStateException("Id registered twice: " + id);
        class_6880<T> entry = new class_6880<>(value);
        registry.entries.put(id, entry);
        return entry;
    }

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        method_47985(registry, id, value);
        return value;
    }

    /** The value registered under id, or null. */
    public T get(class_2960 id) {
        // Unknown ids give null here; the host's item registry gives air instead.
        class_6880<T> entry = entries.get(id);
        return entry == null ? null : entry.value();
    }

    /** The id a value is registered under, or null. */
    public class_2960 getId(T value) {
        for (Map.Entry<class_2960, class_6880<T>> entry : entries.entrySet()) {
            if (entry.getValue().value() == value) return entry.getKey();
        }
        return null;
    }
}
