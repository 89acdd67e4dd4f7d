// Stand-in for Minecraft 1.20.1's SinglePartEntityModel (intermediary class_5597): an entity model that is one
// tree of model parts.
package net.minecraft;

import java.util.function.Consumer;

import org.joml.Vector3f;

public abstract class class_5597<E extends class_1297> extends class_583<E> {
    // getPart: the root part
    public abstract class_630 method_32008();

    @Override
    public void visitCorners(class_4587 matrices, Consumer<Vector3f> corner) {
        method_32008().visitCorners(matrices, corner);
    }
}
