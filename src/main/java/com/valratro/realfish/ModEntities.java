/*
 * Creates seven fish entity types in the realfish namespace with FabricEntityTypeBuilder, from
 * three entity classes, and supplies default attribute sets for them. The static fields are built
 * when the class is first loaded, so every type exists before register() runs. register() then
 * pairs each type with a freshly built attribute builder through FabricDefaultAttributeRegistry.
 * Five types share BasicFishVisualEntity and one attribute set, and differ only in id and box
 * size. Swordfish and stingray each have their own entity class and their own attribute set.
 */
package com.valratro.realfish;

import com.valratro.realfish.entity.BasicFishVisualEntity;
import com.valratro.realfish.entity.StingrayVisualEntity;
import com.valratro.realfish.entity.SwordfishVisualEntity;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4048;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_7923;

public class ModEntities {
    /**
     * All seven types use the same spawn group constant, a 96-block tracking range and an update
     * rate of 1. A change meant for every fish has to be repeated in each block. The two floats
     * passed to method_18385 set the box size, here 2.2 and 0.95.
     */
    public static final class_1299<SwordfishVisualEntity> SWORDFISH_VISUAL = class_2378.method_10230(
            class_7923.field_41177,
            new class_2960("realfish", "swordfish_visual"),
            FabricEntityTypeBuilder.create(class_1311.field_6300, SwordfishVisualEntity::new)
                    .dimensions(class_4048.method_18385(2.2f, 0.95f))
                    .trackRangeBlocks(96)
                    .trackedUpdateRate(1)
                    .build()
    );

    /**
     * The constructor reference decides the behaviour class. This type and the next four all use
     * BasicFishVisualEntity::new, so among them only the id and the two box floats differ (2.1 by
     * 1.0 here, down to 1.4 by 0.8 for black bass).
     */
    public static final class_1299<BasicFishVisualEntity> SHARK_VISUAL = class_2378.method_10230(
            class_7923.field_41177,
            new class_2960("realfish", "shark_visual"),
            FabricEntityTypeBuilder.create(class_1311.field_6300, BasicFishVisualEntity::new)
                    .dimensions(class_4048.method_18385(2.1f, 1.0f))
                    .trackRangeBlocks(96)
                    .trackedUpdateRate(1)
                    .build()
    );

    public static final class_1299<BasicFishVisualEntity> GIANT_TREVALLY_VISUAL = class_2378.method_10230(
            class_7923.field_41177,
            new class_2960("realfish", "giant_trevally_visual"),
            FabricEntityTypeBuilder.create(class_1311.field_6300, BasicFishVisualEntity::new)
                    .dimensions(class_4048.method_18385(1.8f, 1.0f))
                    .trackRangeBlocks(96)
                    .trackedUpdateRate(1)
                    .build()
    );

    public static final class_1299<BasicFishVisualEntity> BLACK_BASS_VISUAL = class_2378.method_10230(
            class_7923.field_41177,
            new class_2960("realfish", "black_bass_visual"),
            FabricEntityTypeBuilder.create(class_1311.field_6300, BasicFishVisualEntity::new)
                    .dimensions(class_4048.method_18385(1.4f, 0.8f))
                    .trackRangeBlocks(96)
                    .trackedUpdateRate(1)
                    .build()
    );

    public static final class_1299<BasicFishVisualEntity> SNAKEHEAD_VISUAL = class_2378.method_10230(
            class_7923.field_41177,
            new class_2960("realfish", "snakehead_visual"),
            FabricEntityTypeBuilder.create(class_1311.field_6300, BasicFishVisualEntity::new)
                    .dimensions(class_4048.method_18385(1.55f, 0.75f))
                    .trackRangeBlocks(96)
                    .trackedUpdateRate(1)
                    .build()
    );

    public static final class_1299<BasicFishVisualEntity> CULTER_VISUAL = class_2378.method_10230(
            class_7923.field_41177,
            new class_2960("realfish", "culter_visual"),
            FabricEntityTypeBuilder.create(class_1311.field_6300, BasicFishVisualEntity::new)
                    .dimensions(class_4048.method_18385(1.9f, 0.7f))
                    .trackRangeBlocks(96)
                    .trackedUpdateRate(1)
                    .build()
    );

    /**
     * The stingray has its own entity class and the flattest box of the set, 2.2 by 0.6.
     */
    public static final class_1299<StingrayVisualEntity> STINGRAY_VISUAL = class_2378.method_10230(
            class_7923.field_41177,
            new class_2960("realfish", "stingray_visual"),
            FabricEntityTypeBuilder.create(class_1311.field_6300, StingrayVisualEntity::new)
                    .dimensions(class_4048.method_18385(2.2f, 0.6f))
                    .trackRangeBlocks(96)
                    .trackedUpdateRate(1)
                    .build()
    );

    /**
     * The builder comes from SwordfishVisualEntity's own factory, and four attribute values are
     * chained after it: 40.0, 0.25, 32.0 and 1.0, in the order of the keys below. These are the
     * largest first and third values of the three sets.
     */
    public static class_5132.class_5133 createBigFishAttributes() {
        return SwordfishVisualEntity.createSwordfishAttributes()
                .method_26868(class_5134.field_23716, 40.0)
                .method_26868(class_5134.field_23719, 0.25)
                .method_26868(class_5134.field_23717, 32.0)
                .method_26868(class_5134.field_23718, 1.0);
    }

    /**
     * Same four keys as the big-fish set, with smaller numbers: 28.0, 0.24, 24.0 and 0.9. The
     * builder starts from BasicFishVisualEntity's own factory.
     */
    public static class_5132.class_5133 createBasicFishAttributes() {
        return BasicFishVisualEntity.createBasicFishAttributes()
                .method_26868(class_5134.field_23716, 28.0)
                .method_26868(class_5134.field_23719, 0.24)
                .method_26868(class_5134.field_23717, 24.0)
                .method_26868(class_5134.field_23718, 0.9);
    }

    /**
     * Built on StingrayVisualEntity's factory. It has the lowest second value of the three sets
     * (0.18 against 0.24 and 0.25), while its first value of 34.0 falls between the other two.
     */
    public static class_5132.class_5133 createStingrayAttributes() {
        return StingrayVisualEntity.createStingrayAttributes()
                .method_26868(class_5134.field_23716, 34.0)
                .method_26868(class_5134.field_23719, 0.18)
                .method_26868(class_5134.field_23717, 24.0)
                .method_26868(class_5134.field_23718, 1.0);
    }

    /**
     * Each call builds a new attribute builder, so the five basic types get separate builders with
     * identical values. A type left out here gets no default attributes from this file.
     */
    public static void register() {
        FabricDefaultAttributeRegistry.register(SWORDFISH_VISUAL, createBigFishAttributes());
        FabricDefaultAttributeRegistry.register(SHARK_VISUAL, createBasicFishAttributes());
        FabricDefaultAttributeRegistry.register(GIANT_TREVALLY_VISUAL, createBasicFishAttributes());
        FabricDefaultAttributeRegistry.register(BLACK_BASS_VISUAL, createBasicFishAttributes());
        FabricDefaultAttributeRegistry.register(SNAKEHEAD_VISUAL, createBasicFishAttributes());
        FabricDefaultAttributeRegistry.register(CULTER_VISUAL, createBasicFishAttributes());
        FabricDefaultAttributeRegistry.register(STINGRAY_VISUAL, createStingrayAttributes());
    }
}
