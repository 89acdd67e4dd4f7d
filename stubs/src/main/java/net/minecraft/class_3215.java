// Stand-in for Minecraft 1.20.1's ServerChunkManager (intermediary class_3215): accepts chunk tickets; all
// chunks are loaded here, so a ticket changes nothing.
package net.minecraft;

public class class_3215 {
    // addTicket
    public <T> void method_17297(class_3230<T> type, class_1923 pos, int radius, T argument) {
    }
}
