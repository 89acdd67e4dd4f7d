/*
 * Defines the realfish channel identifiers and the byte layouts for the fight HUD state, the catch
 * review screen, a review action string and the stats snapshot. Each write method has a read twin
 * that takes the fields in the same order. Reordering one side alone shifts every later field.
 * Nothing here sends or registers packets; callers choose which id goes with which layout.
 */
package com.valratro.realfish;

import java.util.Map;

import net.minecraft.class_2540;
import net.minecraft.class_2960;

public class FishingFightNetworking {
    public static final class_2960 SYNC_ID = new class_2960("realfish", "sync");
    public static final class_2960 STATS_REQUEST_ID = new class_2960("realfish", "stats_request");
    public static final class_2960 STATS_SYNC_ID = new class_2960("realfish", "stats_sync");
    public static final class_2960 CATCH_REVIEW_OPEN_ID = new class_2960("realfish", "catch_review_open");
    public static final class_2960 CATCH_REVIEW_ACTION_ID = new class_2960("realfish", "catch_review_action");

    /**
     * Fight line state for the HUD: two booleans, then three floats, 14 bytes in all.
     */
    public static class HudSyncData {
        public boolean active;
        public boolean exhausted;
        public float lineUsed;
        public float lineCap;
        public float lineSpeed;

        public static void write(class_2540 buf, HudSyncData data) {
            buf.writeBoolean(data.active);
            buf.writeBoolean(data.exhausted);
            buf.writeFloat(data.lineUsed);
            buf.writeFloat(data.lineCap);
            buf.writeFloat(data.lineSpeed);
        }

        public static HudSyncData read(class_2540 buf) {
            HudSyncData data = new HudSyncData();
            data.active = buf.readBoolean();
            data.exhausted = buf.readBoolean();
            data.lineUsed = buf.readFloat();
            data.lineCap = buf.readFloat();
            data.lineSpeed = buf.readFloat();
            return data;
        }
    }

    public static class CatchReviewOpenData {
        public String fishType;
        public float weightKg;
        public boolean starred;
        public boolean blueCrown;
        public String sourceDisplayName;
        public String sourceModId;
        public String compatEntityId;
        public float averageWeightKg;

        /**
         * A null source or compat field is sent as an empty string, so read returns "" rather than
         * null. A blank check such as isCompatFish treats the two the same.
         */
        public static void write(class_2540 buf, CatchReviewOpenData data) {
            buf.method_10814(data.fishType);
            buf.writeFloat(data.weightKg);
            buf.writeBoolean(data.starred);
            buf.writeBoolean(data.blueCrown);
            buf.method_10814(data.sourceDisplayName == null ? "" : data.sourceDisplayName);
            buf.method_10814(data.sourceModId == null ? "" : data.sourceModId);
            buf.method_10814(data.compatEntityId == null ? "" : data.compatEntityId);
            buf.writeFloat(data.averageWeightKg);
        }

        public static CatchReviewOpenData read(class_2540 buf) {
            CatchReviewOpenData data = new CatchReviewOpenData();
            data.fishType = buf.method_19772();
            data.weightKg = buf.readFloat();
            data.starred = buf.readBoolean();
            data.blueCrown = buf.readBoolean();
            data.sourceDisplayName = buf.method_19772();
            data.sourceModId = buf.method_19772();
            data.compatEntityId = buf.method_19772();
            data.averageWeightKg = buf.readFloat();
            return data;
        }
    }

    /**
     * The action is a bare string with no check here, so any value is sent and read back
     * unchanged.
     */
    public static void writeCatchReviewAction(class_2540 buf, String action) {
        buf.method_10814(action);
    }

    public static String readCatchReviewAction(class_2540 buf) {
        return buf.method_19772();
    }

    /**
     * Layout: counts with an int size prefix, the two tallies, top entries with a size prefix,
     * then species bests with a size prefix. readStats must read in exactly this order.
     */
    public static void writeStats(class_2540 buf, FishingStatsPayload payload) {
        buf.writeInt(payload.counts.size());
        for (Map.Entry<String, Integer> entry : payload.counts.entrySet()) {
            buf.method_10814(entry.getKey());
            buf.writeInt(entry.getValue());
        }

        buf.writeInt(payload.starCount);
        buf.writeInt(payload.blueCrownCount);

        buf.writeInt(payload.topEntries.size());
        for (FishingStatsPayload.TopEntry entry : payload.topEntries) {
            buf.method_10814(entry.fishType);
            buf.writeFloat(entry.weightKg);
            buf.writeBoolean(entry.starred);
            buf.writeBoolean(entry.blueCrown);
        }

        buf.writeInt(payload.speciesBest.size());
        // For species bests the map key is sent as the name and the entry's own fishType is not.
        // readStats rebuilds both from that key.
        for (Map.Entry<String, FishingStatsPayload.TopEntry> entry : payload.speciesBest.entrySet()) {
            buf.method_10814(entry.getKey());
            buf.writeFloat(entry.getValue().weightKg);
            buf.writeBoolean(entry.getValue().starred);
            buf.writeBoolean(entry.getValue().blueCrown);
        }
    }

    public static FishingStatsPayload readStats(class_2540 buf) {
        FishingStatsPayload payload = new FishingStatsPayload();

        int countSize = buf.readInt();
        for (int i = 0; i < countSize; i++) {
            // Java evaluates arguments left to right, so the name is read before its int, as
            // writeStats wrote them.
            payload.counts.put(buf.method_19772(), buf.readInt());
        }

        payload.starCount = buf.readInt();
        payload.blueCrownCount = buf.readInt();

        int topSize = buf.readInt();
        for (int i = 0; i < topSize; i++) {
            // Constructor arguments are evaluated left to right, so the reads follow the write
            // order: name, weight, starred, then blue crown.
            payload.topEntries.add(new FishingStatsPayload.TopEntry(
                    buf.method_19772(),
                    buf.readFloat(),
                    buf.readBoolean(),
                    buf.readBoolean()
            ));
        }

        int bestSize = buf.readInt();
        for (int i = 0; i < bestSize; i++) {
            String fishType = buf.method_19772();
            FishingStatsPayload.TopEntry entry = new FishingStatsPayload.TopEntry(
                    fishType,
                    buf.readFloat(),
                    buf.readBoolean(),
                    buf.readBoolean()
            );
            // LinkedHashMap insertion keeps species in the order the sender's map iterated.
            payload.speciesBest.put(fishType, entry);
        }

        return payload;
    }
}
