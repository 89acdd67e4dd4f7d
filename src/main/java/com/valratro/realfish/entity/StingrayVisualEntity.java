/*
 * Behaves like the base except for a stronger swim animation strength. Its attributes are the
 * parent mob defaults.
 */
package com.valratro.realfish.entity;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1937;
import net.minecraft.class_5132;

public class StingrayVisualEntity extends AbstractBigFishVisualEntity {
    public StingrayVisualEntity(class_1299<? extends StingrayVisualEntity> entityType, class_1937 world) {
        super(entityType, world);
    }

    public static class_5132.class_5133 createStingrayAttributes() {
        return class_1308.method_26828();
    }

    @Override
    public float getSwimAnimationStrength() {
        // With the base value of 1.0, this yields 0.55 + 0.55 = 1.10.
        return 0.55F + super.getSwimAnimationStrength() * 0.55F;
    }
}
