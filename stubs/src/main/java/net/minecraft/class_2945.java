// Stand-in for Minecraft 1.20.1's DataTracker (intermediary class_2945): an entity's tracked values by id.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/**
 * Tracked values are held in a map keyed by id.
 */
public class class_2945 {
    private static final Map<Class<?>, Integer> LAST_IDS = new HashMap<>();

    private final class_1297 trackedEntity;
    private final Map<Integer, Object> values = new HashMap<>();

    public class_2945(class_1297 trackedEntity) {
        this.trackedEntity = trackedEntity;
    }

    // registerData: ids follow those of the superclasses
    public static synchronized <T> class_2940<T> method_12791(Class<? extends class_1297> entityClass, class_2941<T> handler) {
        int id = 0;
        for (Class<?> c = entityClass; c != null; c = c.getSuperclass()) {
            Integer last = LAST_IDS.get(c);
            if (last != null) {
                id = last + 1;
                break;
            }
        }
        // No upper limit on ids is checked here, unlike DataTracker, which rejects ids above 254.
        LAST_IDS.put(entityClass, id);
        return new class_2940<>(id, handler);
    }

    // startTracking
    public <T> void method_12784(class_2940<T> key, T initialValue) {
        if (values.containsKey(key.method_12713())) {
            throw new IllegalArgumentException("Duplicate id value for " + key.method_12713() + "!");
        }
        values.put(key.method_12713(), initialValue);
    }

    // set
    public <T> void method_12778(class_2940<T> key, T value) {
        if (!values.containsKey(key.method_12713())) {
            throw new IllegalArgumentException("Data value id not found for key: " + key.method_12713() + " on " + trackedEntity);
        }
        // This only stores the value: nothing is marked dirty or sent to clients.
        values.put(key.method_12713(), value);
    }

    // get
    @SuppressWarnings("unchecked")
    public <T> T method_12789(class_2940<T> key) {
        if (!values.containsKey(key.method_12713())) {
            throw new IllegalArgumentException("Data value id not found for key: " + key.method_12713() + " on " + trackedEntity);
        }
        return (T) values.get(key.method_12713());
    }
}
