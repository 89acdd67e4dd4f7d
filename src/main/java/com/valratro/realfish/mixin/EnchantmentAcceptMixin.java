/*
 * Widens the enchantment applicability check. When the enchantment is class_1893.field_9103 and
 * the stack's item is a RealFishingRodItem, the check answers true before its own body runs. Any
 * other enchantment or item falls through to the normal check.
 */
package com.valratro.realfish.mixin;

import com.valratro.realfish.RealFishingRodItem;

import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_1893;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1887.class)
public class EnchantmentAcceptMixin {
    @Inject(method = "isAcceptableItem", at = @At("HEAD"), cancellable = true)
    private void realfish$allowPowerOnRod(class_1799 stack, CallbackInfoReturnable<Boolean> cir) {
        class_1887 self = (class_1887) (Object) this;
        if (self == class_1893.field_9103 && stack.method_7909() instanceof RealFishingRodItem) {
            cir.setReturnValue(true);
        }
    }
}
