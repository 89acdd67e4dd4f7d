/*
 * Holds one static flag that records whether a fight is active, which any code can set or read.
 */
package com.valratro.realfish.client;

public class ClientFightState {
    private static boolean fightActive = false;

    public static void setFightActive(boolean active) {
        fightActive = active;
    }

    public static boolean isFightActive() {
        return fightActive;
    }
}
