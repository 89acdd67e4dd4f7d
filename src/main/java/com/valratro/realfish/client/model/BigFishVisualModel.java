/*
 * Builds and animates the swordfish body model for fish entities of type
 * AbstractBigFishVisualEntity. getSwordfishTexturedModelData lays out a tree of named parts, and
 * the constructor finds those same parts again by name in the tree it is given. Each frame,
 * method_2819 first zeroes every part's rotation, then drives a sine swimming wave from the
 * entity's swim strength and whether it is in water.
 */
package com.valratro.realfish.client.model;

import com.valratro.realfish.entity.AbstractBigFishVisualEntity;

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

public class BigFishVisualModel<T extends AbstractBigFishVisualEntity> extends class_5597<T> {
    /**
     * Key for this model's layer, made from the realfish:swordfish_visual id and the "main" layer
     * name.
     */
    public static final class_5601 SWORDFISH_LAYER = new class_5601(new class_2960("realfish", "swordfish_visual"), "main");
    private final class_630 root;
    private final class_630 body;
    private final class_630 head;
    private final class_630 upperJawBase;
    private final class_630 rostrum;
    private final class_630 dorsalFin;
    private final class_630 leftPectoral;
    private final class_630 rightPectoral;
    private final class_630 tailBase;
    private final class_630 tailFin;

    /**
     * Each name looked up here must match a part name in getSwordfishTexturedModelData, and follow
     * the same nesting: the head sits under the body, the jaw under the head, the rostrum under
     * the jaw, and the tail fin under the tail base.
     */
    public BigFishVisualModel(class_630 root) {
        this.root = root;
        this.body = root.method_32086("body");
        this.head = body.method_32086("head");
        this.upperJawBase = head.method_32086("upper_jaw_base");
        this.rostrum = upperJawBase.method_32086("rostrum");
        this.dorsalFin = body.method_32086("dorsal_fin");
        this.leftPectoral = body.method_32086("left_pectoral");
        this.rightPectoral = body.method_32086("right_pectoral");
        this.tailBase = body.method_32086("tail_base");
        this.tailFin = tailBase.method_32086("tail_fin");
    }

    public static class_5607 getSwordfishTexturedModelData() {
        class_5609 meshDefinition = new class_5609();
        class_5610 root = meshDefinition.method_32111();
        // Every part hangs off the body, which sits at the model origin.
        class_5610 body = root.method_32117(
            "body",
            class_5606.method_32108().method_32101(0, 0).method_32097(-4.0f, -5.0f, -16.0f, 8.0f, 10.0f, 32.0f),
                class_5603.method_32090(0.0f, 18.0f, 0.0f)
        );
        // The head pivots on the body's front face: the body box runs from z -16 to 16, and this
        // pivot is at z -16.
        class_5610 head = body.method_32117(
            "head",
            class_5606.method_32108()
                .method_32101(0, 42).method_32097(-3.5f, -4.0f, -12.0f, 7.0f, 8.0f, 12.0f)
                .method_32101(38, 44).method_32097(-2.6f, -2.6f, -14.0f, 5.2f, 5.2f, 2.0f)
                .method_32101(54, 45).method_32097(-2.1f, 0.6f, -12.0f, 4.2f, 1.0f, 7.0f),
                class_5603.method_32090(0.0f, 0.0f, -16.0f)
        );
        // The jaw pivot at z -13.5 lies inside the head boxes, which reach back to z -14. The
        // rostrum is then pivoted 5 units forward, at the front end of the jaw box.
        class_5610 upperJawBase = head.method_32117(
            "upper_jaw_base",
            class_5606.method_32108().method_32101(78, 0).method_32097(-1.2f, -1.0f, -5.0f, 2.4f, 1.8f, 5.0f),
                class_5603.method_32090(0.0f, -0.3f, -13.5f)
        );
        // The bill is 27 units long plus a thinner 4-unit tip, so it reaches z -26 from its pivot.
        upperJawBase.method_32117(
            "rostrum",
            class_5606.method_32108()
                .method_32101(64, 0).method_32097(-0.95f, -0.85f, -22.0f, 1.9f, 1.7f, 27.0f)
                .method_32101(64, 30).method_32097(-0.7f, -0.6f, -26.0f, 1.4f, 1.2f, 4.0f),
                class_5603.method_32090(0.0f, 0.0f, -5.0f)
        );
        body.method_32117(
            "dorsal_fin",
            class_5606.method_32108()
                .method_32101(60, 22).method_32097(-0.5f, -13.0f, -2.0f, 1.0f, 13.0f, 6.0f)
                .method_32101(74, 22).method_32097(-0.5f, -8.0f, 4.0f, 1.0f, 8.0f, 3.0f)
                .method_32101(82, 24).method_32097(-0.5f, -4.0f, 7.0f, 1.0f, 4.0f, 2.0f),
                class_5603.method_32090(0.0f, -5.0f, -2.0f)
        );
        body.method_32117(
            "left_pectoral",
            class_5606.method_32108().method_32101(84, 34).method_32097(0.0f, -0.5f, -0.8f, 11.0f, 1.0f, 6.0f),
                class_5603.method_32090(4.0f, 4.8f, -7.0f)
        );
        body.method_32117(
            "right_pectoral",
            class_5606.method_32108().method_32101(84, 41).method_32097(-11.0f, -0.5f, -0.8f, 11.0f, 1.0f, 6.0f),
                class_5603.method_32090(-4.0f, 4.8f, -7.0f)
        );
        // The pivot at z 16 is the body's back face. The tail fin below is pivoted another 16 on,
        // at the far end of this 16-long box, so each part's yaw swings the parts after it.
        class_5610 tailBase = body.method_32117(
            "tail_base",
            class_5606.method_32108()
                .method_32101(40, 0).method_32097(-2.5f, -3.5f, 0.0f, 5.0f, 7.0f, 16.0f)
                .method_32101(52, 39).method_32097(-0.8f, -2.0f, 16.0f, 1.6f, 4.0f, 3.0f),
                class_5603.method_32090(0.0f, 0.0f, 16.0f)
        );
        tailBase.method_32117(
            "tail_fin",
            class_5606.method_32108()
                .method_32101(46, 24).method_32097(-0.6f, -12.0f, 2.0f, 1.2f, 7.0f, 7.0f)
                .method_32101(62, 24).method_32097(-0.6f, 5.0f, 2.0f, 1.2f, 7.0f, 7.0f)
                .method_32101(54, 38).method_32097(-0.5f, -5.0f, 4.0f, 1.0f, 10.0f, 3.0f),
                class_5603.method_32090(0.0f, 0.0f, 16.0f)
        );
        // Every UV offset above must fit within this 128 by 64 texture.
        return class_5607.method_32110(meshDefinition, 128, 64);
    }

    @Override
    public void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
        // Converts degrees to radians (pi / 180), because the look angles arrive in degrees.
        float rad = 0.017453292f;
        // The parts keep their angles between frames, so every angle is reset here. Without this,
        // the += on the body's pitch at the end would build up frame after frame, and any angle
        // not reassigned below would hold a stale value.
        this.body.field_3654 = 0.0f;
        this.body.field_3675 = 0.0f;
        this.body.field_3674 = 0.0f;
        this.head.field_3654 = 0.0f;
        this.head.field_3675 = 0.0f;
        this.head.field_3674 = 0.0f;
        this.upperJawBase.field_3654 = 0.0f;
        this.upperJawBase.field_3675 = 0.0f;
        this.upperJawBase.field_3674 = 0.0f;
        this.rostrum.field_3654 = 0.0f;
        this.rostrum.field_3675 = 0.0f;
        this.rostrum.field_3674 = 0.0f;
        this.dorsalFin.field_3654 = 0.0f;
        this.dorsalFin.field_3675 = 0.0f;
        this.dorsalFin.field_3674 = 0.0f;
        this.tailBase.field_3654 = 0.0f;
        this.tailBase.field_3675 = 0.0f;
        this.tailBase.field_3674 = 0.0f;
        this.tailFin.field_3654 = 0.0f;
        this.tailFin.field_3675 = 0.0f;
        this.tailFin.field_3674 = 0.0f;
        this.leftPectoral.field_3654 = 0.0f;
        this.leftPectoral.field_3675 = 0.0f;
        this.leftPectoral.field_3674 = 0.0f;
        this.rightPectoral.field_3654 = 0.0f;
        this.rightPectoral.field_3675 = 0.0f;
        this.rightPectoral.field_3674 = 0.0f;
        // Motion is damped when the fish is out of water.
        float propulsionFactor = entity.method_5799() ? 1.0f : 0.45f;
        float swimAmount = entity.getSwimAnimationStrength() * propulsionFactor;
        // The wave runs faster at higher swim strength. At strength 1 in water, swimAmount is 1
        // and the rate is 0.4 per tick; out of water it is 0.45 and the rate is 0.345.
        float waveTime = animationProgress * (0.3f + swimAmount * 0.1f);
        float spineBend = class_3532.method_15374(waveTime) * 0.08f * swimAmount;
        // The tail base and the spine share one phase. The tail swings by up to 0.55 rad while the
        // spine bends by only 0.08, and both shrink to 0.2475 and 0.036 out of water.
        float tailBeat = class_3532.method_15374(waveTime) * 0.55f * swimAmount;
        // Pectoral fins swing in opposite directions on a slower, smaller wave.
        float finFlap = class_3532.method_15374(waveTime * 0.75f) * 0.04f * propulsionFactor;
        this.body.field_3675 = spineBend;
        // Head follows the look angles only lightly and counters part of the body bend.
        this.head.field_3675 = headYaw * rad * 0.18f - spineBend * 0.35f;
        this.head.field_3654 = headPitch * rad * 0.22f;
        this.upperJawBase.field_3675 = -spineBend * 0.08f;
        this.rostrum.field_3675 = -spineBend * 0.06f;
        this.tailBase.field_3675 = tailBeat;
        // The tail fin runs 0.35 rad ahead of the tail base and swings wider, at 0.95, which gives
        // a whip at the tip.
        this.tailFin.field_3675 = class_3532.method_15374(waveTime + 0.35f) * 0.95f * swimAmount;
        this.leftPectoral.field_3675 = finFlap;
        this.rightPectoral.field_3675 = -finFlap;
        // Gentle pitch bob layered on top of the yaw wave.
        this.body.field_3654 += class_3532.method_15374(waveTime * 0.5f) * 0.03f * propulsionFactor;
    }

    /**
     * Returns the root that was passed to the constructor. The named parts are its children, so
     * the tree is drawn from this part.
     */
    public class_630 method_32008() {
        return this.root;
    }

}
