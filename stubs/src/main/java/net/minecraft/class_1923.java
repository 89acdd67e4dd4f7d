// Stand-in for Minecraft 1.20.1's ChunkPos (intermediary class_1923): a chunk's coordinates.
package net.minecraft;

public class class_1923 {
    public final int field_9181;
    public final int field_9180;

    public class_1923(class_2338 pos) {
        this.field_9181 = pos.method_10263() >> 4;
        this.field_9180 = pos.method_10260() >> 4;
    }

    // toLong
    public long method_8324() {
        return (long) field_9181 & 0xFFFFFFFFL | ((long) field_9180 & 0xFFFFFFFFL) << 32;
    }
}
