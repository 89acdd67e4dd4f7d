// Stand-in for Minecraft 1.20.1's ChunkTicketType (intermediary class_3230): a named kind of chunk ticket.
package net.minecraft;

import java.util.Comparator;

/**
 * The comparator and expiry are stored but never read, so tickets never expire here.
 */
public class class_3230<T> {
    private final String name;
    private final Comparator<T> argumentComparator;
    private final long expiryTicks;

    private class_3230(String name, Comparator<T> argumentComparator, long expiryTicks) {
        this.name = name;
        this.argumentComparator = argumentComparator;
        this.expiryTicks = expiryTicks;
    }

    // create
    public static <T> class_3230<T> method_20628(String name, Comparator<T> argumentComparator, int expiryTicks) {
        return new class_3230<>(name, argumentComparator, expiryTicks);
    }

    @Override
    public String toString() {
        return name;
    }
}
