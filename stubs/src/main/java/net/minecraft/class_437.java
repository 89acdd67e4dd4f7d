// Stand-in for Minecraft 1.20.1's Screen (intermediary class_437): a GUI screen with its widgets, sized to the window.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_437 implements class_364, class_4068 {
    private static final int KEY_ESCAPE = 256;

    // title
    protected final class_2561 field_22785;
    // client
    protected class_310 field_22787;
    // width
    public int field_22789;
    // height
    public int field_22790;
    // textRenderer
    protected class_327 field_22793;

    private final List<class_364> children = new ArrayList<>();
    private final List<class_4068> drawables = new ArrayList<>();
    private class_364 focused;
    private boolean dragging;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    public class_2561 getTitle() {
        return field_22785;
    }

    // init(client, width, height): lays the screen out anew at this size.
    public final void method_25423(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22793 = client.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
        this.children.clear();
        this.drawables.clear();
        this.focused = null;
        this.dragging = false;
        this.method_25426();
    }

    // init: subclasses add their widgets here.
    protected void method_25426() {
    }

    // removed: the screen is being replaced or closed.
    public void method_25432() {
    }

    // close
    public void method_25419() {
        this.field_22787.method_1507(null);
    }

    // shouldPause
    public boolean method_25421() {
        return true;
    }

    // shouldCloseOnEsc
    public boolean method_25422() {
        return true;
    }

    // addDrawableChild
    protected <T extends class_364 & class_4068> T method_37063(T child) {
        this.drawables.add(child);
        this.children.add(child);
        return child;
    }

    // The buttons among the children, in the order they were added.
    public List<class_4185> getButtons() {
        List<class_4185> buttons = new ArrayList<>();
        for (class_364 child : children) {
            if (child instanceof class_4185 button) {
                buttons.add(button);
            }
        }
        return buttons;
    }

    // render: draws the drawable children.
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_4068 drawable : drawables) {
            drawable.method_25394(context, mouseX, mouseY, delta);
        }
    }

    // renderBackground: a dark translucent veil over the world, or an opaque dark backdrop without one.
    public void method_25420(class_332 context) {
        if (field_22787 != null && field_22787.field_1687 != null) {
            for (int y = 0; y < field_22790; y++) {
                int alpha = 0xC0 + (0x10 * y) / Math.max(1, field_22790 - 1);
                context.method_25294(0, y, field_22789, y + 1, (alpha << 24) | 0x101010);
            }
        } else {
            // A flat colour stands in for the tiled dirt texture Minecraft shows when no world is
            // loaded.
            context.method_25294(0, 0, field_22789, field_22790, 0xFF201810);
        }
    }

    private class_364 childAt(double mouseX, double mouseY) {
        for (class_364 child : children) {
            if (child.method_25405(mouseX, mouseY)) {
                return child;
            }
        }
        return null;
    }

    // mouseClicked: the first child that takes the click gets the focus.
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        for (class_364 child : children) {
            if (child.method_25402(mouseX, mouseY, button)) {
                this.focused = child;
                if (button == 0) {
                    this.dragging = true;
                }
                return true;
            }
        }
        return false;
    }

    // mouseReleased
    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        if (button == 0) {
            this.dragging = false;
        }
        class_364 child = childAt(mouseX, mouseY);
        return child != null && child.method_25406(mouseX, mouseY, button);
    }

    // mouseDragged: goes to the focused child while the left button that clicked it is held.
    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        if (focused != null && dragging && button == 0) {
            return focused.method_25403(mouseX, mouseY, button, deltaX, deltaY);
        }
        return false;
    }

    // mouseScrolled: goes to the child under the mouse.
    @Override
    public boolean method_25401(double mouseX, double mouseY, double amount) {
        class_364 child = childAt(mouseX, mouseY);
        return child != null && child.method_25401(mouseX, mouseY, amount);
    }

    // keyPressed: Escape closes the screen; other keys go to the focused child.
    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode == KEY_ESCAPE && this.method_25422()) {
            this.method_25419();
            return true;
        }
        // No Tab or arrow-key focus moves here; Minecraft's screen handles those keys before
        // passing others on.
        return focused != null && focused.method_25404(keyCode, scanCode, modifiers);
    }
}
