// Stand-in for Minecraft 1.20.1's ClientPlayNetworkHandler (intermediary class_634): the client's side of the
// connection, handed to packet receivers.
package net.minecraft;

public class class_634 {
}
