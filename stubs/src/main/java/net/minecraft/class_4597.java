// Stand-in for Minecraft 1.20.1's VertexConsumerProvider (intermediary class_4597): where renderers send what they
// draw. Here that is a flat box on the screen in one colour.
package net.minecraft;

public interface class_4597 {
    // Stands in for getBuffer(layer) plus the vertices sent to it: the box from (x1, y1) to (x2, y2) in screen pixels,
    // filled with argb. texture is the one the box stands for, or null.
    void drawBox(class_2960 texture, float x1, float y1, float x2, float y2, int argb);

    // Stands in for text drawn through the provider (a name label): the text with its top left at (x, y) in
    // screen pixels.
    void drawText(String text, float x, float y, int argb);

    // Immediate: draws each box into its DrawContext as it comes.
    class class_4598 implements class_4597 {
        private final class_332 target;

        public class_4598(class_332 target) {
            this.target = target;
        }

        @Override
        public void drawBox(class_2960 texture, float x1, float y1, float x2, float y2, int argb) {
            target.fillBox(texture, x1, y1, x2, y2, argb);
        }

        @Override
        public void drawText(String text, float x, float y, int argb) {
            target.drawTextAt(text, Math.round(x), Math.round(y), argb);
        }

        // draw: boxes are drawn as they come, so nothing waits here.
        public void method_22993() {
        }
    }
}
