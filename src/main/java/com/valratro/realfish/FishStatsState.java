/*
 * Keeps per-player fishing records on the server and persists them as NBT under one save id. get
 * reaches the one instance through the storage behind server.method_30002(), loading it with
 * createFromNbt or starting empty. recordCatch updates counts, quality tallies, a three-entry
 * heaviest list and a best catch per species. Each shouldGrant method sets its own flag and
 * returns true at most once per player. recordCatch calls method_80, and so does every shouldGrant
 * method that returns true. method_75 writes the same keys that createFromNbt reads.
 */
package com.valratro.realfish;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_26;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class FishStatsState extends class_18 {
    private static final String SAVE_ID = "realfish_stats";

    /**
     * Each of these species needs a starred or blue-crown best before shouldGrantFishermanReward
     * passes. The names must match the fishType strings given to recordCatch exactly.
     */
    private static final Set<String> STAR_REWARD_REQUIRED_SPECIES = Set.of("Cod", "Salmon", "Tropical Fish", "Pufferfish");
    /**
     * Each of these species needs at least one recorded catch, of any quality, for
     * shouldGrantOriginalBigFiveReward.
     */
    private static final Set<String> ORIGINAL_BIG_FIVE = Set.of("Dolphin", "Swordfish", "Shark", "Giant Trevally", "Stingray");

    /**
     * A mutable record used both in the heaviest-three list and as a per-species best; in
     * qualityRank a blue crown outranks a star.
     */
    public static class TopCatch {
        public String fishType;
        public float weightKg;
        public boolean starred;
        public boolean blueCrown;

        public TopCatch(String fishType, float weightKg, boolean starred, boolean blueCrown) {
            this.fishType = fishType;
            this.weightKg = weightKg;
            this.starred = starred;
            this.blueCrown = blueCrown;
        }
    }

    public static class PlayerStats {
        public final Map<String, Integer> counts = new HashMap<>();
        /**
         * Kept sorted by weight, heaviest first, and capped at three by recordCatch.
         */
        public final List<TopCatch> topCatches = new ArrayList<>();
        /**
         * A LinkedHashMap keeps species in first-seen order, because a replacing put keeps the old
         * position. method_75 saves in that order and createFromNbt reads it back in the same
         * order.
         */
        public final Map<String, TopCatch> speciesBest = new LinkedHashMap<>();
        /**
         * Includes blue-crown catches too, because recordCatch adds to both tallies for those.
         */
        public int starCount = 0;
        public int blueCrownCount = 0;

        /**
         * Once a flag is true, its shouldGrant method returns false for this player.
         */
        public boolean fishermanRewardGranted = false;
        public boolean firstRareRewardGranted = false;
        public boolean firstSnakeheadRewardGranted = false;
        public boolean firstBreakRewardGranted = false;
        public boolean originalBigFiveRewardGranted = false;
        public boolean firstSaltwaterRewardGranted = false;
        public boolean spawnGiftGranted = false;
    }

    private final Map<UUID, PlayerStats> players = new HashMap<>();

    public static FishStatsState createFromNbt(class_2487 nbt) {
        FishStatsState state = new FishStatsState();

        // Each top-level key is a player UUID string. A key that is not a valid UUID makes
        // UUID.fromString throw, and the whole load stops.
        for (String uuidStr : nbt.method_10541()) {
            UUID uuid = UUID.fromString(uuidStr);
            class_2487 playerTag = nbt.method_10562(uuidStr);
            PlayerStats stats = new PlayerStats();

            class_2487 countsTag = playerTag.method_10562("counts");
            for (String fishName : countsTag.method_10541()) {
                stats.counts.put(fishName, countsTag.method_10550(fishName));
            }

            stats.starCount = playerTag.method_10550("starCount");
            stats.blueCrownCount = playerTag.method_10550("blueCrownCount");
            stats.fishermanRewardGranted = playerTag.method_10577("fishermanRewardGranted");
            stats.firstRareRewardGranted = playerTag.method_10577("firstRareRewardGranted");
            stats.firstSnakeheadRewardGranted = playerTag.method_10577("firstSnakeheadRewardGranted");
            stats.firstBreakRewardGranted = playerTag.method_10577("firstBreakRewardGranted");
            stats.originalBigFiveRewardGranted = playerTag.method_10577("originalBigFiveRewardGranted");
            stats.firstSaltwaterRewardGranted = playerTag.method_10577("firstSaltwaterRewardGranted");
            stats.spawnGiftGranted = playerTag.method_10577("spawnGiftGranted");

            // The element type 10 must match the class_2487 entries that method_75 adds, since
            // each one is read back with method_10602.
            class_2499 topList = playerTag.method_10554("top", 10);
            for (int i = 0; i < topList.size(); i++) {
                class_2487 topTag = topList.method_10602(i);
                stats.topCatches.add(new TopCatch(
                        topTag.method_10558("fishType"),
                        topTag.method_10583("weightKg"),
                        topTag.method_10577("starred"),
                        topTag.method_10577("blueCrown")
                ));
            }

            class_2499 bestList = playerTag.method_10554("speciesBest", 10);
            for (int i = 0; i < bestList.size(); i++) {
                class_2487 bestTag = bestList.method_10602(i);
                TopCatch best = new TopCatch(
                        bestTag.method_10558("fishType"),
                        bestTag.method_10583("weightKg"),
                        bestTag.method_10577("starred"),
                        bestTag.method_10577("blueCrown")
                );
                // Entries are keyed by their stored fishType, so a later duplicate in the list
                // overwrites an earlier one.
                stats.speciesBest.put(best.fishType, best);
            }

            state.players.put(uuid, stats);
        }

        return state;
    }

    public static FishStatsState get(class_3222 player) {
        return get(player.method_5682());
    }

    public static FishStatsState get(MinecraftServer server) {
        class_26 manager = server.method_30002().method_17983();
        // Passes createFromNbt for saved data and the no-argument constructor as the fallback,
        // both under SAVE_ID.
        return manager.method_17924(FishStatsState::createFromNbt, FishStatsState::new, SAVE_ID);
    }

    public PlayerStats getPlayerStats(UUID uuid) {
        // Creates and stores an empty record for an unknown UUID; this insertion does not call
        // method_80.
        return players.computeIfAbsent(uuid, u -> new PlayerStats());
    }

    /**
     * Blue crown ranks 2 even when starred is false, starred ranks 1, plain ranks 0 and null ranks
     * -1.
     */
    private static int qualityRank(TopCatch c) {
        if (c == null) return -1;
        if (c.blueCrown) return 2;
        if (c.starred) return 1;
        return 0;
    }

    public void recordCatch(UUID uuid, String fishType, float weightKg, boolean starred, boolean blueCrown) {
        PlayerStats stats = getPlayerStats(uuid);

        // Every catch is counted, whatever its weight or quality.
        stats.counts.put(fishType, stats.counts.getOrDefault(fishType, 0) + 1);

        // A blue-crown catch adds to both tallies: one blue-crown catch and one starred catch give
        // starCount 2 and blueCrownCount 1.
        if (blueCrown) {
            stats.blueCrownCount++;
            stats.starCount++;
        } else if (starred) {
            stats.starCount++;
        }

        // The new catch is appended, the list is re-sorted heaviest first, then trimmed to three.
        // Existing 5, 3 and 2 kg plus a 4 kg catch sort to 5, 4, 3, 2, and the 2 kg entry is
        // dropped. The sort is stable, so in a weight tie the older catch stays ahead and the
        // newer one is the one dropped in fourth place.
        stats.topCatches.add(new TopCatch(fishType, weightKg, starred, blueCrown));
        stats.topCatches.sort(Comparator.comparingDouble((TopCatch c) -> c.weightKg).reversed());
        while (stats.topCatches.size() > 3) {
            stats.topCatches.remove(stats.topCatches.size() - 1);
        }

        TopCatch oldBest = stats.speciesBest.get(fishType);
        TopCatch newCatch = new TopCatch(fishType, weightKg, starred, blueCrown);

        // Quality beats weight: a 1 kg starred catch replaces a 10 kg plain best, but a 10 kg
        // plain catch never replaces a starred best. At equal rank the weight must be strictly
        // greater, so a tie keeps the old best.
        boolean replace = false;
        if (oldBest == null) {
            replace = true;
        } else {
            int oldRank = qualityRank(oldBest);
            int newRank = qualityRank(newCatch);

            if (newRank > oldRank) {
                replace = true;
            } else if (newRank == oldRank && weightKg > oldBest.weightKg) {
                replace = true;
            }
        }

        if (replace) {
            stats.speciesBest.put(fishType, newCatch);
        }

        // Runs on every catch because counts always changes, even when speciesBest does not.
        method_80();
    }

    /**
     * Checks speciesBest rather than counts. A best never drops in quality, so once each required
     * species has one starred catch, this check stays satisfied.
     */
    public boolean shouldGrantFishermanReward(UUID uuid) {
        PlayerStats stats = getPlayerStats(uuid);
        if (stats.fishermanRewardGranted) {
            return false;
        }

        for (String fishType : STAR_REWARD_REQUIRED_SPECIES) {
            TopCatch best = stats.speciesBest.get(fishType);
            if (best == null || (!best.starred && !best.blueCrown)) {
                return false;
            }
        }

        // The flag is set before returning, so a true result is the only chance to grant this
        // reward; any later call returns false.
        stats.fishermanRewardGranted = true;
        method_80();
        return true;
    }

    /**
     * Checks nothing about the catch itself. The caller decides when the condition is met, and
     * this returns true only once per player. The methods that follow work the same way.
     */
    public boolean shouldGrantFirstRareReward(UUID uuid) {
        PlayerStats stats = getPlayerStats(uuid);
        if (stats.firstRareRewardGranted) {
            return false;
        }
        stats.firstRareRewardGranted = true;
        method_80();
        return true;
    }

    public boolean shouldGrantFirstSnakeheadReward(UUID uuid) {
        PlayerStats stats = getPlayerStats(uuid);
        if (stats.firstSnakeheadRewardGranted) {
            return false;
        }
        stats.firstSnakeheadRewardGranted = true;
        method_80();
        return true;
    }

    public boolean shouldGrantFirstBreakReward(UUID uuid) {
        PlayerStats stats = getPlayerStats(uuid);
        if (stats.firstBreakRewardGranted) {
            return false;
        }
        stats.firstBreakRewardGranted = true;
        method_80();
        return true;
    }

    public boolean shouldGrantOriginalBigFiveReward(UUID uuid) {
        PlayerStats stats = getPlayerStats(uuid);
        if (stats.originalBigFiveRewardGranted) {
            return false;
        }

        for (String fishType : ORIGINAL_BIG_FIVE) {
            // A catch of any quality counts; a species that is missing or has a zero count blocks
            // the reward.
            if (stats.counts.getOrDefault(fishType, 0) <= 0) {
                return false;
            }
        }

        stats.originalBigFiveRewardGranted = true;
        method_80();
        return true;
    }

    public boolean shouldGrantFirstSaltwaterReward(UUID uuid) {
        PlayerStats stats = getPlayerStats(uuid);
        if (stats.firstSaltwaterRewardGranted) {
            return false;
        }
        stats.firstSaltwaterRewardGranted = true;
        method_80();
        return true;
    }

    public boolean shouldGrantSpawnGift(UUID uuid) {
        PlayerStats stats = getPlayerStats(uuid);
        if (stats.spawnGiftGranted) {
            return false;
        }
        stats.spawnGiftGranted = true;
        method_80();
        return true;
    }

    @Override
    public class_2487 method_75(class_2487 nbt) {
        // These keys and types mirror createFromNbt one for one, so a rename must be made on both
        // sides.
        for (Map.Entry<UUID, PlayerStats> entry : players.entrySet()) {
            class_2487 playerTag = new class_2487();

            class_2487 countsTag = new class_2487();
            for (Map.Entry<String, Integer> countEntry : entry.getValue().counts.entrySet()) {
                countsTag.method_10569(countEntry.getKey(), countEntry.getValue());
            }
            playerTag.method_10566("counts", countsTag);

            playerTag.method_10569("starCount", entry.getValue().starCount);
            playerTag.method_10569("blueCrownCount", entry.getValue().blueCrownCount);
            playerTag.method_10556("fishermanRewardGranted", entry.getValue().fishermanRewardGranted);
            playerTag.method_10556("firstRareRewardGranted", entry.getValue().firstRareRewardGranted);
            playerTag.method_10556("firstSnakeheadRewardGranted", entry.getValue().firstSnakeheadRewardGranted);
            playerTag.method_10556("firstBreakRewardGranted", entry.getValue().firstBreakRewardGranted);
            playerTag.method_10556("originalBigFiveRewardGranted", entry.getValue().originalBigFiveRewardGranted);
            playerTag.method_10556("firstSaltwaterRewardGranted", entry.getValue().firstSaltwaterRewardGranted);
            playerTag.method_10556("spawnGiftGranted", entry.getValue().spawnGiftGranted);

            class_2499 topList = new class_2499();
            // topCatches is written in its sorted order, so loading needs no re-sort.
            for (TopCatch catchData : entry.getValue().topCatches) {
                class_2487 topTag = new class_2487();
                topTag.method_10582("fishType", catchData.fishType);
                topTag.method_10548("weightKg", catchData.weightKg);
                topTag.method_10556("starred", catchData.starred);
                topTag.method_10556("blueCrown", catchData.blueCrown);
                topList.add(topTag);
            }
            playerTag.method_10566("top", topList);

            class_2499 bestList = new class_2499();
            for (TopCatch best : entry.getValue().speciesBest.values()) {
                class_2487 bestTag = new class_2487();
                bestTag.method_10582("fishType", best.fishType);
                bestTag.method_10548("weightKg", best.weightKg);
                bestTag.method_10556("starred", best.starred);
                bestTag.method_10556("blueCrown", best.blueCrown);
                bestList.add(bestTag);
            }
            playerTag.method_10566("speciesBest", bestList);

            // Each player becomes one compound under the UUID's string form, which createFromNbt
            // parses back.
            nbt.method_10566(entry.getKey().toString(), playerTag);
        }
        return nbt;
    }
}
