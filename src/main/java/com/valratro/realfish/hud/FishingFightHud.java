/*
 * Draws the fight indicator on the HUD from the last HudSyncData passed to setData. It shows a
 * centre dot coloured by line speed and a white arc whose length is the fraction of line left.
 * init must run once to register render. Nothing is drawn while the data is null or inactive.
 */
package com.valratro.realfish.hud;

import com.valratro.realfish.FishingFightNetworking;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_310;
import net.minecraft.class_332;

public class FishingFightHud {
    /**
     * Starts as an empty instance, not null. setData swaps the whole reference, and render reads
     * it on every frame.
     */
    private static FishingFightNetworking.HudSyncData data = new FishingFightNetworking.HudSyncData();

    public static void init() {
        HudRenderCallback.EVENT.register((context, tickDelta) -> render(context));
    }

    public static void setData(FishingFightNetworking.HudSyncData newData) {
        data = newData;
    }

    private static void render(class_332 context) {
        if (data == null || !data.active) return;

        class_310 client = class_310.method_1551();
        if (client == null || client.method_22683() == null) return;

        int screenWidth = client.method_22683().method_4486();
        int screenHeight = client.method_22683().method_4502();

        int cx = screenWidth / 2;
        int cy = screenHeight - 38;

        // ===== 中间红点 =====
        int ballRadius = 6;

        int ballColor;
        // The thresholds are strict: exactly 0.08 draws yellow and exactly 0.01 draws gray. A
        // speed of 0.05, for example, draws yellow.
        if (data.lineSpeed > 0.08F) {
            ballColor = 0xFFFF4040; // 红色
        } else if (data.lineSpeed > 0.01F) {
            ballColor = 0xFFFFD040; // 黄色
        } else {
            ballColor = 0xFF808080; // 灰色
        }

        fillCircle(context, cx, cy, ballRadius, ballColor);

        // ===== 外圈圆环 =====
        // 表示剩余线长比例
        int ringRadius = 12;
        int ringThickness = 3;

        float remainRatio = 1.0F;
        // A cap of zero or below skips the division and draws a full ring. Otherwise, 30 used of
        // 120 gives 0.75; using more than the cap goes negative and is clamped to 0.
        if (data.lineCap > 0.0F) {
            remainRatio = 1.0F - (data.lineUsed / data.lineCap);
        }
        if (remainRatio < 0.0F) remainRatio = 0.0F;
        if (remainRatio > 1.0F) remainRatio = 1.0F;

        drawRingArc(context, cx, cy, ringRadius, ringThickness, remainRatio, 0xFFFFFFFF);
    }

    private static void fillCircle(class_332 context, int cx, int cy, int radius, int color) {
        // Fills a 1×1 pixel at each offset in the bounding square whose squared distance is within
        // radius², edge included. For radius 6 that means 169 offsets are checked.
        for (int x = -radius; x <= radius; x++) {
            for (int y = -radius; y <= radius; y++) {
                if (x * x + y * y <= radius * radius) {
                    context.method_25294(cx + x, cy + y, cx + x + 1, cy + y + 1, color);
                }
            }
        }
    }

    private static void drawRingArc(class_332 context, int cx, int cy, int radius, int thickness, float ratio, int color) {
        // Takes one step per whole degree, starting at -90, which is straight up because screen y
        // grows downward, and turning clockwise. A ratio of 0.75 gives 270 steps, and each step
        // draws 2×2 dots at radii 12, 11 and 10.
        int maxAngle = (int) (360.0F * ratio);
        for (int angle = -90; angle < -90 + maxAngle; angle++) {
            double rad = Math.toRadians(angle);
            for (int t = 0; t < thickness; t++) {
                int r = radius - t;
                int x = cx + (int) Math.round(Math.cos(rad) * r);
                int y = cy + (int) Math.round(Math.sin(rad) * r);
                context.method_25294(x, y, x + 2, y + 2, color);
            }
        }
    }
}
