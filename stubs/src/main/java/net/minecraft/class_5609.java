// Stand-in for Minecraft 1.20.1's ModelData (intermediary class_5609): a model definition, a tree of parts under
// one root.
package net.minecraft;

import java.util.List;

public class class_5609 {
    private final class_5610 root = new class_5610(List.of(), class_5603.method_32090(0.0f, 0.0f, 0.0f));

    // getRoot
    public class_5610 method_32111() {
        return root;
    }
}
