/*
 * Renders any big-fish visual entity with one fixed texture and a size chosen by the caller. The
 * constructor stores a texture identifier and a scale multiplier. method_3931 returns that texture
 * for every entity, and method_4042 multiplies the stored multiplier by the entity's synced visual
 * scale before scaling the pose stack.
 */
package com.valratro.realfish.client.render;

import com.valratro.realfish.entity.AbstractBigFishVisualEntity;

import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_5597;
import net.minecraft.class_5617;
import net.minecraft.class_927;

public class GenericFishVisualRenderer<T extends AbstractBigFishVisualEntity, M extends class_5597<T>>
        extends class_927<T, M> {
    private final class_2960 texture;
    private final float scaleMultiplier;

    public GenericFishVisualRenderer(class_5617.class_5618 context, M model, float scaleMultiplier, class_2960 texture) {
        super(context, model, 0.6F);
        this.texture = texture;
        this.scaleMultiplier = scaleMultiplier;
    }

    @Override
    public class_2960 method_3931(T entity) {
        return this.texture;
    }

    @Override
    protected void method_4042(T entity, class_4587 matrices, float amount) {
        // Example: a multiplier of 1.2 on an entity with visual scale 1.5 gives 1.8. The visual
        // scale is clamped by the entity's setter, but the multiplier is not.
        float finalScale = this.scaleMultiplier * entity.getVisualScale();
        matrices.method_22905(finalScale, finalScale, finalScale);
    }

    @Override
    protected boolean method_4055(T living) {
        // Both boolean overrides return the parent's method_4071 result, so they always agree for
        // the same entity.
        return super.method_4071(living);
    }

    @Override
    protected boolean method_3921(T entity) {
        return super.method_4071(entity);
    }
}
