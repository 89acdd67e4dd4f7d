/*
 * Draws one entity into a GUI context as a posed preview at x, y, with uniform scale and
 * caller-given yaw and pitch in degrees. State it changes on matrices, the dispatcher and
 * class_308 is set before the draw and set back after it.
 */
package com.valratro.realfish.client;

import net.minecraft.class_1309;
import net.minecraft.class_308;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4587;
import net.minecraft.class_898;

import org.joml.Quaternionf;

public final class FishPreviewRenderer {
    private FishPreviewRenderer() {
    }

    public static void render(class_332 context, int x, int y, int scale, float yaw, float pitch, class_1309 entity) {
        // A null entity returns at once, before any state is touched.
        if (entity == null) {
            return;
        }

        class_4587 matrices = context.method_51448();
        matrices.method_22903();
        matrices.method_46416(x, y, 200.0F);
        // The z factor is negated, so depth is mirrored; scale 30 gives factors 30, 30, -30.
        matrices.method_22905(scale, scale, -scale);

        // Order matters: a fixed half turn about Z, then -90 degrees about Y, then yaw, then
        // pitch. Yaw 45 gives a net Y turn of -45 degrees.
        Quaternionf rotation = new Quaternionf()
                .rotateZ((float) Math.PI)
                .rotateY((float) Math.toRadians(-90.0D))
                .rotateY((float) Math.toRadians(yaw))
                .rotateX((float) Math.toRadians(pitch));
        matrices.method_22907(rotation);

        // Both values are zeroed on the passed entity itself and are not restored afterwards.
        entity.method_36456(0.0F);
        entity.method_36457(0.0F);

        class_898 dispatcher = class_310.method_1551().method_1561();
        Quaternionf previewRotation = rotation.conjugate();
        dispatcher.method_24196(previewRotation);
        dispatcher.method_3948(false);

        class_308.method_34742();
        dispatcher.method_3954(entity, 0.0D, 0.0D, 0.0D, 0.0F, 1.0F, matrices, context.method_51450(), 15728880);
        context.method_51452();

        // This sets the flag back to true, not to whatever it held before.
        dispatcher.method_3948(true);
        matrices.method_22909();
        class_308.method_24211();
    }
}
