// Stand-in for Minecraft 1.20.1's Identifier (intermediary class_2960): a namespace and a path.
package net.minecraft;

/**
 * Characters are checked as in Minecraft's Identifier, but empty parts are handled differently.
 */
public class class_2960 implements Comparable<class_2960> {
    private final String namespace;
    private final String path;

    public class_2960(String namespace, String path) {
        if (!isValid(namespace, "abcdefghijklmnopqrstuvwxyz0123456789_-.") || !isValid(path, "abcdefghijklmnopqrstuvwxyz0123456789_-./")) {
            throw new IllegalArgumentException("Non [a-z0-9_.-] character in identifier: " + namespace + ":" + path);
        }
        this.namespace = namespace;
        this.path = path;
    }

    public class_2960(String id) {
        this(id.indexOf(':') >= 0 ? id.substring(0, id.indexOf(':')) : "minecraft",
                id.indexOf(':') >= 0 ? id.substring(id.indexOf(':') + 1) : id);
    }

    // Identifier.of(namespace, path), a 1.21 method; only the unused per-species renderers call it.
    public static class_2960 method_60655(String namespace, String path) {
        return new class_2960(namespace, path);
    }

    // tryParse: null where the text is no valid identifier.
    public static class_2960 method_12829(String id) {
        try {
            return new class_2960(id);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static boolean isValid(String part, String allowed) {
        // Empty parts throw here, while Minecraft's Identifier accepts them, and its one-string
        // form reads ":stone" as minecraft:stone.
        if (part.isEmpty()) {
            return false;
        }
        for (int i = 0; i < part.length(); i++) {
            if (allowed.indexOf(part.charAt(i)) < 0) {
                return false;
            }
        }
        return true;
    }

    // getNamespace
    public String method_12836() {
        return namespace;
    }

    // getPath
    public String method_12832() {
        return path;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2960 other && namespace.equals(other.namespace) && path.equals(other.path);
    }

    @Override
    public int hashCode() {
        return 31 * namespace.hashCode() + path.hashCode();
    }

    @Override
    public int compareTo(class_2960 o) {
        int c = path.compareTo(o.path);
        return c != 0 ? c : namespace.compareTo(o.namespace);
    }
}
