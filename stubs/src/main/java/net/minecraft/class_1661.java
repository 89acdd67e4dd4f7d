// Stand-in for Minecraft 1.20.1's PlayerInventory (intermediary class_1661): 36 main slots (0-8 the hotbar),
// the selected hotbar slot and the offhand. Stacks are kept as the same objects.
package net.minecraft;

public class class_1661 {
    public final class_1799[] field_7547 = new class_1799[36];
    public final class_1799[] field_7544 = new class_1799[1];
    public int field_7545;
    public final class_1657 field_7546;

    public class_1661(class_1657 player) {
        this.field_7546 = player;
        java.util.Arrays.fill(field_7547, class_1799.field_8037);
        field_7544[0] = class_1799.field_8037;
    }

    // getMainHandStack
    public class_1799 method_7391() {
        return field_7547[field_7545];
    }

    // getStack
    public class_1799 method_5438(int slot) {
        // Any other slot must be 0 to 35; the game's armor slots, 36 to 39, don't exist here.
        return slot == 40 ? field_7544[0] : field_7547[slot];
    }

    // setStack
    public void method_5447(int slot, class_1799 stack) {
        if (slot == 40) {
            field_7544[0] = stack;
        } else {
            field_7547[slot] = stack;
        }
    }

    // insertStack: tops up equal stacks, then fills the first empty slot; false when some is left over
    public boolean method_7394(class_1799 stack) {
        if (stack.method_7960()) {
            return false;
        }
        for (class_1799 slot : field_7547) {
            if (stack.method_7960()) {
                return true;
            }
            if (!slot.method_7960() && slot.method_31574(stack.method_7909()) && slot.method_7947() < slot.method_7914()
                    && java.util.Objects.equals(String.valueOf(slot.method_7969()), String.valueOf(stack.method_7969()))) {
                int moved = Math.min(stack.method_7947(), slot.method_7914() - slot.method_7947());
                slot.method_7933(moved);
                stack.method_7934(moved);
            }
        }
        for (int i = 0; i < field_7547.length && !stack.method_7960(); i++) {
            if (field_7547[i].method_7960()) {
                field_7547[i] = stack.method_7972();
                stack.method_7939(0);
            }
        }
        return stack.method_7960();
    }
}
