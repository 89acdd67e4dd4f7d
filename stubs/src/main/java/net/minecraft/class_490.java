// Stand-in for Minecraft 1.20.1's InventoryScreen (intermediary class_490): here only its drawEntity, which draws an
// entity into a GUI through its renderer.
package net.minecraft;

import org.joml.Quaternionf;

public class class_490 {
    private static final int FULL_BRIGHT = 0xF000F0;

    // drawEntity: the entity standing at (x, y), size pixels to a block, the view turned toward the mouse offset
    // (mouseX, mouseY) from there.
    public static void method_2486(class_332 context, int x, int y, int size, float mouseX, float mouseY, class_1309 entity) {
        // Minecraft turns the entity's body, head and pitch toward the mouse while drawing; here
        // only the view turns.
        float turnYaw = (float) Math.atan(mouseX / 40.0f) * 40.0f;
        float turnPitch = (float) Math.atan(mouseY / 40.0f) * 20.0f;
        // Upright on the screen (GUI y points down), then turned toward the mouse.
        Quaternionf view = new Quaternionf()
                .rotateZ((float) Math.PI)
                .rotateX((float) Math.toRadians(turnPitch))
                .rotateY((float) Math.toRadians(turnYaw));

        class_4587 matrices = context.method_51448();
        matrices.method_22903();
        matrices.method_46416(x, y, 50.0f);
        matrices.method_22905(size, size, -size);
        matrices.method_22907(view);

        class_898 dispatcher = class_310.method_1551().method_1561();
        dispatcher.method_24196(new Quaternionf(view).conjugate());
        dispatcher.method_3948(false);
        class_308.method_34742();
        dispatcher.method_3954(entity, 0.0, 0.0, 0.0, 0.0f, 1.0f, matrices, context.method_51450(), FULL_BRIGHT);
        context.method_51452();
        dispatcher.method_3948(true);
        matrices.method_22909();
        class_308.method_24211();
    }
}
