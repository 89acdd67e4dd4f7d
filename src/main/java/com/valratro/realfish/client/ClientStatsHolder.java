/*
 * Keeps the last stats payload received in one static slot, starting from an empty payload so
 * readers never get null.
 */
package com.valratro.realfish.client;

import com.valratro.realfish.FishingStatsPayload;

public class ClientStatsHolder {
    private static FishingStatsPayload payload = new FishingStatsPayload();

    public static void setPayload(FishingStatsPayload newPayload) {
        payload = newPayload;
    }

    public static FishingStatsPayload getPayload() {
        return payload;
    }
}
