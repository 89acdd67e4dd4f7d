// Stand-in for Minecraft 1.20.1's RegistryEntry (intermediary class_6880): a value and the tags it is in.
package net.minecraft;

import java.util.Set;

public class class_6880<T> {
    private final T value;
    private final Set<class_6862<T>> tags;

    public class_6880(T value, Set<class_6862<T>> tags) {
        this.value = value;
        this.tags = tags;
    }

    // isIn
    public boolean method_40220(class_6862<T> tag) {
        return tags.contains(tag);
    }
}
