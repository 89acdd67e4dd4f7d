// Stand-in for Minecraft 1.20.1's Biome (intermediary class_1959): the two biomes the host offers, as registry
// entries with their tags (the ocean one is in IS_OCEAN).
package net.minecraft;

import java.util.Set;

public class class_1959 {
    public static final class_6880<class_1959> field_9423 = new class_6880<>(new class_1959("ocean"), Set.of(class_6908.field_36509));
    public static final class_6880<class_1959> field_9438 = new class_6880<>(new class_1959("river"), Set.of());

    private final String name;

    private class_1959(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
