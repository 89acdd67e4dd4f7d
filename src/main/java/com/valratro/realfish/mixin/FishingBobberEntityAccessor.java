/*
 * Exposes the fishing bobber's caughtFish field as a getter and setter, with a prefix so the names
 * do not clash with the target class.
 */
package com.valratro.realfish.mixin;

import net.minecraft.class_1536;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_1536.class)
public interface FishingBobberEntityAccessor {
    @Accessor("caughtFish")
    boolean realfish$hasCaughtFish();

    @Accessor("caughtFish")
    void realfish$setCaughtFish(boolean caught);
}
