// Stand-in for Minecraft 1.20.1's MatrixStack (intermediary class_4587): a stack of transformation matrices.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class class_4587 {
    /**
     * Position matrices only; Minecraft also keeps normal matrices that scale and rotation update.
     */
    private final Deque<Matrix4f> stack = new ArrayDeque<>();

    public class_4587() {
        stack.push(new Matrix4f());
    }

    // push: a copy of the top matrix goes on top.
    public void method_22903() {
        stack.push(new Matrix4f(stack.peek()));
    }

    // pop
    public void method_22909() {
        stack.pop();
    }

    // scale
    public void method_22905(float x, float y, float z) {
        stack.peek().scale(x, y, z);
    }

    // translate
    public void method_46416(float x, float y, float z) {
        stack.peek().translate(x, y, z);
    }

    // multiply: rotates by the quaternion.
    public void method_22907(Quaternionf rotation) {
        stack.peek().rotate(rotation);
    }

    // The top matrix (not a copy).
    public Matrix4f getTopMatrix() {
        return stack.peek();
    }
}
