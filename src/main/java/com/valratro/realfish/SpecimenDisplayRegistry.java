/*
 * Static map from an entity UUID to a specimen stack, written when a display entity is built and
 * later read or removed by that UUID.
 */
package com.valratro.realfish;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1799;

public final class SpecimenDisplayRegistry {
    private static final Map<UUID, class_1799> ACTIVE = new HashMap<>();

    private SpecimenDisplayRegistry() {
    }

    public static void remember(UUID entityId, class_1799 specimen) {
        // Null ids, null stacks and stacks for which method_7960 is true are skipped; a second
        // call for the same id replaces the earlier entry.
        if (entityId == null || specimen == null || specimen.method_7960()) {
            return;
        }
        ACTIVE.put(entityId, specimen.method_7972());
    }

    public static class_1799 get(UUID entityId) {
        return ACTIVE.get(entityId);
    }

    /**
     * take removes the entry and returns it, or null if there was none; forget removes it without
     * returning anything.
     */
    public static class_1799 take(UUID entityId) {
        return ACTIVE.remove(entityId);
    }

    public static void forget(UUID entityId) {
        ACTIVE.remove(entityId);
    }
}
