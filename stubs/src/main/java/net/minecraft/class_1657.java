// Stand-in for Minecraft 1.20.1's PlayerEntity (intermediary class_1657): profile, inventory, fishing hook.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public abstract class class_1657 extends class_1309 {
    private final GameProfile gameProfile;
    private final class_1661 inventory = new class_1661(this);
    public class_1536 field_7513;
    public class_1703 field_7512 = new class_1703();

    protected class_1657(class_1937 world, GameProfile gameProfile) {
        super(class_1299.field_6097, world);
        this.gameProfile = gameProfile;
        this.field_6021 = gameProfile.getId();
    }

    // getGameProfile
    public GameProfile method_7334() {
        return gameProfile;
    }

    // getInventory
    public class_1661 method_31548() {
        return inventory;
    }

    @Override
    public class_1799 method_6047() {
        return inventory.method_7391();
    }

    @Override
    public class_1799 method_6079() {
        return inventory.field_7544[0];
    }

    // getStandingEyeHeight
    @Override
    public float method_5751() {
        return 1.62F;
    }

    // dropItem: the stack lies in the world in front of the player
    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) {
        if (stack.method_7960()) {
            return null;
        }
        class_1542 item = new class_1542(method_37908(), method_23317(), method_33571().field_1351 - 0.3, method_23321(), stack);
        method_37908().method_8649(item);
        return item;
    }

    // attack: a plain hit of one point
    public void method_7324(class_1297 target) {
        // One point whatever is held; the game uses the attack damage attribute and the weapon.
        target.method_5643(new class_1282(this), 1.0F);
    }

    // sendMessage(text, overlay): shown only on a server player's client
    public void method_7353(class_2561 message, boolean overlay) {
    }

    // playSound(sound, category, volume, pitch)
    public void method_17356(class_3414 sound, class_3419 category, float volume, float pitch) {
    }

    @Override
    public String toString() {
        return "player " + gameProfile.getName() + "#" + method_5628() + " at " + method_19538();
    }
}
