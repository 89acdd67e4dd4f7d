/*
 * Renders BasicFishVisualEntity with a FishVisualModel built from BLACK_BASS_LAYER and the fixed
 * black_bass_visual texture. It scales each entity by 0.80 times its visual scale and never
 * rejects it in the frustum check.
 */
package com.valratro.realfish.client.render;

import com.valratro.realfish.client.model.FishVisualModel;
import com.valratro.realfish.entity.BasicFishVisualEntity;

import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4604;
import net.minecraft.class_5617;
import net.minecraft.class_927;

public class BlackBassVisualRenderer extends class_927<BasicFishVisualEntity, FishVisualModel<BasicFishVisualEntity>> {
    private static final class_2960 TEXTURE =
            class_2960.method_60655("realfish", "textures/entity/black_bass_visual.png");

    public BlackBassVisualRenderer(class_5617.class_5618 context) {
        // The 0.55F passed here is shared by several renderers in this package.
        super(context, new FishVisualModel<>(context.method_32167(FishVisualModel.BLACK_BASS_LAYER)), 0.55F);
    }

    @Override
    public class_2960 method_3931(BasicFishVisualEntity entity) {
        return TEXTURE;
    }

    @Override
    protected void method_4042(BasicFishVisualEntity entity, class_4587 matrices, float amount) {
        // With getVisualScale() of 1.5, s is 0.80 × 1.5 = 1.2, applied uniformly on x, y and z.
        float s = 0.80f * entity.getVisualScale();
        matrices.method_22905(s, s, s);
    }

    @Override
    public boolean method_3933(BasicFishVisualEntity entity, class_4604 frustum, double x, double y, double z) {
        // Returns true for any frustum and position, ignoring every argument.
        return true;
    }
}
