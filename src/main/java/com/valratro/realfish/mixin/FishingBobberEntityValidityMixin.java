/*
 * Replaces the bobber's validity check outright. The bobber stays only while its owner is present
 * and alive and holds an accepted rod in either hand. Otherwise it calls method_31472 on itself
 * and returns true.
 */
package com.valratro.realfish.mixin;

import com.valratro.realfish.ModItems;

import net.minecraft.class_1536;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

@Mixin(class_1536.class)
public abstract class FishingBobberEntityValidityMixin {
    @Overwrite
    private boolean method_6959(class_1657 player) {
        class_1799 main = player.method_6047();
        class_1799 off = player.method_6079();

        // Accepted rods are the vanilla class_1802.field_8378 item plus the four mod rods. A new
        // rod item must be added here, or its bobber is discarded on the next check.
        boolean validRod = main.method_31574(class_1802.field_8378)
                || off.method_31574(class_1802.field_8378)
                || main.method_31574(ModItems.IRON_ROD)
                || off.method_31574(ModItems.IRON_ROD)
                || main.method_31574(ModItems.GOLD_ROD)
                || off.method_31574(ModItems.GOLD_ROD)
                || main.method_31574(ModItems.DIAMOND_ROD)
                || off.method_31574(ModItems.DIAMOND_ROD)
                || main.method_31574(ModItems.NETHERITE_ROD)
                || off.method_31574(ModItems.NETHERITE_ROD);

        // Any single failing condition is enough. An iron rod in the offhand with an empty main
        // hand still counts as valid.
        if (player.method_31481() || !player.method_5805() || !validRod) {
            ((class_1536) (Object) this).method_31472();
            return true;
        }
        return false;
    }
}
