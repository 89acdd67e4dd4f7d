/*
 * Adds nothing to the shared base. Its attribute factory returns the parent mob's default builder
 * from class_1308.method_26828 unchanged.
 */
package com.valratro.realfish.entity;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1937;
import net.minecraft.class_5132;

public class BasicFishVisualEntity extends AbstractBigFishVisualEntity {
    public BasicFishVisualEntity(class_1299<? extends BasicFishVisualEntity> entityType, class_1937 world) {
        super(entityType, world);
    }

    public static class_5132.class_5133 createBasicFishAttributes() {
        return class_1308.method_26828();
    }
}
