// Stand-in for Minecraft 1.20.1's DefaultAttributeContainer (intermediary class_5132): base attribute values.
package net.minecraft;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_5132 {
    /**
     * Only base values are kept here, as plain doubles; the game's container holds attribute
     * instances that also carry modifiers.
     */
    private final Map<class_1320, Double> baseValues;

    public class_5132(Map<class_1320, Double> baseValues) {
        this.baseValues = Collections.unmodifiableMap(new LinkedHashMap<>(baseValues));
    }

    // getBaseValue
    public double method_26864(class_1320 attribute) {
        Double value = baseValues.get(attribute);
        if (value == null) {
            throw new IllegalArgumentException("Can't find attribute " + attribute);
        }
        return value;
    }

    public Map<class_1320, Double> values() {
        return baseValues;
    }

    // Builder
    public static class class_5133 {
        private final Map<class_1320, Double> baseValues = new LinkedHashMap<>();

        // add(attribute): its default value
        public class_5133 method_26867(class_1320 attribute) {
            return method_26868(attribute, attribute.method_6143());
        }

        // add(attribute, value)
        public class_5133 method_26868(class_1320 attribute, double value) {
            baseValues.put(attribute, value);
            return this;
        }

        // build
        public class_5132 method_26866() {
            return new class_5132(baseValues);
        }
    }
}
