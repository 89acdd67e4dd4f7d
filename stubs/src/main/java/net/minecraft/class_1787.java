// Stand-in for Minecraft 1.20.1's FishingRodItem (intermediary class_1787): use throws a bobber when the player
// has none out and retrieves it (damaging the rod by what the bobber returns) when one is out.
package net.minecraft;

public class class_1787 extends class_1792 {
    public class_1787(class_1793 settings) {
        super(settings);
    }

    // use
    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        if (user.field_7513 != null) {
            if (!world.method_8608()) {
                int damage = user.field_7513.method_6957(stack);
                stack.method_7956(damage, user, player -> {
                });
            }
            world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_14660, class_3419.field_15254, 1.0F, 1.0F);
        } else {
            world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_14596, class_3419.field_15254, 0.5F, 0.4F);
            if (!world.method_8608()) {
                // Lure and Luck of the Sea pass as 0, not the rod's levels.
                world.method_8649(new class_1536(user, world, 0, 0));
            }
        }
        return class_1271.method_29237(stack, world.method_8608());
    }

    // getEnchantability
    @Override
    public int method_7837() {
        return 1;
    }
}
