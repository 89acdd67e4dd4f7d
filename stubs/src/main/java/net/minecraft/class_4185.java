// Stand-in for Minecraft 1.20.1's ButtonWidget (intermediary class_4185): a labelled box that runs its action
// when pressed.
package net.minecraft;

/**
 * Keys never press this stub's button, unlike the game's, which presses a focused active button on
 * Enter or Space.
 */
public class class_4185 implements class_364, class_4068 {
    private final class_2561 message;
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private final class_4241 onPress;
    public boolean active = true;
    public boolean visible = true;

    protected class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
        this.onPress = onPress;
    }

    // builder
    public static class_7845 method_46430(class_2561 message, class_4241 onPress) {
        return new class_7845(message, onPress);
    }

    public class_2561 getMessage() {
        return message;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void onPress() {
        onPress.onPress(this);
    }

    // isMouseOver
    @Override
    public boolean method_25405(double mouseX, double mouseY) {
        return visible && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    // mouseClicked: a left click on an active button presses it.
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (active && button == 0 && method_25405(mouseX, mouseY)) {
            // No click sound plays here, unlike the game's button, which plays one before running
            // the action.
            onPress();
            return true;
        }
        return false;
    }

    // render: a bordered box, lighter under the mouse, with the label centred.
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        if (!visible) {
            return;
        }
        boolean hovered = method_25405(mouseX, mouseY);
        int border = active && hovered ? 0xFFFFFFFF : 0xFF000000;
        int face = !active ? 0xFF2C2C2C : hovered ? 0xFF8A8A8A : 0xFF6E6E6E;
        // Flat fills stand in for the game's textured button face.
        context.method_25294(x, y, x + width, y + height, border);
        context.method_25294(x + 1, y + 1, x + width - 1, y + height - 1, face);
        class_327 textRenderer = class_310.method_1551().field_1772;
        int textColor = active ? 0xFFFFFF : 0xA0A0A0;
        context.method_27534(textRenderer, message, x + width / 2, y + (height - 8) / 2, textColor);
    }

    // PressAction
    @FunctionalInterface
    public interface class_4241 {
        void onPress(class_4185 button);
    }

    // Builder
    public static class class_7845 {
        private final class_2561 message;
        private final class_4241 onPress;
        private int x;
        private int y;
        private int width = 150;
        private int height = 20;

        public class_7845(class_2561 message, class_4241 onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        // dimensions
        public class_7845 method_46434(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        // build
        public class_4185 method_46431() {
            return new class_4185(x, y, width, height, message, onPress);
        }
    }
}
