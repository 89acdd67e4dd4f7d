// Stand-in for Minecraft 1.20.1's EntityRenderer (intermediary class_897): draws one entity type; here it draws
// the entity's name label when it has one.
package net.minecraft;

import org.joml.Vector3f;

public abstract class class_897<T extends class_1297> {
    private static final double RENDER_DISTANCE = 64.0;

    protected final class_898 dispatcher;
    protected final class_327 textRenderer;
    protected float shadowRadius;

    protected class_897(class_5617.class_5618 context) {
        this.dispatcher = context.getRenderDispatcher();
        this.textRenderer = context.getTextRenderer();
    }

    public float getShadowRadius() {
        return shadowRadius;
    }

    // getTexture
    public abstract class_2960 method_3931(T entity);

    // shouldRender: the entity is within render distance of the camera at (x, y, z). The stand-in frustum has no
    // planes, so nothing is culled by it.
    public boolean method_3933(T entity, class_4604 frustum, double x, double y, double z) {
        // Unlike EntityRenderer, every entity gets one fixed 64-block radius; the game scales the
        // radius by the entity's box size and an option.
        class_243 pos = entity.method_19538();
        double dx = pos.field_1352 - x;
        double dy = pos.field_1351 - y;
        double dz = pos.field_1350 - z;
        return dx * dx + dy * dy + dz * dz < RENDER_DISTANCE * RENDER_DISTANCE;
    }

    // hasLabel: a custom name that is set visible, or that of the entity under the crosshair.
    protected boolean method_3921(T entity) {
        return entity.method_5797() != null && (entity.method_5807() || entity == dispatcher.targetedEntity);
    }

    // render: the name label above the entity, if it has one.
    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        if (this.method_3921(entity)) {
            renderLabel(entity, entity.method_5797(), matrices, vertexConsumers);
        }
    }

    // The label is drawn flat, facing the screen, centred half a block above the entity's head.
    protected void renderLabel(T entity, class_2561 name, class_4587 matrices, class_4597 vertexConsumers) {
        float labelHeight = entity.method_5864().method_18386().field_18068 + 0.5f;
        Vector3f anchor = matrices.getTopMatrix().transformPosition(new Vector3f(0.0f, labelHeight, 0.0f));
        String text = name.getString();
        float width = textRenderer.method_1727(text);
        float left = anchor.x - width / 2.0f;
        float top = anchor.y - textRenderer.field_2000;
        vertexConsumers.drawBox(null, left - 1, top - 1, left + width, top + textRenderer.field_2000 - 1, 0x40000000);
        vertexConsumers.drawText(text, left, top, 0xFFFFFFFF);
    }
}
