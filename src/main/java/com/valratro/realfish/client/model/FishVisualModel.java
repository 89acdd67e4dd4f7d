/*
 * Builds and animates one shared part tree for five fish shapes. Each static builder lays out the
 * same named parts in its own sizes on a 128x64 texture: a body carrying head, dorsal fin, anal
 * fin, two pectorals and a tail base, with the tail fin attached to the tail base. Each layer
 * constant names one of those layouts. The constructor looks the parts up by those names in a
 * baked root, so the builders and the lookup must agree on names and nesting. method_2819 resets
 * the rotations it drives, then sets them from sine waves of animationProgress scaled by the
 * entity's swim strength and whether method_5799 holds.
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

/**
 * T is bounded to AbstractBigFishVisualEntity so method_2819 can read getSwimAnimationStrength
 * from the entity it animates.
 */
public class FishVisualModel<T extends AbstractBigFishVisualEntity> extends class_5597<T> {
    /**
     * Five layer ids, one per builder below, all using the "main" layer name and differing only in
     * their path under "realfish".
     */
    public static final class_5601 SHARK_LAYER = new class_5601(new class_2960("realfish", "shark_visual"), "main");
    public static final class_5601 GIANT_TREVALLY_LAYER = new class_5601(new class_2960("realfish", "giant_trevally_visual"), "main");
    public static final class_5601 BLACK_BASS_LAYER = new class_5601(new class_2960("realfish", "black_bass_visual"), "main");
    public static final class_5601 SNAKEHEAD_LAYER = new class_5601(new class_2960("realfish", "snakehead_visual"), "main");
    public static final class_5601 CULTER_LAYER = new class_5601(new class_2960("realfish", "culter_visual"), "main");

    /**
     * The root is kept only so method_32008 can return it. The other fields cache children so
     * method_2819 does not look them up by name on every frame.
     */
    private final class_630 root;
    private final class_630 body;
    private final class_630 head;
    private final class_630 dorsalFin;
    private final class_630 analFin;
    private final class_630 leftPectoral;
    private final class_630 rightPectoral;
    private final class_630 tailBase;
    private final class_630 tailFin;

    /**
     * Every name looked up here must exist in the baked tree. tail_fin is searched under tailBase,
     * not body, so a builder that attached it to body would not be found here.
     */
    public FishVisualModel(class_630 root) {
        this.root = root;
        this.body = root.method_32086("body");
        this.head = body.method_32086("head");
        this.dorsalFin = body.method_32086("dorsal_fin");
        this.analFin = body.method_32086("anal_fin");
        this.leftPectoral = body.method_32086("left_pectoral");
        this.rightPectoral = body.method_32086("right_pectoral");
        this.tailBase = body.method_32086("tail_base");
        this.tailFin = tailBase.method_32086("tail_fin");
    }

    /**
     * Pivots sit on the faces of the parent cuboid, so each part rotates from its joint. The body
     * spans z -16 to 14 (length 30), the head pivots at z -16 and the tail base at 14, and the
     * tail fin's pivot at 15 equals the tail base's length. The pectorals at x ±4.5 sit on the
     * body's sides (width 9), and the dorsal at y -5.5 and anal at 5.5 sit on its top and bottom
     * (height 11).
     */
    public static class_5607 getSharkTexturedModelData() {
        class_5609 modelData = new class_5609();
        class_5610 root = modelData.method_32111();
        // The body cuboid is centred on its pivot in x and y, so the yaw and pitch set in
        // method_2819 turn it about its middle.
        class_5610 body = root.method_32117("body", class_5606.method_32108()
                .method_32101(0, 0)
                .method_32097(-4.5F, -5.5F, -16.0F, 9.0F, 11.0F, 30.0F), class_5603.method_32090(0.0F, 18.5F, 0.0F));

        // Each method_32101 sets the texture offset for the cuboid that follows it. The second
        // cuboid is a narrower snout reaching from z -12 out to -17 in front of the head pivot.
        body.method_32117("head", class_5606.method_32108()
                .method_32101(0, 42)
                .method_32097(-3.1F, -3.2F, -12.0F, 6.2F, 6.4F, 12.0F)
                .method_32101(38, 44)
                .method_32097(-1.2F, -1.1F, -17.0F, 2.4F, 2.2F, 5.0F), class_5603.method_32090(0.0F, -0.2F, -16.0F));

        body.method_32117("dorsal_fin", class_5606.method_32108()
                .method_32101(60, 0)
                .method_32097(-0.5F, -10.0F, -1.0F, 1.0F, 10.0F, 8.0F), class_5603.method_32090(0.0F, -5.5F, -1.0F));

        body.method_32117("anal_fin", class_5606.method_32108()
                .method_32101(60, 18)
                .method_32097(-0.5F, 0.0F, 0.0F, 1.0F, 5.0F, 6.0F), class_5603.method_32090(0.0F, 5.5F, 6.0F));

        // The left pectoral grows in +x from its pivot and the right one in -x from -10 up to 0,
        // so both stick outward and mirror each other.
        body.method_32117("left_pectoral", class_5606.method_32108()
                .method_32101(76, 0)
                .method_32097(0.0F, -0.5F, -1.0F, 10.0F, 1.0F, 6.0F), class_5603.method_32090(4.5F, 3.0F, -6.0F));

        body.method_32117("right_pectoral", class_5606.method_32108()
                .method_32101(76, 7)
                .method_32097(-10.0F, -0.5F, -1.0F, 10.0F, 1.0F, 6.0F), class_5603.method_32090(-4.5F, 3.0F, -6.0F));

        class_5610 tailBase = body.method_32117("tail_base", class_5606.method_32108()
                .method_32101(40, 0)
                .method_32097(-2.5F, -3.5F, 0.0F, 5.0F, 7.0F, 15.0F), class_5603.method_32090(0.0F, 0.0F, 14.0F));

        // Three pieces hang from the end of the tail base: an upper lobe at y -10 to -3, a lower
        // lobe at 3 to 9, and a small centre piece between them.
        tailBase.method_32117("tail_fin", class_5606.method_32108()
                .method_32101(44, 20)
                .method_32097(-0.5F, -10.0F, 1.0F, 1.0F, 7.0F, 9.0F)
                .method_32101(62, 20)
                .method_32097(-0.5F, 3.0F, 1.0F, 1.0F, 6.0F, 8.0F)
                .method_32101(72, 20)
                .method_32097(-0.4F, -3.0F, 5.5F, 0.8F, 6.0F, 2.0F), class_5603.method_32090(0.0F, 0.0F, 15.0F));

        // Every texture offset used above must leave its cuboid inside this 128x64 sheet.
        return class_5607.method_32110(modelData, 128, 64);
    }

    /**
     * The same joint rule holds here. The body spans z -11 to 7, the head pivots at -11, the tail
     * base at 7, and the tail fin at 10, which is the tail base's length.
     */
    public static class_5607 getGiantTrevallyTexturedModelData() {
        class_5609 modelData = new class_5609();
        class_5610 root = modelData.method_32111();
        class_5610 body = root.method_32117("body", class_5606.method_32108()
                .method_32101(0, 0)
                .method_32097(-5.2F, -6.0F, -11.0F, 10.4F, 12.0F, 18.0F), class_5603.method_32090(0.0F, 18.0F, 0.0F));

        body.method_32117("head", class_5606.method_32108()
                .method_32101(0, 32)
                .method_32097(-4.6F, -5.0F, -8.0F, 9.2F, 10.0F, 8.0F), class_5603.method_32090(0.0F, 0.0F, -11.0F));

        body.method_32117("dorsal_fin", class_5606.method_32108()
                .method_32101(58, 0)
                .method_32097(-0.5F, -8.0F, -2.0F, 1.0F, 8.0F, 10.0F), class_5603.method_32090(0.0F, -6.0F, -1.0F));

        body.method_32117("anal_fin", class_5606.method_32108()
                .method_32101(58, 19)
                .method_32097(-0.5F, 0.0F, -1.0F, 1.0F, 6.0F, 9.0F), class_5603.method_32090(0.0F, 6.0F, -1.0F));

        body.method_32117("left_pectoral", class_5606.method_32108()
                .method_32101(82, 0)
                .method_32097(0.0F, -0.5F, -1.0F, 8.0F, 1.0F, 5.0F), class_5603.method_32090(5.1F, 1.8F, -3.0F));

        body.method_32117("right_pectoral", class_5606.method_32108()
                .method_32101(82, 6)
                .method_32097(-8.0F, -0.5F, -1.0F, 8.0F, 1.0F, 5.0F), class_5603.method_32090(-5.1F, 1.8F, -3.0F));

        class_5610 tailBase = body.method_32117("tail_base", class_5606.method_32108()
                .method_32101(36, 30)
                .method_32097(-2.2F, -2.8F, 0.0F, 4.4F, 5.6F, 10.0F), class_5603.method_32090(0.0F, 0.0F, 7.0F));

        tailBase.method_32117("tail_fin", class_5606.method_32108()
                .method_32101(64, 34)
                .method_32097(-0.6F, -8.0F, 0.0F, 1.2F, 6.0F, 8.0F)
                .method_32101(82, 34)
                .method_32097(-0.6F, 2.0F, 0.0F, 1.2F, 6.0F, 8.0F)
                .method_32101(96, 34)
                .method_32097(-0.5F, -2.0F, 3.0F, 1.0F, 4.0F, 2.0F), class_5603.method_32090(0.0F, 0.0F, 10.0F));

        return class_5607.method_32110(modelData, 128, 64);
    }

    /**
     * The body spans z -12 to 12 and the tail fin pivots at 11, the tail base's length. The dorsal
     * fin has two cuboids, a taller front one at z -4..4 and a lower rear one at 4..12. The tail
     * fin is one cuboid spanning y -7 to 7 instead of separate lobes.
     */
    public static class_5607 getSnakeheadTexturedModelData() {
        class_5609 modelData = new class_5609();
        class_5610 root = modelData.method_32111();
        class_5610 body = root.method_32117("body", class_5606.method_32108()
                .method_32101(0, 0)
                .method_32097(-4.2F, -4.5F, -12.0F, 8.4F, 9.0F, 24.0F), class_5603.method_32090(0.0F, 19.0F, 0.0F));

        body.method_32117("head", class_5606.method_32108()
                .method_32101(0, 28)
                .method_32097(-3.8F, -3.6F, -8.0F, 7.6F, 7.2F, 8.0F)
                .method_32101(30, 28)
                .method_32097(-2.8F, -1.8F, -10.0F, 5.6F, 2.8F, 2.0F), class_5603.method_32090(0.0F, 0.0F, -12.0F));

        body.method_32117("dorsal_fin", class_5606.method_32108()
                .method_32101(54, 0)
                .method_32097(-0.5F, -7.0F, -4.0F, 1.0F, 7.0F, 8.0F)
                .method_32101(68, 0)
                .method_32097(-0.5F, -5.0F, 4.0F, 1.0F, 5.0F, 8.0F), class_5603.method_32090(0.0F, -4.5F, -1.0F));

        body.method_32117("anal_fin", class_5606.method_32108()
                .method_32101(54, 12)
                .method_32097(-0.5F, 0.0F, 2.0F, 1.0F, 4.0F, 6.0F), class_5603.method_32090(0.0F, 4.5F, 0.0F));

        body.method_32117("left_pectoral", class_5606.method_32108()
                .method_32101(82, 0)
                .method_32097(0.0F, -0.5F, -1.0F, 6.0F, 1.0F, 4.0F), class_5603.method_32090(4.2F, 2.6F, -4.0F));

        body.method_32117("right_pectoral", class_5606.method_32108()
                .method_32101(82, 5)
                .method_32097(-6.0F, -0.5F, -1.0F, 6.0F, 1.0F, 4.0F), class_5603.method_32090(-4.2F, 2.6F, -4.0F));

        class_5610 tailBase = body.method_32117("tail_base", class_5606.method_32108()
                .method_32101(52, 22)
                .method_32097(-1.8F, -2.5F, 0.0F, 3.6F, 5.0F, 11.0F), class_5603.method_32090(0.0F, 0.0F, 12.0F));

        tailBase.method_32117("tail_fin", class_5606.method_32108()
                .method_32101(74, 22)
                .method_32097(-0.5F, -7.0F, 0.0F, 1.0F, 14.0F, 7.0F), class_5603.method_32090(0.0F, 0.0F, 11.0F));

        return class_5607.method_32110(modelData, 128, 64);
    }

    /**
     * The tail fin uses the same three cuboids and texture offsets as the giant trevally. Its
     * pivot sits at 13 to match this longer tail base, and the body spans z -15 to 13.
     */
    public static class_5607 getCulterTexturedModelData() {
        class_5609 modelData = new class_5609();
        class_5610 root = modelData.method_32111();
        class_5610 body = root.method_32117("body", class_5606.method_32108()
                .method_32101(0, 0)
                .method_32097(-4.6F, -4.2F, -15.0F, 9.2F, 8.4F, 28.0F), class_5603.method_32090(0.0F, 19.0F, 0.0F));

        body.method_32117("head", class_5606.method_32108()
                .method_32101(0, 32)
                .method_32097(-3.9F, -3.4F, -8.0F, 7.8F, 6.8F, 8.0F), class_5603.method_32090(0.0F, 0.0F, -15.0F));

        body.method_32117("dorsal_fin", class_5606.method_32108()
                .method_32101(58, 0)
                .method_32097(-0.5F, -5.0F, -3.0F, 1.0F, 5.0F, 11.0F), class_5603.method_32090(0.0F, -4.2F, -2.0F));

        body.method_32117("anal_fin", class_5606.method_32108()
                .method_32101(58, 19)
                .method_32097(-0.5F, 0.0F, 0.0F, 1.0F, 4.0F, 9.0F), class_5603.method_32090(0.0F, 4.2F, 0.0F));

        body.method_32117("left_pectoral", class_5606.method_32108()
                .method_32101(82, 0)
                .method_32097(0.0F, -0.5F, -1.0F, 7.0F, 1.0F, 4.0F), class_5603.method_32090(4.6F, 2.0F, -6.0F));

        body.method_32117("right_pectoral", class_5606.method_32108()
                .method_32101(82, 6)
                .method_32097(-7.0F, -0.5F, -1.0F, 7.0F, 1.0F, 4.0F), class_5603.method_32090(-4.6F, 2.0F, -6.0F));

        class_5610 tailBase = body.method_32117("tail_base", class_5606.method_32108()
                .method_32101(36, 30)
                .method_32097(-1.8F, -2.2F, 0.0F, 3.6F, 4.4F, 13.0F), class_5603.method_32090(0.0F, 0.0F, 13.0F));

        tailBase.method_32117("tail_fin", class_5606.method_32108()
                .method_32101(64, 34)
                .method_32097(-0.6F, -8.0F, 0.0F, 1.2F, 6.0F, 8.0F)
                .method_32101(82, 34)
                .method_32097(-0.6F, 2.0F, 0.0F, 1.2F, 6.0F, 8.0F)
                .method_32101(96, 34)
                .method_32097(-0.5F, -2.0F, 3.0F, 1.0F, 4.0F, 2.0F), class_5603.method_32090(0.0F, 0.0F, 13.0F));

        return class_5607.method_32110(modelData, 128, 64);
    }

    /**
     * The body spans z -10 to 8. The head pivots at -10, and both the tail base and the tail fin
     * pivot at 8, the latter matching the tail base's length of 8.
     */
    public static class_5607 getBlackBassTexturedModelData() {
        class_5609 modelData = new class_5609();
        class_5610 root = modelData.method_32111();
        class_5610 body = root.method_32117("body", class_5606.method_32108()
                .method_32101(0, 0)
                .method_32097(-4.0F, -4.8F, -10.0F, 8.0F, 9.6F, 18.0F), class_5603.method_32090(0.0F, 19.0F, 0.0F));

        body.method_32117("head", class_5606.method_32108()
                .method_32101(0, 28)
                .method_32097(-3.6F, -3.8F, -7.0F, 7.2F, 7.6F, 7.0F)
                .method_32101(30, 28)
                .method_32097(-2.6F, -2.0F, -9.0F, 5.2F, 3.0F, 2.0F), class_5603.method_32090(0.0F, 0.0F, -10.0F));

        body.method_32117("dorsal_fin", class_5606.method_32108()
                .method_32101(54, 0)
                .method_32097(-0.5F, -6.0F, -3.0F, 1.0F, 6.0F, 5.0F)
                .method_32101(68, 0)
                .method_32097(-0.5F, -4.0F, 2.0F, 1.0F, 4.0F, 5.0F), class_5603.method_32090(0.0F, -4.8F, -1.0F));

        body.method_32117("anal_fin", class_5606.method_32108()
                .method_32101(54, 12)
                .method_32097(-0.5F, 0.0F, 1.0F, 1.0F, 4.0F, 5.0F), class_5603.method_32090(0.0F, 4.8F, 0.0F));

        body.method_32117("left_pectoral", class_5606.method_32108()
                .method_32101(82, 0)
                .method_32097(0.0F, -0.5F, -1.0F, 6.0F, 1.0F, 4.0F), class_5603.method_32090(4.0F, 2.8F, -3.0F));

        body.method_32117("right_pectoral", class_5606.method_32108()
                .method_32101(82, 5)
                .method_32097(-6.0F, -0.5F, -1.0F, 6.0F, 1.0F, 4.0F), class_5603.method_32090(-4.0F, 2.8F, -3.0F));

        class_5610 tailBase = body.method_32117("tail_base", class_5606.method_32108()
                .method_32101(52, 22)
                .method_32097(-1.8F, -2.2F, 0.0F, 3.6F, 4.4F, 8.0F), class_5603.method_32090(0.0F, 0.0F, 8.0F));

        tailBase.method_32117("tail_fin", class_5606.method_32108()
                .method_32101(74, 22)
                .method_32097(-0.6F, -5.0F, 0.0F, 1.2F, 10.0F, 6.0F), class_5603.method_32090(0.0F, 0.0F, 8.0F));

        return class_5607.method_32110(modelData, 128, 64);
    }

    /**
     * Runs before each render with the entity's current values. limbAngle and limbDistance are not
     * read.
     */
    @Override
    public void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
        // degrees to radians
        float rad = 0.017453292F;

        this.body.field_3654 = 0.0F;
        this.body.field_3675 = 0.0F;
        this.head.field_3654 = 0.0F;
        this.head.field_3675 = 0.0F;
        this.dorsalFin.field_3654 = 0.0F;
        this.dorsalFin.field_3675 = 0.0F;
        this.analFin.field_3654 = 0.0F;
        this.analFin.field_3675 = 0.0F;
        this.tailBase.field_3654 = 0.0F;
        this.tailBase.field_3675 = 0.0F;
        this.tailFin.field_3654 = 0.0F;
        this.tailFin.field_3675 = 0.0F;
        this.leftPectoral.field_3654 = 0.0F;
        this.leftPectoral.field_3675 = 0.0F;
        this.leftPectoral.field_3674 = 0.0F;
        this.rightPectoral.field_3654 = 0.0F;
        this.rightPectoral.field_3675 = 0.0F;
        this.rightPectoral.field_3674 = 0.0F;

        // Out of water every wave is damped. With getSwimAnimationStrength() = 1, swimStrength is
        // 1.0 in water but 0.45 out of it.
        float waterFactor = entity.method_5799() ? 1.0F : 0.45F;
        float swimStrength = entity.getSwimAnimationStrength() * waterFactor;
        // Stronger swimming also quickens the wave. The rate is 0.38 per unit of progress at
        // strength 1 and 0.325 at strength 0.45.
        float wave = animationProgress * (0.28F + swimStrength * 0.1F);
        // All three waves share one phase. The tail swings 7.5 times as far as the body (0.45
        // against 0.06 rad at full strength). finWave is scaled only by waterFactor, so the
        // pectorals still move when swimStrength is 0.
        float bodyWave = class_3532.method_15374(wave) * 0.06F * swimStrength;
        float tailWave = class_3532.method_15374(wave) * 0.45F * swimStrength;
        float finWave = class_3532.method_15374(wave * 0.85F) * 0.06F * waterFactor;

        this.body.field_3675 = bodyWave;
        // The head follows headYaw at 12% and turns against the body wave by 20% of it. With
        // headYaw 40 and bodyWave 0, that gives 40 × 0.017453292 × 0.12 ≈ 0.084 rad.
        this.head.field_3675 = headYaw * rad * 0.12F - bodyWave * 0.2F;
        this.head.field_3654 = headPitch * rad * 0.14F;
        this.tailBase.field_3675 = tailWave;
        // The tail fin runs 0.35 rad behind the tail base's wave with a larger amplitude of 0.85.
        // As a child of tailBase, its yaw adds to the base's, so the tip lags and overshoots.
        this.tailFin.field_3675 = class_3532.method_15374(wave + 0.35F) * 0.85F * swimStrength;
        // The pectorals rest splayed at ∓0.18 rad of roll. The opposite signs keep the two fins
        // mirrored while finWave moves them.
        this.leftPectoral.field_3674 = -0.18F + finWave;
        this.rightPectoral.field_3674 = 0.18F - finWave;
        this.body.field_3654 += class_3532.method_15374(wave * 0.5F) * 0.02F * waterFactor;
    }

    /**
     * Hands the renderer the root passed to the constructor. Rendering it draws the whole tree,
     * children included.
     */
    public class_630 method_32008() {
        return root;
    }
}
