// Stand-in for Minecraft 1.20.1's NbtIo (intermediary class_2507): writes and reads a compound in a plain binary
// form of the stand-in's own: a type byte, then the value; a compound's entries carry their names and end with 0.
package net.minecraft;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Unlike Minecraft's NbtIo.write, the file starts straight with the compound's entries, with no
 * root type byte or empty root name before them.
 */
public final class class_2507 {
    private class_2507() {
    }

    public static void write(class_2487 compound, Path file) throws IOException {
        Files.createDirectories(file.getParent());
        try (DataOutputStream out = new DataOutputStream(Files.newOutputStream(file))) {
            writePayload(compound, out);
        }
    }

    public static class_2487 read(Path file) throws IOException {
        try (DataInputStream in = new DataInputStream(Files.newInputStream(file))) {
            return (class_2487) readPayload((byte) 10, in);
        }
    }

    private static void writePayload(class_2520 element, DataOutputStream out) throws IOException {
        if (element instanceof class_2487 compound) {
            for (String key : compound.method_10541()) {
                class_2520 value = compound.method_10580(key);
                out.writeByte(value.method_10711());
                out.writeUTF(key);
                writePayload(value, out);
            }
            out.writeByte(0);
        } else if (element instanceof class_2499 list) {
            out.writeByte(list.method_10601());
            out.writeInt(list.size());
            for (class_2520 entry : list) {
                writePayload(entry, out);
            }
        } else {
            class_2519 value = (class_2519) element;
            // Only byte, short, int, float and string leaf values are handled here and in
            // readPayload, while NbtIo also handles longs, doubles and the array types.
            switch (value.method_10711()) {
                case 1 -> out.writeByte(value.number().byteValue());
                case 2 -> out.writeShort(value.number().shortValue());
                case 3 -> out.writeInt(value.number().intValue());
                case 5 -> out.writeFloat(value.number().floatValue());
                default -> out.writeUTF((String) value.value());
            }
        }
    }

    private static class_2520 readPayload(byte type, DataInputStream in) throws IOException {
        switch (type) {
            case 10 -> {
                class_2487 compound = new class_2487();
                for (byte entryType = in.readByte(); entryType != 0; entryType = in.readByte()) {
                    String key = in.readUTF();
                    compound.method_10566(key, readPayload(entryType, in));
                }
                return compound;
            }
            case 9 -> {
                class_2499 list = new class_2499();
                byte elementType = in.readByte();
                for (int i = in.readInt(); i > 0; i--) {
                    list.add(readPayload(elementType, in));
                }
                return list;
            }
            case 1 -> {
                return new class_2519(type, in.readByte());
            }
            case 2 -> {
                return new class_2519(type, in.readShort());
            }
            case 3 -> {
                return new class_2519(type, in.readInt());
            }
            case 5 -> {
                return new class_2519(type, in.readFloat());
            }
            case 8 -> {
                return new class_2519(type, in.readUTF());
            }
            default -> throw new IOException("Unknown NBT type " + type);
        }
    }
}
