/*
 * Suspends the bobber's own fishing logic during a fight. While FishingFightManager reports an
 * active fight for this bobber, tickFishingLogic is cancelled at its head for that tick. The block
 * position argument is ignored.
 */
package com.valratro.realfish.mixin;

import com.valratro.realfish.FishingFightManager;

import net.minecraft.class_1536;
import net.minecraft.class_2338;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1536.class)
public class FishingBobberEntityFightMixin {
    @Inject(
            method = "tickFishingLogic",
            at = @At("HEAD"),
            cancellable = true
    )
    private void realfish$disableVanillaFishingLogicDuringFight(class_2338 pos, CallbackInfo ci) {
        class_1536 bobber = (class_1536) (Object) this;

        if (FishingFightManager.isFightActiveForBobber(bobber)) {
            ci.cancel();
        }
    }
}
