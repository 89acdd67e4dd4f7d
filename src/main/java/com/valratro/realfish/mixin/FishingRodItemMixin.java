/*
 * Wraps the rod's use on the server to drive the fight state kept by FishingFightManager. The head
 * injection records whether a hook already existed and leaves casting to the normal code. If a
 * fight state exists, it blocks reels within 8 ticks of the cast and otherwise hands the reel to
 * onRodReelAttempt. The return injection creates a waiting state stamped with the new hook's id
 * and the cast tick, and it drops a non-fighting state once the hook is gone.
 */
package com.valratro.realfish.mixin;

import com.valratro.realfish.FishingFightManager;
import com.valratro.realfish.FishingFightState;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1787;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1787.class)
public abstract class FishingRodItemMixin {

    @Unique
    private boolean realfish$hadHookBeforeUse = false;

    @Inject(
            method = "use",
            at = @At("HEAD"),
            cancellable = true
    )
    private void realfish$beforeUse(class_1937 world, class_1657 user, class_1268 hand, CallbackInfoReturnable<class_1271<class_1799>> cir) {
        if (world.method_8608() || !(user instanceof class_3222 serverPlayer)) {
            return;
        }
        this.realfish$hadHookBeforeUse = user.field_7513 != null;

        // 刚抛竿时，field_7513 往往还没真正生成
        // 这时必须直接让原版 use 继续执行，不能碰战斗状态
        if (user.field_7513 == null) {
            return;
        }

        // 到这里才说明：玩家【之前已经有一根真实钩子】
        // 那么当前这次 use，本质才是“收竿/反应”
        FishingFightState state = FishingFightManager.get(user);

        // 没有战斗态，也不是合法钩子，不处理
        // 因为此时已经有钩子了，所以这里让原版收竿继续执行
        if (state == null) {
            return;
        }

        // 只处理当前战斗钩子
        if (state.bobberEntityId != -1 && state.bobberEntityId != user.field_7513.method_5628()) {
            FishingFightManager.remove(user);
            return;
        }

        long now = world.method_8510();
        // Example: with a cast stamped at tick 100, a use at tick 108 is swallowed with the stack
        // unchanged, while one at tick 109 reaches onRodReelAttempt.
        if (now - state.castStartTick <= 8L) {
            cir.setReturnValue(class_1271.method_29237(user.method_5998(hand), false));
            cir.cancel();
            return;
        }

        boolean consumed = FishingFightManager.onRodReelAttempt(serverPlayer, hand);
        // If the attempt is not consumed, the normal use continues and may reel in.
        if (consumed) {
            cir.setReturnValue(class_1271.method_29237(user.method_5998(hand), false));
            cir.cancel();
        }
    }

    @Inject(
            method = "use",
            at = @At("RETURN")
    )
    private void realfish$afterUse(class_1937 world, class_1657 user, class_1268 hand, CallbackInfoReturnable<class_1271<class_1799>> cir) {
        if (world.method_8608() || !(user instanceof class_3222 serverPlayer)) {
            return;
        }

        boolean currentHasHook = user.field_7513 != null;
        FishingFightState state = FishingFightManager.get(user);

        // No hook before and a hook after means this call cast a line. Any old state is cleared
        // before a fresh one is created, then stamped with the id and tick that the head injection
        // checks.
        if (!realfish$hadHookBeforeUse && currentHasHook) {
            FishingFightManager.remove(user);
            FishingFightManager.createWaitingState(serverPlayer, hand);

            FishingFightState newState = FishingFightManager.get(user);
            if (newState != null) {
                newState.bobberEntityId = user.field_7513.method_5628();
                newState.castStartTick = world.method_8510();
            }
            return;
        }

        // The hook is gone after a use that started with one: a waiting state is removed here,
        // while a state with an active fight is kept.
        if (realfish$hadHookBeforeUse && !currentHasHook && state != null && !state.isFightActive()) {
            FishingFightManager.remove(user);
        }
    }
}
