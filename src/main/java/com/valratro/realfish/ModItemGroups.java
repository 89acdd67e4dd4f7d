/*
 * Builds the one RealFish creative tab, realfish:realfish_group, with an iron-rod icon and eight
 * items. The tab is created in a static initializer. register() is empty, so calling it only
 * forces the class to load, and that load performs the registration.
 */
package com.valratro.realfish;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ModItemGroups {
    public static final class_1761 REALFISH_GROUP = class_2378.method_10230(
            class_7923.field_44687,
            new class_2960("realfish", "realfish_group"),
            FabricItemGroup.builder()
                    .method_47321(class_2561.method_43470("RealFish"))
                    .method_47320(() -> new class_1799(ModItems.IRON_ROD))
                    .method_47317((displayContext, entries) -> {
                        // Entries keep the order they are added in: four reels, then four rods,
                        // each group running from iron to netherite.
                        entries.method_45421(ModItems.IRON_REEL);
                        entries.method_45421(ModItems.GOLD_REEL);
                        entries.method_45421(ModItems.DIAMOND_REEL);
                        entries.method_45421(ModItems.NETHERITE_REEL);
                        entries.method_45421(ModItems.IRON_ROD);
                        entries.method_45421(ModItems.GOLD_ROD);
                        entries.method_45421(ModItems.DIAMOND_ROD);
                        entries.method_45421(ModItems.NETHERITE_ROD);
                    })
                    .method_47324()
    );

    public static void register() {
    }
}
