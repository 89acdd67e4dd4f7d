/*
 * Renders BasicFishVisualEntity with a FishVisualModel built from GIANT_TREVALLY_LAYER and the
 * fixed giant_trevally_visual texture. It scales the entity by 1.15 times its visual scale and
 * always passes the frustum check.
 */
package com.valratro.realfish.client.render;

import com.valratro.realfish.client.model.FishVisualModel;
import com.valratro.realfish.entity.BasicFishVisualEntity;

import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4604;
import net.minecraft.class_5617;
import net.minecraft.class_927;

public class GiantTrevallyVisualRenderer extends class_927<BasicFishVisualEntity, FishVisualModel<BasicFishVisualEntity>> {
    private static final class_2960 TEXTURE =
            class_2960.method_60655("realfish", "textures/entity/giant_trevally_visual.png");

    public GiantTrevallyVisualRenderer(class_5617.class_5618 context) {
        // Only the model layer differs from the other FishVisualModel renderers here; the 0.55F
        // argument is the same.
        super(context, new FishVisualModel<>(context.method_32167(FishVisualModel.GIANT_TREVALLY_LAYER)), 0.55F);
    }

    @Override
    public class_2960 method_3931(BasicFishVisualEntity entity) {
        return TEXTURE;
    }

    @Override
    protected void method_4042(BasicFishVisualEntity entity, class_4587 matrices, float amount) {
        // With getVisualScale() of 2, s is 1.15 × 2 = 2.3, applied uniformly on all axes.
        float s = 1.15f * entity.getVisualScale();
        matrices.method_22905(s, s, s);
    }

    @Override
    public boolean method_3933(BasicFishVisualEntity entity, class_4604 frustum, double x, double y, double z) {
        // Returns true for any frustum and position; no argument is read.
        return true;
    }
}
