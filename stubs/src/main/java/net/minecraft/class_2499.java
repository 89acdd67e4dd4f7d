// Stand-in for Minecraft 1.20.1's NbtList (intermediary class_2499): NBT values of one type, in order.
package net.minecraft;

import java.util.ArrayList;

/**
 * Unlike Minecraft's NbtList, add here accepts an element of any type, without checking it against
 * the list's held type.
 */
public class class_2499 extends ArrayList<class_2520> implements class_2520 {
    @Override
    public byte method_10711() {
        return 9;
    }

    @Override
    public class_2499 method_10707() {
        class_2499 copy = new class_2499();
        for (class_2520 element : this) {
            copy.add(element.method_10707());
        }
        return copy;
    }

    // getHeldType
    public byte method_10601() {
        return isEmpty() ? 0 : get(0).method_10711();
    }

    // getCompound
    public class_2487 method_10602(int index) {
        return index >= 0 && index < size() && get(index) instanceof class_2487 compound ? compound : new class_2487();
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder("[");
        for (class_2520 element : this) {
            out.append(out.length() > 1 ? "," : "").append(element);
        }
        return out.append(']').toString();
    }
}
