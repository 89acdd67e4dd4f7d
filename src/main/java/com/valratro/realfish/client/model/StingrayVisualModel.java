/*
 * Builds and animates a flat ray made of a body plate, two wings attached at its sides and a long
 * tail, on a 128x64 texture. The constructor finds these parts by the names the builder gives
 * them. method_2819 zeroes every rotation, then flaps the wings with sine waves whose speed and
 * size follow the entity's swim strength and whether method_5799 holds.
 */
package com.valratro.realfish.client.model;

import com.valratro.realfish.entity.StingrayVisualEntity;

import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_5597;
import net.minecraft.class_5601;
import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_630;

public class StingrayVisualModel extends class_5597<StingrayVisualEntity> {
    public static final class_5601 STINGRAY_LAYER = new class_5601(new class_2960("realfish", "stingray_visual"), "main");

    private final class_630 root;
    private final class_630 body;
    private final class_630 leftWing;
    private final class_630 rightWing;
    private final class_630 tail;

    public StingrayVisualModel(class_630 root) {
        this.root = root;
        this.body = root.method_32086("body");
        this.leftWing = body.method_32086("left_wing");
        this.rightWing = body.method_32086("right_wing");
        this.tail = body.method_32086("tail");
    }

    public static class_5607 getTexturedModelData() {
        class_5609 modelData = new class_5609();
        class_5610 root = modelData.method_32111();
        class_5610 body = root.method_32117("body", class_5606.method_32108()
                .method_32101(0, 0)
                .method_32097(-5.0F, -1.5F, -6.0F, 10.0F, 3.0F, 12.0F), class_5603.method_32090(0.0F, 21.0F, 0.0F));

        // Each wing pivots on the body's side edge at x ±5, half its width of 10, and grows
        // outward from there. Roll at that pivot hinges the wing like a flap.
        body.method_32117("left_wing", class_5606.method_32108()
                .method_32101(0, 16)
                .method_32097(0.0F, -0.8F, -6.5F, 11.0F, 1.5F, 13.0F), class_5603.method_32090(5.0F, 0.0F, 0.0F));

        body.method_32117("right_wing", class_5606.method_32108()
                .method_32101(0, 31)
                .method_32097(-11.0F, -0.8F, -6.5F, 11.0F, 1.5F, 13.0F), class_5603.method_32090(-5.0F, 0.0F, 0.0F));

        // The tail's pivot at z 6 is the body's rear edge, and the tail reaches 22 units behind
        // it.
        body.method_32117("tail", class_5606.method_32108()
                .method_32101(50, 0)
                .method_32097(-0.6F, -0.6F, 0.0F, 1.2F, 1.2F, 22.0F), class_5603.method_32090(0.0F, 0.0F, 6.0F));

        return class_5607.method_32110(modelData, 128, 64);
    }

    @Override
    public void method_2819(StingrayVisualEntity entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
        this.body.field_3654 = 0.0F;
        this.body.field_3675 = 0.0F;
        this.body.field_3674 = 0.0F;
        this.leftWing.field_3654 = 0.0F;
        this.leftWing.field_3675 = 0.0F;
        this.leftWing.field_3674 = 0.0F;
        this.rightWing.field_3654 = 0.0F;
        this.rightWing.field_3675 = 0.0F;
        this.rightWing.field_3674 = 0.0F;
        this.tail.field_3654 = 0.0F;
        this.tail.field_3675 = 0.0F;
        this.tail.field_3674 = 0.0F;

        // With strength 1 in water, the wave advances 0.30 per unit of progress and flap reaches
        // 0.22 rad. Out of water, waterFactor 0.4 gives a strength of 0.4, a rate of 0.252 and an
        // amplitude of 0.088.
        float waterFactor = entity.method_5799() ? 1.0F : 0.4F;
        float swimStrength = entity.getSwimAnimationStrength() * waterFactor;
        float wave = animationProgress * (0.22F + swimStrength * 0.08F);
        float flap = class_3532.method_15374(wave) * 0.22F * swimStrength;
        // flapBack trails the flap by 0.55 rad and drives both wings' pitch with the same sign, so
        // the wings ripple front to back as they flap.
        float flapBack = class_3532.method_15374(wave + 0.55F) * 0.12F * swimStrength;

        // The wings rest lifted by 0.08 rad with mirrored roll, so the same flap raises and lowers
        // both tips together.
        this.leftWing.field_3674 = -0.08F + flap;
        this.rightWing.field_3674 = 0.08F - flap;
        this.leftWing.field_3654 = flapBack;
        this.rightWing.field_3654 = flapBack;
        // The body bobs at half the wave rate. Its amplitude depends only on waterFactor, so it
        // continues when swimStrength is 0.
        this.body.field_3654 = class_3532.method_15374(wave * 0.5F) * 0.02F * waterFactor;
        this.tail.field_3654 = 0.0F;
        this.tail.field_3675 = 0.0F;
        this.tail.field_3674 = 0.0F;
    }

    public class_630 method_32008() {
        return root;
    }
}
