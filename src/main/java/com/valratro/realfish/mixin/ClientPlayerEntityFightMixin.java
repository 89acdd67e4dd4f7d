/*
 * On the client, forces sneaking on at the end of every movement tick while ClientFightState
 * reports an active fight. Outside a fight, the tick is left alone.
 */
package com.valratro.realfish.mixin;

import com.valratro.realfish.client.ClientFightState;

import net.minecraft.class_744;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_746.class)
public abstract class ClientPlayerEntityFightMixin {
    @Shadow
    public class_744 field_3913;

    /**
     * Injected at TAIL so the flag is set after the rest of tickMovement has run and cannot be
     * undone later in that call.
     */
    @Inject(method = "tickMovement", at = @At("TAIL"))
    private void realfish$forceSneakClient(CallbackInfo ci) {
        if (!ClientFightState.isFightActive()) {
            return;
        }

        class_746 self = (class_746) (Object) this;

        // 战斗中在客户端强制潜行
        this.field_3913.field_3903 = true;
        self.method_5660(true);
    }
}
