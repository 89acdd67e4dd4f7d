// Stand-in for Minecraft 1.20.1's EntityModel (intermediary class_583): a model posed from an entity each frame.
package net.minecraft;

import java.util.function.Consumer;

import org.joml.Vector3f;

public abstract class class_583<T extends class_1297> {
    // setAngles
    public abstract void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress,
            float headYaw, float headPitch);

    // Stands in for render: every corner of the model's cuboids, through the matrices.
    public abstract void visitCorners(class_4587 matrices, Consumer<Vector3f> corner);
}
