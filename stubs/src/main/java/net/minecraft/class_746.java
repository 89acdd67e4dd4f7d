// Stand-in for Minecraft 1.20.1's ClientPlayerEntity (intermediary class_746): the client's own player; its
// input's sneaking follows the sneak key and sets the player's sneaking each tickMovement.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_746 extends class_1657 {
    public class_744 field_3913 = new class_744();
    public boolean sneakKeyDown;

    public class_746(class_1937 world, GameProfile profile) {
        super(world, profile);
    }

    // tickMovement: the input reads the keys, and the player sneaks as its input says
    @Override
    public void method_6007() {
        field_3913.field_3903 = sneakKeyDown;
        method_5660(field_3913.field_3903);
        super.method_6007();
    }
}
