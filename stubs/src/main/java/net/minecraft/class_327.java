// Stand-in for Minecraft 1.20.1's TextRenderer (intermediary class_327): measures text for layout.
package net.minecraft;

public class class_327 {
    // fontHeight
    public final int field_2000 = 9;

    // getWidth: 6 px per character, 9 px for the wide CJK and full-width ones.
    public int method_1727(String text) {
        // Fixed widths here, where TextRenderer uses each glyph's own width.
        int width = 0;
        for (int i = 0; i < text.length(); ) {
            int codePoint = text.codePointAt(i);
            width += isWide(codePoint) ? 9 : 6;
            i += Character.charCount(codePoint);
        }
        return width;
    }

    private static boolean isWide(int codePoint) {
        return (codePoint >= 0x2E80 && codePoint <= 0xA4CF)
                || (codePoint >= 0xAC00 && codePoint <= 0xD7A3)
                || (codePoint >= 0xF900 && codePoint <= 0xFAFF)
                || (codePoint >= 0xFF00 && codePoint <= 0xFF60);
    }
}
