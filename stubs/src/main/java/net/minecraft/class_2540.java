// Stand-in for Minecraft 1.20.1's PacketByteBuf (intermediary class_2540): a growable byte buffer with
// separate read and write positions, for the values the mod writes and reads.
package net.minecraft;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Values are kept in one byte array that doubles in size as needed.
 */
public class class_2540 {
    private byte[] bytes = new byte[64];
    private int writerIndex;
    private int readerIndex;

    private void ensure(int extra) {
        if (writerIndex + extra > bytes.length) {
            bytes = Arrays.copyOf(bytes, Math.max(bytes.length * 2, writerIndex + extra));
        }
    }

    private ByteBuffer take(int size) {
        if (readerIndex + size > writerIndex) {
            throw new IndexOutOfBoundsException("readerIndex(" + readerIndex + ") + length(" + size + ") exceeds writerIndex(" + writerIndex + ")");
        }
        ByteBuffer view = ByteBuffer.wrap(bytes, readerIndex, size);
        readerIndex += size;
        return view;
    }

    public class_2540 writeBoolean(boolean value) {
        ensure(1);
        bytes[writerIndex++] = (byte) (value ? 1 : 0);
        return this;
    }

    public boolean readBoolean() {
        return take(1).get() != 0;
    }

    public class_2540 writeInt(int value) {
        ensure(4);
        ByteBuffer.wrap(bytes, writerIndex, 4).putInt(value);
        writerIndex += 4;
        return this;
    }

    public int readInt() {
        return take(4).getInt();
    }

    public class_2540 writeFloat(float value) {
        return writeInt(Float.floatToIntBits(value));
    }

    public float readFloat() {
        return Float.intBitsToFloat(readInt());
    }

    // writeString: a length, then UTF-8
    public class_2540 method_10814(String value) {
        // The length goes as a fixed four-byte int, where PacketByteBuf writes a VarInt, so these
        // bytes differ from Minecraft's.
        byte[] utf8 = value.getBytes(StandardCharsets.UTF_8);
        writeInt(utf8.length);
        ensure(utf8.length);
        System.arraycopy(utf8, 0, bytes, writerIndex, utf8.length);
        writerIndex += utf8.length;
        return this;
    }

    // readString
    public String method_19772() {
        // No maximum string length is checked here.
        int length = readInt();
        ByteBuffer view = take(length);
        return new String(view.array(), view.position(), length, StandardCharsets.UTF_8);
    }

    public int readableBytes() {
        return writerIndex - readerIndex;
    }

    // a new buffer holding this one's unread bytes, as a packet that crosses to the other side
    public class_2540 copy() {
        class_2540 copy = new class_2540();
        copy.ensure(readableBytes());
        System.arraycopy(bytes, readerIndex, copy.bytes, 0, readableBytes());
        copy.writerIndex = readableBytes();
        return copy;
    }
}
