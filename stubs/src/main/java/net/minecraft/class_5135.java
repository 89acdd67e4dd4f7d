// Stand-in for Minecraft 1.20.1's DefaultAttributeRegistry (intermediary class_5135): each living entity type's
// default attributes. The vanilla types here get theirs as in the game; mods add theirs through Fabric's registry.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_5135 {
    private static final Map<class_1299<?>, class_5132> DEFAULTS = new HashMap<>();

    static {
        class_5132 fish = class_1308.method_26828().method_26868(class_5134.field_23716, 3.0).method_26866();
        put(class_1299.field_6070, fish);
        put(class_1299.field_6073, fish);
        put(class_1299.field_6111, fish);
        put(class_1299.field_6062, fish);
        put(class_1299.field_6087, class_1308.method_26828().method_26868(class_5134.field_23716, 10.0).method_26868(class_5134.field_23719, 1.2).method_26866());
        put(class_1299.field_6093, class_1308.method_26828().method_26868(class_5134.field_23716, 10.0).method_26868(class_5134.field_23719, 0.25).method_26866());
        put(class_1299.field_6097, class_1309.method_26827().method_26868(class_5134.field_23719, 0.1).method_26866());
    }

    private class_5135() {
    }

    /**
     * Minecraft's registry has no public put; here the map stays open to additions.
     */
    public static void put(class_1299<?> type, class_5132 container) {
        DEFAULTS.put(type, container);
    }

    // get
    public static class_5132 method_26873(class_1299<?> type) {
        return DEFAULTS.get(type);
    }

    // hasDefinitionFor
    public static boolean method_26875(class_1299<?> type) {
        return DEFAULTS.containsKey(type);
    }
}
