// Stand-in for Minecraft 1.20.1's Registry (intermediary class_2378): entries stored by identifier, in order. A
// registry made with a default id answers get for an unknown id with that entry, as the game's DefaultedRegistry.
package net.minecraft;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public class class_2378<T> implements Iterable<T> {
    private final String name;
    private final class_2960 defaultId;
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new LinkedHashMap<>();

    public class_2378(String name) {
        this(name, null);
    }

    public class_2378(String name, class_2960 defaultId) {
        this.name = name;
        this.defaultId = defaultId;
    }

    // register: the entry is stored under the id and returned; an id is taken once
    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        if (registry.byId.containsKey(id)) {
            throw new IllegalStateException("Duplicate id " + id + " in registry " + registry.name);
        }
        registry.byId.put(id, entry);
        registry.ids.put(entry, id);
        return entry;
    }

    // get: the entry, or the default entry (null if none)
    public T method_10223(class_2960 id) {
        return byId.containsKey(id) ? byId.get(id) : byId.get(defaultId);
    }

    // getOrEmpty: the entry, if one is registered under the id
    public Optional<T> method_17966(class_2960 id) {
        return Optional.ofNullable(byId.get(id));
    }

    // getId: the entry's id, or null
    public class_2960 method_10221(T entry) {
        // Unknown entries give null even with a default id; the game gives the default id.
        return ids.get(entry);
    }

    @Override
    public Iterator<T> iterator() {
        return Collections.unmodifiableCollection(byId.values()).iterator();
    }
}
