// Stand-in for Minecraft 1.20.1's MobEntity (intermediary class_1308): goals, move control, AI flag,
// persistence and the two hand slots of a mob.
package net.minecraft;

public abstract class class_1308 extends class_1309 {
    protected int field_6194;
    protected class_1335 field_6207;
    private boolean aiDisabled;
    private class_1799 mainHand = class_1799.field_8037;
    private class_1799 offHand = class_1799.field_8037;

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
        this.field_6194 = 5;
        this.field_6207 = new class_1335(this);
        if (world != null && !world.method_8608()) {
            this.method_5959();
        }
    }

    // createMobAttributes
    public static class_5132.class_5133 method_26828() {
        return class_1309.method_26827().method_26868(class_5134.field_23717, 16.0);
    }

    // initGoals
    protected void method_5959() {
    }

    // setPersistent: nothing despawns here
    public void method_5971() {
    }

    // canImmediatelyDespawn
    public boolean method_5974(double distanceSquared) {
        return true;
    }

    // setAiDisabled, isAiDisabled
    public void method_5977(boolean aiDisabled) {
        this.aiDisabled = aiDisabled;
    }

    public boolean method_5987() {
        return aiDisabled;
    }

    @Override
    public class_1799 method_6047() {
        return mainHand;
    }

    @Override
    public class_1799 method_6079() {
        return offHand;
    }

    // the move control moves a mob only while its AI runs
    @Override
    public void method_6007() {
        if (!method_5987()) {
            field_6207.method_6240();
        }
        super.method_6007();
    }
}
