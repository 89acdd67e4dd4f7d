// Stand-in for Minecraft 1.20.1's LivingEntityRenderer (intermediary class_922): poses the model from the entity
// and draws one box, coloured from the texture, where the posed and scaled model lies on the screen.
package net.minecraft;

import org.joml.Quaternionf;

public abstract class class_922<T extends class_1309, M extends class_583<T>> extends class_897<T> {
    protected M model;

    protected class_922(class_5617.class_5618 context, M model, float shadowRadius) {
        super(context);
        this.model = model;
        this.shadowRadius = shadowRadius;
    }

    // getModel
    public M method_4038() {
        return model;
    }

    // scale: subclasses scale the matrices for this entity.
    protected void method_4042(T entity, class_4587 matrices, float amount) {
    }

    // The entity-typed hasLabel of this renderer.
    @Override
    protected boolean method_3921(T entity) {
        return this.method_4055(entity);
    }

    // hasLabel: never for the client's own player or an invisible entity; otherwise as for any entity.
    protected boolean method_4055(T living) {
        class_310 client = class_310.method_1551();
        if (client != null && living == client.field_1724) {
            return false;
        }
        return !living.method_5767() && super.method_3921(living);
    }

    @Override
    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        matrices.method_22903();
        float bodyYaw = entity.getBodyYaw();
        matrices.method_22907(new Quaternionf().rotationY((float) Math.toRadians(180.0f - bodyYaw)));
        float animationProgress = entity.field_6012 + tickDelta;
        // Unlike LivingEntityRenderer, scale runs before the flip below, so a translation made in
        // scale moves the other way on x and y; the game flips first.
        this.method_4042(entity, matrices, tickDelta);
        // Model space has y pointing down, with the feet 24 units (1.5 blocks) below the origin.
        matrices.method_22905(-1.0f, -1.0f, 1.0f);
        matrices.method_46416(0.0f, -1.501f, 0.0f);
        // No limb animation is kept here, so limb angle and distance are 0.
        model.method_2819(entity, 0.0f, 0.0f, animationProgress, entity.getHeadYaw() - bodyYaw, entity.method_36455());
        if (!entity.method_5767()) {
            float[] bounds = {Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE};
            model.visitCorners(matrices, corner -> {
                bounds[0] = Math.min(bounds[0], corner.x);
                bounds[1] = Math.min(bounds[1], corner.y);
                bounds[2] = Math.max(bounds[2], corner.x);
                bounds[3] = Math.max(bounds[3], corner.y);
            });
            if (bounds[0] <= bounds[2]) {
                class_2960 texture = this.method_3931(entity);
                vertexConsumers.drawBox(texture, bounds[0], bounds[1], bounds[2], bounds[3], dispatcher.textureColor(texture));
            }
        }
        matrices.method_22909();
        super.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }
}
