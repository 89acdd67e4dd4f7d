// Stand-in for Minecraft 1.20.1's KeyBinding (intermediary class_304): a named key that counts its presses.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_304 {
    private static final List<class_304> ALL = new ArrayList<>();

    private final String translationKey;
    private final class_3675.class_307 type;
    private final int code;
    private final String category;
    private boolean pressed;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.translationKey = translationKey;
        this.type = type;
        this.code = code;
        this.category = category;
        ALL.add(this);
    }

    // The host's key event: every binding bound to this key counts one press.
    public static void onKeyPressed(class_3675.class_307 type, int code) {
        for (class_304 binding : ALL) {
            if (binding.type == type && binding.code == code) {
                binding.press();
            }
        }
    }

    // The host's key state: every binding bound to this key is held down or let go.
    public static void setKeyPressed(class_3675.class_307 type, int code, boolean pressed) {
        for (class_304 binding : ALL) {
            if (binding.type == type && binding.code == code) {
                binding.setPressed(pressed);
            }
        }
    }

    public static List<class_304> all() {
        return Collections.unmodifiableList(ALL);
    }

    // Counts one press, to be taken by wasPressed.
    public void press() {
        timesPressed++;
    }

    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    public boolean isPressed() {
        return pressed;
    }

    // wasPressed: takes one counted press, if any.
    public boolean method_1436() {
        if (timesPressed == 0) {
            return false;
        }
        timesPressed--;
        return true;
    }

    public String getTranslationKey() {
        return translationKey;
    }

    public class_3675.class_307 getType() {
        return type;
    }

    public int getCode() {
        return code;
    }

    public String getCategory() {
        return category;
    }

    @Override
    public String toString() {
        return translationKey + " (" + type + " " + code + ", " + category + ")";
    }
}
