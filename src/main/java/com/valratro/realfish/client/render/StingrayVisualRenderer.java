/*
 * Renders StingrayVisualEntity with its own StingrayVisualModel built from STINGRAY_LAYER and the
 * fixed stingray_visual texture. This is the only renderer here that is typed to
 * StingrayVisualEntity rather than BasicFishVisualEntity. Scaling and the frustum check follow the
 * same pattern as the other renderers.
 */
package com.valratro.realfish.client.render;

import com.valratro.realfish.client.model.StingrayVisualModel;
import com.valratro.realfish.entity.StingrayVisualEntity;

import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4604;
import net.minecraft.class_5617;
import net.minecraft.class_927;

public class StingrayVisualRenderer extends class_927<StingrayVisualEntity, StingrayVisualModel> {
    private static final class_2960 TEXTURE = class_2960.method_60655("realfish", "textures/entity/stingray_visual.png");

    public StingrayVisualRenderer(class_5617.class_5618 context) {
        // 0.65f matches the value passed by the BigFishVisualModel renderer, not the 0.55F used by
        // the FishVisualModel ones.
        super(context, new StingrayVisualModel(context.method_32167(StingrayVisualModel.STINGRAY_LAYER)), 0.65f);
    }

    @Override
    public class_2960 method_3931(StingrayVisualEntity entity) {
        return TEXTURE;
    }

    @Override
    protected void method_4042(StingrayVisualEntity entity, class_4587 matrices, float amount) {
        // With getVisualScale() of 1, s is 1.05 × 1 = 1.05 on all three axes.
        float s = 1.05f * entity.getVisualScale();
        matrices.method_22905(s, s, s);
    }

    @Override
    public boolean method_3933(StingrayVisualEntity entity, class_4604 frustum, double x, double y, double z) {
        // Returns true for any frustum and position; none of them is read.
        return true;
    }
}
