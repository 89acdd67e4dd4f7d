/*
 * Makes entities that SpecimenFreezeScheduler marks as non-colliding displays neither pushable nor
 * collidable, by answering false at the head of both checks. Every other entity keeps its normal
 * answers. The lookup is keyed by method_5667 and runs on every call, for every entity.
 */
package com.valratro.realfish.mixin;

import com.valratro.realfish.SpecimenFreezeScheduler;

import net.minecraft.class_1297;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1297.class)
public abstract class EntityDisplayCollisionMixin {

    @Inject(method = "isPushable", at = @At("HEAD"), cancellable = true)
    private void realfish$notPushable(CallbackInfoReturnable<Boolean> cir) {
        class_1297 self = (class_1297) (Object) this;
        if (SpecimenFreezeScheduler.isNonCollidingDisplay(self.method_5667())) {
            cir.setReturnValue(false);
        }
    }

    @Inject(method = "isCollidable", at = @At("HEAD"), cancellable = true)
    private void realfish$notCollidable(CallbackInfoReturnable<Boolean> cir) {
        class_1297 self = (class_1297) (Object) this;
        if (SpecimenFreezeScheduler.isNonCollidingDisplay(self.method_5667())) {
            cir.setReturnValue(false);
        }
    }
}
