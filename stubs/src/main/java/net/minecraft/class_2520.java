// Stand-in for Minecraft 1.20.1's NbtElement (intermediary class_2520): one NBT value with its type id.
package net.minecraft;

public interface class_2520 {
    // getType: 1 byte, 2 short, 3 int, 5 float, 8 string, 9 list, 10 compound
    byte method_10711();

    // copy
    class_2520 method_10707();
}
