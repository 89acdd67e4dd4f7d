// Stand-in for Minecraft 1.20.1's NbtCompound (intermediary class_2487): named NBT values.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class class_2487 implements class_2520 {
    /**
     * Here getKeys and toString follow insertion order, while the game's compound is backed by a
     * HashMap, whose order is not insertion order.
     */
    private final Map<String, class_2520> entries = new LinkedHashMap<>();

    @Override
    public byte method_10711() {
        return 10;
    }

    @Override
    public class_2487 method_10707() {
        class_2487 copy = new class_2487();
        entries.forEach((key, value) -> copy.entries.put(key, value.method_10707()));
        return copy;
    }

    // getKeys
    public Set<String> method_10541() {
        return entries.keySet();
    }

    // contains
    public boolean method_10545(String key) {
        return entries.containsKey(key);
    }

    // get
    public class_2520 method_10580(String key) {
        return entries.get(key);
    }

    // put
    public class_2520 method_10566(String key, class_2520 value) {
        return entries.put(key, value);
    }

    // putInt
    public void method_10569(String key, int value) {
        entries.put(key, new class_2519((byte) 3, value));
    }

    // putShort
    public void method_10575(String key, short value) {
        entries.put(key, new class_2519((byte) 2, value));
    }

    // putFloat
    public void method_10548(String key, float value) {
        entries.put(key, new class_2519((byte) 5, value));
    }

    // putBoolean
    public void method_10556(String key, boolean value) {
        entries.put(key, new class_2519((byte) 1, (byte) (value ? 1 : 0)));
    }

    // putString
    public void method_10582(String key, String value) {
        entries.put(key, new class_2519((byte) 8, value));
    }

    private Number number(String key) {
        return entries.get(key) instanceof class_2519 value ? value.number() : 0;
    }

    // getInt
    public int method_10550(String key) {
        return number(key).intValue();
    }

    // getShort
    public short method_10568(String key) {
        return number(key).shortValue();
    }

    // getFloat
    public float method_10583(String key) {
        return number(key).floatValue();
    }

    // getBoolean
    public boolean method_10577(String key) {
        return number(key).byteValue() != 0;
    }

    // getString
    public String method_10558(String key) {
        return entries.get(key) instanceof class_2519 value && value.method_10711() == 8 ? (String) value.value() : "";
    }

    // getCompound
    public class_2487 method_10562(String key) {
        return entries.get(key) instanceof class_2487 compound ? compound : new class_2487();
    }

    // getList(key, element type): an empty list where the key holds no list of that type
    public class_2499 method_10554(String key, int type) {
        if (entries.get(key) instanceof class_2499 list && (list.isEmpty() || list.method_10601() == type)) {
            return list;
        }
        return new class_2499();
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder("{");
        // Keys are written bare, even with spaces or other characters, while the game quotes such
        // keys in its SNBT output.
        entries.forEach((key, value) -> out.append(out.length() > 1 ? "," : "").append(key).append(':').append(value));
        return out.append('}').toString();
    }
}
