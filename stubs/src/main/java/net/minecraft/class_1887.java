// Stand-in for Minecraft 1.20.1's Enchantment (intermediary class_1887): which items it accepts, its max level.
package net.minecraft;

import java.util.function.Predicate;

public class class_1887 {
    private final Predicate<class_1792> target;
    private final int maxLevel;

    public class_1887(Predicate<class_1792> target, int maxLevel) {
        this.target = target;
        this.maxLevel = maxLevel;
    }

    // isAcceptableItem: the enchantment's target accepts the stack's item
    public boolean method_8192(class_1799 stack) {
        return target.test(stack.method_7909());
    }

    @Override
    public String toString() {
        return String.valueOf(class_7923.field_41176.method_10221(this));
    }
}
