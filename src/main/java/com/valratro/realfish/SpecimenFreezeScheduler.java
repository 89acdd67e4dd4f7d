/*
 * Pins display mobs in place after a delay, and tracks which UUIDs are flagged as preview
 * displays. schedule stores a countdown and a target position; each tick call decrements the
 * countdowns, moves finished ones into the active map, then stops every active mob and snaps it
 * back to its anchor. In this code an entry leaves the active map only when its id no longer
 * resolves to a class_1308 in the given world. The three preview sets are filled and cleared
 * together by markPreview and unmarkPreview, and only two of them are read, through the is*
 * queries.
 */
package com.valratro.realfish;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_243;
import net.minecraft.class_3218;

public final class SpecimenFreezeScheduler {
    private static final Map<UUID, Integer> WAIT = new HashMap<>();
    private static final Map<UUID, class_243> PENDING_ANCHORS = new HashMap<>();
    private static final Map<UUID, class_243> ACTIVE_ANCHORS = new HashMap<>();
    private static final Set<UUID> AQUATIC_DISPLAY = new HashSet<>();
    private static final Set<UUID> NON_COLLIDING_DISPLAY = new HashSet<>();
    private static final Set<UUID> PREVIEW_ONLY = new HashSet<>();

    private SpecimenFreezeScheduler() {
    }

    public static void markPreview(class_1297 entity) {
        if (entity == null) {
            return;
        }
        UUID id = entity.method_5667();
        AQUATIC_DISPLAY.add(id);
        NON_COLLIDING_DISPLAY.add(id);
        PREVIEW_ONLY.add(id);
    }

    public static void unmarkPreview(class_1297 entity) {
        if (entity == null) {
            return;
        }
        unmarkPreview(entity.method_5667());
    }

    public static void unmarkPreview(UUID entityId) {
        if (entityId == null) {
            return;
        }
        PREVIEW_ONLY.remove(entityId);
        AQUATIC_DISPLAY.remove(entityId);
        NON_COLLIDING_DISPLAY.remove(entityId);
    }

    public static boolean isAquaticDisplay(UUID entityId) {
        return entityId != null && AQUATIC_DISPLAY.contains(entityId);
    }

    public static boolean isNonCollidingDisplay(UUID entityId) {
        return entityId != null && NON_COLLIDING_DISPLAY.contains(entityId);
    }

    public static void schedule(UUID entityId, int delayTicks, class_243 frozenPos) {
        if (entityId == null || frozenPos == null) {
            return;
        }
        // Rescheduling an id overwrites its countdown and anchor; a delay of 0 or 1 is promoted on
        // the next tick, because the decremented value is then not above zero.
        WAIT.put(entityId, delayTicks);
        PENDING_ANCHORS.put(entityId, frozenPos);
    }

    public static void tick(class_3218 world) {
        Iterator<Map.Entry<UUID, Integer>> waitIt = WAIT.entrySet().iterator();
        while (waitIt.hasNext()) {
            Map.Entry<UUID, Integer> entry = waitIt.next();
            UUID id = entry.getKey();
            // Example: a delay of 20 leaves 19 after the first tick, and the entry is promoted on
            // the 20th tick.
            int t = entry.getValue() - 1;
            if (t > 0) {
                entry.setValue(t);
                continue;
            }
            // Promote to active freeze once delay elapsed.
            class_243 anchor = PENDING_ANCHORS.remove(id);
            if (anchor != null) {
                ACTIVE_ANCHORS.put(id, anchor);
            }
            // Removing through the iterator is what allows deletion during this loop; an id whose
            // pending anchor is missing is dropped without being activated.
            waitIt.remove();
        }

        Iterator<Map.Entry<UUID, class_243>> activeIt = ACTIVE_ANCHORS.entrySet().iterator();
        while (activeIt.hasNext()) {
            Map.Entry<UUID, class_243> entry = activeIt.next();
            UUID id = entry.getKey();
            class_243 anchor = entry.getValue();
            class_1297 e = world.method_14190(id);
            if (!(e instanceof class_1308 mob)) {
                activeIt.remove();
                continue;
            }

            // Each tick resets the position, the three previous-position fields, field_6017 and
            // the velocity to the anchor or zero, so any movement between ticks is undone at the
            // next call.
            mob.method_5977(true);
            mob.method_5875(true);
            mob.method_5855(mob.method_5748());
            mob.field_6017 = 0.0f;
            mob.method_5814(anchor.field_1352, anchor.field_1351, anchor.field_1350);
            mob.field_6014 = anchor.field_1352;
            mob.field_6036 = anchor.field_1351;
            mob.field_5969 = anchor.field_1350;
            mob.method_18799(class_243.field_1353);
        }
    }
}
