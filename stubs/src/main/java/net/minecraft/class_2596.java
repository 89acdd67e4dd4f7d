// Stand-in for Minecraft 1.20.1's Packet (intermediary class_2596): what the server sends a client.
package net.minecraft;

/**
 * Has none of Packet's write or apply methods.
 */
public interface class_2596 {
}
