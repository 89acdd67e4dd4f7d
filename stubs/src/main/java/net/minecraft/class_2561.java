// Stand-in for Minecraft 1.20.1's Text (intermediary class_2561): literal and translatable chat text.
package net.minecraft;

public interface class_2561 {
    // literal
    static class_5250 method_43470(String text) {
        return new class_5250(text, null);
    }

    // translatable
    static class_5250 method_43471(String key) {
        return new class_5250(null, key);
    }

    // empty
    static class_5250 method_43473() {
        return new class_5250("", null);
    }

    String getString();

    // the colour that applies to the text, or null
    class_124 getFormatting();
}
