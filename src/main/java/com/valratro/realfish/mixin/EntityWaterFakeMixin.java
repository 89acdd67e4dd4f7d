/*
 * Reports entities that SpecimenFreezeScheduler marks as aquatic displays as touching water and
 * inside water or a bubble column, whatever blocks surround them. Both checks answer true at their
 * head for those entities, keyed by method_5667. For any other entity, the normal check runs.
 */
package com.valratro.realfish.mixin;

import com.valratro.realfish.SpecimenFreezeScheduler;

import net.minecraft.class_1297;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1297.class)
public abstract class EntityWaterFakeMixin {

    @Inject(method = "isTouchingWater", at = @At("HEAD"), cancellable = true)
    private void realfish$fakeTouchingWater(CallbackInfoReturnable<Boolean> cir) {
        class_1297 self = (class_1297) (Object) this;
        if (SpecimenFreezeScheduler.isAquaticDisplay(self.method_5667())) {
            cir.setReturnValue(true);
        }
    }

    @Inject(method = "isInsideWaterOrBubbleColumn", at = @At("HEAD"), cancellable = true)
    private void realfish$fakeInsideWater(CallbackInfoReturnable<Boolean> cir) {
        class_1297 self = (class_1297) (Object) this;
        if (SpecimenFreezeScheduler.isAquaticDisplay(self.method_5667())) {
            cir.setReturnValue(true);
        }
    }
}
