// Stand-in for Minecraft 1.20.1's MutableText (intermediary class_5250): content, siblings and one formatting.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5250 implements class_2561 {
    private final String literal;
    private final String translationKey;
    private final List<class_2561> siblings = new ArrayList<>();
    private class_124 formatting;

    class_5250(String literal, String translationKey) {
        this.literal = literal;
        this.translationKey = translationKey;
    }

    // append
    public class_5250 method_10852(class_2561 text) {
        siblings.add(text);
        return this;
    }

    // formatted
    public class_5250 method_27692(class_124 formatting) {
        // Each call replaces the last here, while the game merges formattings into the style, so
        // colour and bold both hold.
        this.formatting = formatting;
        return this;
    }

    @Override
    public class_124 getFormatting() {
        return formatting;
    }

    @Override
    public String getString() {
        StringBuilder out = new StringBuilder(literal != null ? literal : class_2477.method_10517().method_4679(translationKey));
        for (class_2561 sibling : siblings) {
            out.append(sibling.getString());
        }
        return out.toString();
    }

    @Override
    public String toString() {
        return getString();
    }
}
