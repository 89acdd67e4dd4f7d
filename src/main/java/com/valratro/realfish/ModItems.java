/*
 * Registers nine items under the realfish namespace when the class loads. There are four plain
 * reels, four RealFishingRodItem rods with a stack size of 1 and durability from 128 to 2031, and
 * one SpecimenItem.
 */
package com.valratro.realfish;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ModItems {
    public static final class_1792 IRON_REEL = register("iron_reel", new class_1792(new FabricItemSettings()));
    public static final class_1792 GOLD_REEL = register("gold_reel", new class_1792(new FabricItemSettings()));
    public static final class_1792 DIAMOND_REEL = register("diamond_reel", new class_1792(new FabricItemSettings()));
    /**
     * Only the netherite tier gets fireproof(), both here and on the netherite rod.
     */
    public static final class_1792 NETHERITE_REEL = register("netherite_reel", new class_1792(new FabricItemSettings().fireproof()));

    public static final class_1792 IRON_ROD = register("iron_fishing_rod", new RealFishingRodItem(new FabricItemSettings().maxCount(1).maxDamage(128)));
    public static final class_1792 GOLD_ROD = register("gold_fishing_rod", new RealFishingRodItem(new FabricItemSettings().maxCount(1).maxDamage(256)));
    public static final class_1792 DIAMOND_ROD = register("diamond_fishing_rod", new RealFishingRodItem(new FabricItemSettings().maxCount(1).maxDamage(512)));
    /**
     * The durability roughly doubles per tier (128, 256, 512), with netherite at 2031.
     */
    public static final class_1792 NETHERITE_ROD = register("netherite_fishing_rod", new RealFishingRodItem(new FabricItemSettings().maxCount(1).fireproof().maxDamage(2031)));
    public static final class_1792 SPECIMEN = register("specimen", new SpecimenItem(new FabricItemSettings().maxCount(1)));

    /**
     * Returns the item that was passed in, so each field holds the same instance that was
     * registered.
     */
    private static class_1792 register(String path, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, new class_2960("realfish", path), item);
    }

    /**
     * The body is empty: calling it forces class initialisation, and the static fields above
     * register the items.
     */
    public static void register() {
    }
}
