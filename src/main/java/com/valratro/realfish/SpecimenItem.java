/*
 * Places a stored specimen stack back into the world as a display mob. Using the item on a block
 * on the server reads the stack's tag, builds the mob at the offset position, spawns it and uses
 * up one item. createDisplayEntityFromSpecimen chooses the entity type, names and positions the
 * mob, prewarms it, records the stack in SpecimenDisplayRegistry and schedules a freeze at its
 * settled position 20 ticks later. If the spawn fails, the registry entry is forgotten again.
 */
package com.valratro.realfish;

import com.valratro.realfish.entity.AbstractBigFishVisualEntity;

import net.minecraft.class_124;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_7923;

public class SpecimenItem extends class_1792 {
    public SpecimenItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        // Only a server world does any work; elsewhere the use returns field_5812 without
        // spawning.
        if (!(context.method_8045() instanceof class_3218 world)) {
            return class_1269.field_5812;
        }

        class_1799 stack = context.method_8041();
        class_2487 tag = stack.method_7969();
        // A stack without a tag cannot describe a fish, so nothing is spawned and no item is used.
        if (tag == null) {
            return class_1269.field_5814;
        }

        class_1297 entity = createDisplayEntityFromSpecimen(world, stack, tag, context.method_8037().method_10084());
        if (!(entity instanceof class_1308 mob)) {
            return class_1269.field_5814;
        }
        boolean spawned = world.method_8649(mob);
        // The registry entry written by createDisplayEntityFromSpecimen is removed on a failed
        // spawn; the freeze scheduled for the same id is not cancelled here.
        if (!spawned) {
            SpecimenDisplayRegistry.forget(mob.method_5667());
            return class_1269.field_5814;
        }
        // The item is consumed only after the spawn has succeeded.
        stack.method_7934(1);
        return class_1269.field_5812;
    }

    public static class_1297 createDisplayEntityFromSpecimen(class_3218 world, class_1799 specimen, class_2487 tag, class_2338 pos) {
        String fishType = tag.method_10558("RealFishType");
        String compatEntityId = tag.method_10558("RealFishCompatEntityId");
        float weightKg = tag.method_10583("RealFishWeightKg");
        // Clamped to at least 0.01 so the later weight/average division never divides by zero or
        // by a negative.
        float avgWeightKg = Math.max(0.01f, tag.method_10583("RealFishAverageWeightKg"));
        String displayName = tag.method_10558("RealFishSpecimenName");

        class_1308 entity = null;
        // The compat entity id is tried first; a blank or unparsable id, an unregistered type, or
        // a created entity that is not a class_1308 all fall back to the preview entity for
        // fishType, and null is returned if that also fails.
        if (!compatEntityId.isBlank()) {
            class_2960 id = class_2960.method_12829(compatEntityId);
            if (id != null) {
                class_1299<?> type = class_7923.field_41177.method_17966(id).orElse(null);
                if (type != null) {
                    class_1297 created = type.method_5883(world);
                    if (created instanceof class_1308 createdMob) {
                        entity = createdMob;
                    }
                }
            }
        }
        if (entity == null) {
            entity = FishingFightManager.createVisualEntityForPreview(world, fishType);
        }
        if (entity == null) {
            return null;
        }

        double spawnX = pos.method_10263() + 0.5;
        double spawnY = pos.method_10264() + 0.1;
        double spawnZ = pos.method_10260() + 0.5;
        // The mob is centred on the block, lifted 0.1 above its base and set to yaw 180 while
        // keeping its current pitch.
        entity.method_5808(spawnX, spawnY, spawnZ, 180f, entity.method_36455());
        entity.method_5880(true);
        // If a tag has both flags, the blue crown wins over starred; each one applies its own
        // formatting to the name.
        if (tag.method_10577("RealFishBlueCrown")) {
            entity.method_5665(class_2561.method_43470(displayName).method_27692(class_124.field_1075));
        } else if (tag.method_10577("RealFishStarred")) {
            entity.method_5665(class_2561.method_43470(displayName).method_27692(class_124.field_1054));
        } else {
            entity.method_5665(class_2561.method_43470(displayName));
        }
        entity.method_5803(true);
        entity.method_5875(true);
        entity.method_5971();
        // Prewarm the preview entity for 20 ticks.
        PreviewPrewarmHelper.prewarm(entity, 20);

        // The anchor is read after the prewarm call, so any movement the prewarm caused is kept in
        // the frozen position.
        class_243 settledAnchor = entity.method_19538();
        SpecimenDisplayRegistry.remember(entity.method_5667(), specimen.method_7972());
        SpecimenFreezeScheduler.schedule(entity.method_5667(), 20, settledAnchor);

        if (entity instanceof AbstractBigFishVisualEntity bigFish) {
            // Scale is weight over average, clamped to 0.75..1.45; for example, 6 kg against a 5
            // kg average gives 1.2, while 2 kg gives 0.4 and is raised to 0.75. Only
            // AbstractBigFishVisualEntity mobs get it.
            float scale = Math.max(0.75f, Math.min(1.45f, weightKg / avgWeightKg));
            bigFish.setVisualScale(scale);
        }
        return entity;
    }
}
