// Stand-in for Minecraft 1.20.1's FishingBobberEntity (intermediary class_1536): thrown by a rod, it lands on the
// water a few blocks in front of its owner; each tick it checks its owner (removeIfInvalid) and, in water, runs
// the fishing logic: a random wait, then a bite window of 20 to 40 ticks with caughtFish set, then a new wait.
package net.minecraft;

public class class_1536 extends class_1297 {
    private final class_1657 owner;
    private boolean field_23232;
    private int waitCountdown;
    private int hookCountdown;

    public class_1536(class_1657 thrower, class_1937 world, int luckOfTheSeaLevel, int lureLevel) {
        super(class_1299.field_6103, world);
        this.owner = thrower;
        thrower.field_7513 = this;
        class_243 look = thrower.method_5828(1.0F);
        class_243 horizontal = new class_243(look.field_1352, 0.0, look.field_1350).method_1029();
        if (horizontal.method_1027() < 1.0E-4) {
            horizontal = new class_243(0.0, 0.0, 1.0);
        }
        class_243 landing = thrower.method_19538().method_1019(horizontal.method_1021(5.0));
        class_2338 surface = class_2338.method_49638(new class_243(landing.field_1352, 62.0, landing.field_1350));
        double y = world.isWater(surface) ? 62.9 : thrower.method_23318();
        method_5808(landing.field_1352, y, landing.field_1350, thrower.method_36454(), thrower.method_36455());
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (owner == null) {
            method_31472();
        } else if (method_37908().method_8608() || !method_6959(owner)) {
            if (method_5799()) {
                method_6949(method_24515());
            }
        }
    }

    // removeIfInvalid: the owner is gone, dead, holds no fishing rod or is too far; the bobber is then discarded
    private boolean method_6959(class_1657 player) {
        boolean holdsRod = player.method_6047().method_31574(class_1802.field_8378) || player.method_6079().method_31574(class_1802.field_8378);
        if (!player.method_31481() && player.method_5805() && holdsRod && player.method_19538().method_1022(method_19538()) <= 32.0) {
            return false;
        }
        method_31472();
        return true;
    }

    // tickFishingLogic
    private void method_6949(class_2338 pos) {
        if (hookCountdown > 0) {
            hookCountdown--;
            if (hookCountdown <= 0) {
                waitCountdown = 0;
                field_23232 = false;
            }
        } else if (waitCountdown > 0) {
            waitCountdown--;
            if (waitCountdown <= 0) {
                field_23232 = true;
                hookCountdown = 20 + method_37908().field_9229.method_43048(21);
                method_5783(class_3417.field_15140, 0.25F, 1.0F);
            }
        } else {
            // Waits 100 to 599 ticks and ignores lureLevel; the game cuts 100 ticks per Lure level
            // and adds a fish-approach phase.
            waitCountdown = 100 + method_37908().field_9229.method_43048(500);
        }
    }

    // use: reeling in during a bite lands a fish; returns the rod damage
    public int method_6957(class_1799 usedItem) {
        if (method_37908().method_8608() || owner == null || method_6959(owner)) {
            return 0;
        }
        int damage = 0;
        if (hookCountdown > 0) {
            // Always the same item rather than a loot roll; luckOfTheSeaLevel is ignored.
            owner.method_7328(new class_1799(class_1802.field_8429), false);
            damage = 1;
        }
        method_31472();
        return damage;
    }

    @Override
    public void method_31472() {
        super.method_31472();
        if (owner != null && owner.field_7513 == this) {
            owner.field_7513 = null;
        }
    }
}
