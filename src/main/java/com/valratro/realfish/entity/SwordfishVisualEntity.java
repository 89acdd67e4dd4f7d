/*
 * Adds no behaviour to the shared base. Its attribute factory returns the parent mob's default
 * builder unchanged.
 */
package com.valratro.realfish.entity;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1937;
import net.minecraft.class_5132;

public class SwordfishVisualEntity extends AbstractBigFishVisualEntity {
    public SwordfishVisualEntity(class_1299<? extends SwordfishVisualEntity> entityType, class_1937 world) {
        super(entityType, world);
    }

    public static class_5132.class_5133 createSwordfishAttributes() {
        return class_1308.method_26828();
    }
}
