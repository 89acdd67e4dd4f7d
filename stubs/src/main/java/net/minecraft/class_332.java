// Stand-in for Minecraft 1.20.1's DrawContext (intermediary class_332): draws boxes and text into an ARGB image
// and records each text and entity box it draws.
package net.minecraft;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joml.Vector3f;

public class class_332 {
    // A text as drawn: its screen position and 0xRRGGBB colour.
    public record DrawnText(String text, int x, int y, int color) {
    }

    // A box a renderer drew for an entity (texture may be null), in screen pixels, with its ARGB colour.
    public record DrawnBox(class_2960 texture, int x1, int y1, int x2, int y2, int argb) {
    }

    private final BufferedImage image;
    private final int[] pixels;
    private final class_4587 matrices = new class_4587();
    private final class_4597.class_4598 vertexConsumers;
    private final List<DrawnText> texts = new ArrayList<>();
    private final List<DrawnBox> boxes = new ArrayList<>();
    private Graphics2D graphics;

    public class_332(int width, int height) {
        this.image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        this.pixels = ((DataBufferInt) image.getRaster().getDataBuffer()).getData();
        this.vertexConsumers = new class_4597.class_4598(this);
    }

    public BufferedImage getImage() {
        return image;
    }

    public List<DrawnText> getDrawnTexts() {
        return Collections.unmodifiableList(texts);
    }

    public List<DrawnBox> getDrawnBoxes() {
        return Collections.unmodifiableList(boxes);
    }

    // getMatrices
    public class_4587 method_51448() {
        return matrices;
    }

    // getVertexConsumers
    public class_4597.class_4598 method_51450() {
        return vertexConsumers;
    }

    // draw: flushes what the vertex consumers hold.
    public void method_51452() {
        vertexConsumers.method_22993();
    }

    private Vector3f toScreen(float x, float y) {
        return matrices.getTopMatrix().transformPosition(new Vector3f(x, y, 0.0f));
    }

    // fill: the rectangle between the two corners, through the current matrix, blended over what is there.
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        Vector3f a = toScreen(x1, y1);
        Vector3f b = toScreen(x2, y2);
        fillPixels(Math.round(Math.min(a.x, b.x)), Math.round(Math.min(a.y, b.y)),
                Math.round(Math.max(a.x, b.x)), Math.round(Math.max(a.y, b.y)), color);
    }

    // An entity box already in screen pixels (from the vertex consumers), recorded and filled.
    void fillBox(class_2960 texture, float x1, float y1, float x2, float y2, int argb) {
        int left = Math.round(Math.min(x1, x2));
        int top = Math.round(Math.min(y1, y2));
        int right = Math.max(left + 1, Math.round(Math.max(x1, x2)));
        int bottom = Math.max(top + 1, Math.round(Math.max(y1, y2)));
        boxes.add(new DrawnBox(texture, left, top, right, bottom, argb));
        fillPixels(left, top, right, bottom, argb);
    }

    private void fillPixels(int x1, int y1, int x2, int y2, int argb) {
        int width = image.getWidth();
        int height = image.getHeight();
        int left = Math.max(0, x1);
        int top = Math.max(0, y1);
        int right = Math.min(width, x2);
        int bottom = Math.min(height, y2);
        for (int y = top; y < bottom; y++) {
            for (int x = left; x < right; x++) {
                pixels[y * width + x] = blend(argb, pixels[y * width + x]);
            }
        }
    }

    // Source-over blending of two unpremultiplied ARGB colours.
    private static int blend(int src, int dst) {
        int sa = src >>> 24;
        if (sa == 255) {
            return src;
        }
        if (sa == 0) {
            return dst;
        }
        int da = dst >>> 24;
        int keep = da * (255 - sa) / 255;
        int outA = sa + keep;
        int r = (((src >> 16) & 0xFF) * sa + ((dst >> 16) & 0xFF) * keep) / outA;
        int g = (((src >> 8) & 0xFF) * sa + ((dst >> 8) & 0xFF) * keep) / outA;
        int b = ((src & 0xFF) * sa + (dst & 0xFF) * keep) / outA;
        return (outA << 24) | (r << 16) | (g << 8) | b;
    }

    // drawCenteredTextWithShadow
    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        int width = textRenderer.method_1727(text.getString());
        method_27535(textRenderer, text, centerX - width / 2, y, color);
    }

    // drawTextWithShadow: returns the x just past the text and its shadow.
    public int method_27535(class_327 textRenderer, class_2561 text, int x, int y, int color) {
        String string = text.getString();
        int argb = textColor(text, color);
        Vector3f at = toScreen(x, y);
        int sx = Math.round(at.x);
        int sy = Math.round(at.y);
        texts.add(new DrawnText(string, sx, sy, argb & 0xFFFFFF));
        int shadow = (argb & 0xFF000000) | ((argb & 0xFCFCFC) >> 2);
        paintText(string, sx + 1, sy + 1, shadow);
        paintText(string, sx, sy, argb);
        return x + textRenderer.method_1727(string) + 1;
    }

    // A text already in screen pixels (from the vertex consumers), recorded and drawn without shadow.
    void drawTextAt(String string, int x, int y, int argb) {
        texts.add(new DrawnText(string, x, y, argb & 0xFFFFFF));
        paintText(string, x, y, argb);
    }

    // The text's own formatting colour wins over the given one; a colour given without alpha is opaque.
    private static int textColor(class_2561 text, int color) {
        if ((color & 0xFC000000) == 0) {
            color |= 0xFF000000;
        }
        class_124 formatting = text.getFormatting();
        if (formatting != null && formatting.method_532() != null) {
            color = (color & 0xFF000000) | formatting.method_532();
        }
        return color;
    }

    private void paintText(String string, int x, int y, int argb) {
        if (string.isEmpty()) {
            return;
        }
        if (graphics == null) {
            graphics = image.createGraphics();
            // A system monospaced font, not Minecraft's own, so painted glyphs need not span the
            // widths class_327 gives.
            graphics.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 9));
        }
        graphics.setColor(new Color(argb, true));
        graphics.drawString(string, x, y + 8);
    }
}
