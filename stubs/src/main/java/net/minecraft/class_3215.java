// Stand-in for Minecraft 1.20.1's ServerChunkManager (intermediary class_3215): accepts chunk tickets (all
// chunks are loaded here) and counts them.
package net.minecraft;

public class class_3215 {
    private int ticketsAdded;

    // addTicket
    public <T> void method_17297(class_3230<T> type, class_1923 pos, int radius, T argument) {
        ticketsAdded++;
    }

    public int ticketsAdded() {
        return ticketsAdded;
    }
}
