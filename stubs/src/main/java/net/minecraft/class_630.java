// Stand-in for Minecraft 1.20.1's ModelPart (intermediary class_630): a baked model part: pivot, angles,
// cuboids and named children.
package net.minecraft;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.function.Consumer;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public final class class_630 {
    public float pivotX;
    public float pivotY;
    public float pivotZ;
    // pitch
    public float field_3654;
    // yaw
    public float field_3675;
    // roll
    public float field_3674;
    public boolean visible = true;

    private final List<class_628> cuboids;
    private final Map<String, class_630> children;

    public class_630(List<class_628> cuboids, Map<String, class_630> children) {
        this.cuboids = cuboids;
        this.children = children;
    }

    // getChild
    public class_630 method_32086(String name) {
        class_630 child = children.get(name);
        if (child == null) {
            throw new NoSuchElementException("Can't find part " + name);
        }
        return child;
    }

    public Map<String, class_630> getChildren() {
        return Collections.unmodifiableMap(children);
    }

    public List<class_628> getCuboids() {
        return Collections.unmodifiableList(cuboids);
    }

    public void setTransform(class_5603 transform) {
        this.pivotX = transform.pivotX;
        this.pivotY = transform.pivotY;
        this.pivotZ = transform.pivotZ;
        this.field_3654 = transform.pitch;
        this.field_3675 = transform.yaw;
        this.field_3674 = transform.roll;
    }

    // rotate: moves the matrices to this part's pivot (in blocks) and turns them by its roll, yaw and pitch.
    public void rotate(class_4587 matrices) {
        // Unlike ModelPart, there are no scale fields here, so rotate never scales; the game's
        // rotate also applies each part's x, y and z scale.
        matrices.method_46416(pivotX / 16.0f, pivotY / 16.0f, pivotZ / 16.0f);
        if (field_3654 != 0.0f || field_3675 != 0.0f || field_3674 != 0.0f) {
            matrices.method_22907(new Quaternionf().rotationZYX(field_3674, field_3675, field_3654));
        }
    }

    // Stands in for render: every corner of every visible cuboid of this part and its children, through the
    // matrices.
    public void visitCorners(class_4587 matrices, Consumer<Vector3f> corner) {
        if (!visible) {
            return;
        }
        matrices.method_22903();
        rotate(matrices);
        for (class_628 cuboid : cuboids) {
            for (int i = 0; i < 8; i++) {
                float x = (i & 1) == 0 ? cuboid.minX : cuboid.maxX;
                float y = (i & 2) == 0 ? cuboid.minY : cuboid.maxY;
                float z = (i & 4) == 0 ? cuboid.minZ : cuboid.maxZ;
                corner.accept(matrices.getTopMatrix().transformPosition(new Vector3f(x / 16.0f, y / 16.0f, z / 16.0f)));
            }
        }
        for (class_630 child : children.values()) {
            child.visitCorners(matrices, corner);
        }
        matrices.method_22909();
    }

    // Cuboid: a box in model units (1/16 block), with its texture offset and the texture's size.
    public static final class class_628 {
        public final int u;
        public final int v;
        public final float minX;
        public final float minY;
        public final float minZ;
        public final float maxX;
        public final float maxY;
        public final float maxZ;
        public final int textureWidth;
        public final int textureHeight;

        public class_628(int u, int v, float x, float y, float z, float sizeX, float sizeY, float sizeZ,
                int textureWidth, int textureHeight) {
            this.u = u;
            this.v = v;
            this.minX = x;
            this.minY = y;
            this.minZ = z;
            this.maxX = x + sizeX;
            this.maxY = y + sizeY;
            this.maxZ = z + sizeZ;
            this.textureWidth = textureWidth;
            this.textureHeight = textureHeight;
        }
    }
}
