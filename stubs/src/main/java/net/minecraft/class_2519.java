// Stand-in for Minecraft 1.20.1's NbtString, NbtByte, NbtShort, NbtInt and NbtFloat in one plain value holder
// (the real ones are class_2519, class_2481, class_2516, class_2497 and class_2494).
package net.minecraft;

public record class_2519(byte method_10711, Object value) implements class_2520 {
    @Override
    public class_2520 method_10707() {
        return this;
    }

    public Number number() {
        return value instanceof Number n ? n : 0;
    }

    @Override
    public String toString() {
        return switch (method_10711) {
            case 1 -> value + "b";
            case 2 -> value + "s";
            case 5 -> value + "f";
            // No escaping here, unlike NbtString's text form.
            case 8 -> "\"" + value + "\"";
            default -> String.valueOf(value);
        };
    }
}
