/*
 * Advances a mob through a given number of ticks ahead of time, after calling method_5875(true); a
 * null entity is ignored.
 */
package com.valratro.realfish;

import net.minecraft.class_1308;

public final class PreviewPrewarmHelper {
    private PreviewPrewarmHelper() {}

    public static void prewarm(class_1308 entity, int ticks) {
        if (entity == null) {
            return;
        }
        entity.method_5875(true);
        for (int i = 0; i < ticks; i++) {
            entity.field_6012++;
            entity.method_5773();
        }
    }
}
