/*
 * Carries a snapshot of one player's fishing stats for the stats message. It mirrors
 * FishStatsState.PlayerStats without the reward flags and is filled and read by
 * FishingFightNetworking. Its maps are LinkedHashMaps, so entries keep the order they arrive in.
 */
package com.valratro.realfish;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FishingStatsPayload {
    public final Map<String, Integer> counts = new LinkedHashMap<>();
    public final List<TopEntry> topEntries = new ArrayList<>();
    public final Map<String, TopEntry> speciesBest = new LinkedHashMap<>();
    public int starCount = 0;
    public int blueCrownCount = 0;

    /**
     * Has final fields, unlike the mutable TopCatch it mirrors.
     */
    public static class TopEntry {
        public final String fishType;
        public final float weightKg;
        public final boolean starred;
        public final boolean blueCrown;

        public TopEntry(String fishType, float weightKg, boolean starred, boolean blueCrown) {
            this.fishType = fishType;
            this.weightKg = weightKg;
            this.starred = starred;
            this.blueCrown = blueCrown;
        }
    }
}
