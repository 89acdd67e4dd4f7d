// Stand-in for Minecraft 1.20.1's ModelPartBuilder (intermediary class_5606): collects a part's cuboids, each
// with the texture offset set before it.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_5606 {
    // A cuboid as built: texture offset, corner and size, in model units (1/16 block).
    record CuboidData(int u, int v, float x, float y, float z, float sizeX, float sizeY, float sizeZ) {
    }

    private final List<CuboidData> cuboids = new ArrayList<>();
    private int u;
    private int v;

    // create
    public static class_5606 method_32108() {
        return new class_5606();
    }

    // uv: the texture offset of the cuboids that follow
    public class_5606 method_32101(int u, int v) {
        this.u = u;
        this.v = v;
        return this;
    }

    // cuboid
    public class_5606 method_32097(float x, float y, float z, float sizeX, float sizeY, float sizeZ) {
        cuboids.add(new CuboidData(u, v, x, y, z, sizeX, sizeY, sizeZ));
        return this;
    }

    List<CuboidData> getCuboids() {
        return Collections.unmodifiableList(cuboids);
    }
}
