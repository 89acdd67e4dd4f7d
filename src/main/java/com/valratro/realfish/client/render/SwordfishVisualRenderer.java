/*
 * Renders the swordfish visual entity by the same path as the generic renderer, but with fixed
 * choices: a BigFishVisualModel built from SWORDFISH_LAYER, the realfish swordfish_visual texture,
 * and a scale of 1.35 times the entity's visual scale.
 */
package com.valratro.realfish.client.render;

import com.valratro.realfish.client.model.BigFishVisualModel;
import com.valratro.realfish.entity.SwordfishVisualEntity;

import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_5617;
import net.minecraft.class_927;

public class SwordfishVisualRenderer extends class_927<SwordfishVisualEntity, BigFishVisualModel<SwordfishVisualEntity>> {
    private static final class_2960 TEXTURE = new class_2960("realfish", "textures/entity/swordfish_visual.png");

    public SwordfishVisualRenderer(class_5617.class_5618 context) {
        super(context, new BigFishVisualModel<>(context.method_32167(BigFishVisualModel.SWORDFISH_LAYER)), 0.8F);
    }

    @Override
    public class_2960 method_3931(SwordfishVisualEntity entity) {
        return TEXTURE;
    }

    @Override
    protected void method_4042(SwordfishVisualEntity entity, class_4587 matrices, float amount) {
        // Example: the default visual scale of 1.0 gives 1.35, and the clamp maximum of 1.65 gives
        // about 2.23.
        float finalScale = 1.35F * entity.getVisualScale();
        matrices.method_22905(finalScale, finalScale, finalScale);
    }

    @Override
    protected boolean method_4055(SwordfishVisualEntity living) {
        // Defers to the parent's method_4071, as does method_3921 below.
        return super.method_4071(living);
    }

    @Override
    protected boolean method_3921(SwordfishVisualEntity entity) {
        return super.method_4071(entity);
    }
}
