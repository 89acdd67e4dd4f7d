// Stand-in for Minecraft 1.20.1's Formatting (intermediary class_124): the chat colours the mod uses.
package net.minecraft;

public enum class_124 {
    field_1054("YELLOW", 0xFFFF55),
    field_1068("WHITE", 0xFFFFFF),
    field_1075("AQUA", 0x55FFFF),
    field_1080("GRAY", 0xAAAAAA),
    field_1061("RED", 0xFF5555);

    private final String displayName;
    private final int colorValue;

    class_124(String displayName, int colorValue) {
        this.displayName = displayName;
        this.colorValue = colorValue;
    }

    // getColorValue
    public Integer method_532() {
        return colorValue;
    }

    @Override
    public String toString() {
        return displayName;
    }
}
