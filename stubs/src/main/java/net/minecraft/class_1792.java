// Stand-in for the host (Minecraft 1.21.1): Item and Item.Settings, written from the mod's own calls.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1792 {
    private final class_1793 settings;

    public class_1792(class_1793 settings) {
        this.settings = settings;
    }

    public int maxCount() {
        return settings.maxCount;
    }

    @SuppressWarnings("unchecked")
    public <T> T component(class_9331<T> type) {
        // Unset types give null here, unlike Minecraft, where items also carry default components.
        return (T) settings.components.get(type);
    }

    public static class class_1793 {
        private int maxCount = 64;
        private final Map<class_9331<?>, Object> components = new HashMap<>();

        public class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        public <T> class_1793 method_57349(class_9331<T> type, T value) {
            components.put(type, value);
            return this;
        }
    }
}
