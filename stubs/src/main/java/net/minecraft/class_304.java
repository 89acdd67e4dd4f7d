// Stand-in for Minecraft 1.20.1's KeyBinding (intermediary class_304): a named key that counts its presses.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    private static final List<class_304> ALL = new ArrayList<>();

    private final String translationKey;
    private final class_3675.class_307 type;
    private final int code;
    private final String category;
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
        // Presses every match, where KeyBinding presses only the last one registered for that key.
        for (class_304 binding : ALL) {
            if (binding.type == type && binding.code == code) {
                binding.press();
            }
        }
    }

    // Counts one press, to be taken by wasPressed.
    public void press() {
        timesPressed++;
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

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return translationKey + " (" + type + " " + code + ", " + category + ")";
    }
}
