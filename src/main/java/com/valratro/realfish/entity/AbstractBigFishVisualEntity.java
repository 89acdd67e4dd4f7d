/*
 * Base for display fish that never move or take damage. A float held in the data tracker stores
 * the visual scale: it defaults to 1.0, is clamped when set, is read by renderers and is saved to
 * NBT. Every tick re-applies method_5875(true), full air, a fixed pose and zero velocity, and
 * several queries are pinned to constant answers.
 */
package com.valratro.realfish.entity;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1335;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3532;
import net.minecraft.class_4050;

public abstract class AbstractBigFishVisualEntity extends class_1308 {
    /**
     * Registered once against this class, so every subclass shares the same tracked float entry.
     */
    private static final class_2940<Float> VISUAL_SCALE = class_2945.method_12791(
            AbstractBigFishVisualEntity.class,
            class_2943.field_13320
    );

    protected AbstractBigFishVisualEntity(class_1299<? extends class_1308> entityType, class_1937 world) {
        super(entityType, world);
        this.field_6207 = new class_1335(this);
        this.field_6194 = 0;
        this.method_5875(true);
    }

    @Override
    protected void method_5693() {
        super.method_5693();
        this.field_6011.method_12784(VISUAL_SCALE, 1.0F);
    }

    @Override
    protected void method_5959() {
    }

    @Override
    public void method_5773() {
        super.method_5773();

        // Re-applied after super.method_5773 so that anything the parent tick changed is
        // overwritten. Velocity goes back to the zero vector each tick, so the entity never
        // drifts.
        this.method_5875(true);
        this.method_5855(this.method_5748());
        this.method_18380(class_4050.field_18079);
        this.method_18799(class_243.field_1353);
    }

    @Override
    public boolean method_5799() {
        return true;
    }

    @Override
    public boolean method_5816() {
        return true;
    }

    @Override
    public boolean method_5987() {
        return true;
    }

    @Override
    public boolean method_5810() {
        return false;
    }

    @Override
    protected void method_6087(class_1297 entity) {
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        return false;
    }

    @Override
    public boolean method_5974(double distanceSquared) {
        return false;
    }

    public float getSwimAnimationStrength() {
        return 1.0F;
    }

    public void setVisualScale(float scale) {
        // Clamped to the range 0.70 to 1.65: a value of 2.0 is stored as 1.65, and 0.5 as 0.70.
        this.field_6011.method_12778(VISUAL_SCALE, class_3532.method_15363(scale, 0.70F, 1.65F));
    }

    public float getVisualScale() {
        return this.field_6011.method_12789(VISUAL_SCALE);
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10548("RealFishVisualScale", this.getVisualScale());
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);

        // When the key is missing, the tracker default of 1.0 stays. A stored value goes through
        // setVisualScale, so an out-of-range saved value is clamped on load.
        if (nbt.method_10545("RealFishVisualScale")) {
            this.setVisualScale(nbt.method_10583("RealFishVisualScale"));
        }
    }
}
