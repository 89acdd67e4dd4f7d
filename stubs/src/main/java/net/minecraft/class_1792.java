// Stand-in for Minecraft 1.20.1's Item (intermediary class_1792): settings, use, use on a block, tooltip.
package net.minecraft;

import java.util.List;

public class class_1792 {
    private final int maxCount;
    private final int maxDamage;
    private final boolean fireproof;

    /**
     * Only the count, damage and fireproof settings are read here; the game's settings also carry
     * rarity, food and a recipe remainder.
     */
    public class_1792(class_1793 settings) {
        this.maxCount = settings.maxCount;
        this.maxDamage = settings.maxDamage;
        this.fireproof = settings.fireproof;
    }

    // getMaxCount
    public int method_7882() {
        return maxCount;
    }

    // getMaxDamage
    public int method_7841() {
        return maxDamage;
    }

    // isDamageable
    public boolean method_7846() {
        return maxDamage > 0;
    }

    // isEnchantable: single, damageable items
    public boolean method_7870(class_1799 stack) {
        return method_7882() == 1 && method_7846();
    }

    // getEnchantability
    public int method_7837() {
        return 0;
    }

    // appendTooltip
    public void method_7851(class_1799 stack, class_1937 world, List<class_2561> tooltip, class_1836 context) {
    }

    // use: nothing by default
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        return class_1271.method_22430(user.method_5998(hand));
    }

    // useOnBlock: nothing by default
    public class_1269 method_7884(class_1838 context) {
        return class_1269.field_5811;
    }

    @Override
    public String toString() {
        class_2960 id = class_7923.field_41178.method_10221(this);
        return id == null ? super.toString() : id.method_12832();
    }

    public static class class_1793 {
        int maxCount = 64;
        int maxDamage;
        boolean fireproof;

        // maxCount
        public class_1793 method_7889(int maxCount) {
            if (this.maxDamage > 0) {
                throw new RuntimeException("Unable to have damage AND stack.");
            }
            this.maxCount = maxCount;
            return this;
        }

        // maxDamage: a damageable item stacks to one
        public class_1793 method_7895(int maxDamage) {
            this.maxDamage = maxDamage;
            this.maxCount = 1;
            return this;
        }

        // fireproof
        public class_1793 method_24359() {
            this.fireproof = true;
            return this;
        }
    }
}
