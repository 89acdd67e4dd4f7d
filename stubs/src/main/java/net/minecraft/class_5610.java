// Stand-in for Minecraft 1.20.1's ModelPartData (intermediary class_5610): one part of a model definition, its
// cuboids, transform and named children.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_5610 {
    private final List<class_5606.CuboidData> cuboids;
    private final class_5603 transform;
    private final Map<String, class_5610> children = new LinkedHashMap<>();

    class_5610(List<class_5606.CuboidData> cuboids, class_5603 transform) {
        this.cuboids = cuboids;
        this.transform = transform;
    }

    // addChild: a part of that name is replaced.
    public class_5610 method_32117(String name, class_5606 builder, class_5603 transform) {
        class_5610 child = new class_5610(builder.getCuboids(), transform);
        // Unlike ModelPartData, which moves the replaced part's children to the new part, this
        // drops them.
        children.put(name, child);
        return child;
    }

    public class_5610 getChild(String name) {
        return children.get(name);
    }

    // createPart: bakes this part and its children into model parts.
    public class_630 createPart(int textureWidth, int textureHeight) {
        List<class_630.class_628> baked = new ArrayList<>();
        for (class_5606.CuboidData c : cuboids) {
            baked.add(new class_630.class_628(c.u(), c.v(), c.x(), c.y(), c.z(), c.sizeX(), c.sizeY(), c.sizeZ(),
                    textureWidth, textureHeight));
        }
        Map<String, class_630> bakedChildren = new LinkedHashMap<>();
        for (Map.Entry<String, class_5610> entry : children.entrySet()) {
            bakedChildren.put(entry.getKey(), entry.getValue().createPart(textureWidth, textureHeight));
        }
        class_630 part = new class_630(baked, bakedChildren);
        part.setTransform(transform);
        return part;
    }
}
