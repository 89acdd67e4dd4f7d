/*
 * Chooses which fish a player catches and builds its catch profile. rollFish gathers the built-in
 * options plus entries from RealFishCompatConfig and weights each by water type and time of day.
 * It uses a one-shot forced fish type if one matches; otherwise it draws by weight. createProfile
 * then turns a random percentile into size, stamina and pull multipliers and a star or blue-crown
 * rarity. Two per-player maps hold one-shot overrides that are removed when read, so each one
 * affects only the next roll.
 */
package com.valratro.realfish;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_1959;
import net.minecraft.class_2338;
import net.minecraft.class_3222;
import net.minecraft.class_3532;
import net.minecraft.class_5819;
import net.minecraft.class_6880;
import net.minecraft.class_6908;

public class VanillaFishLoot {
    /**
     * Per-player one-shot rarity override: 1 means starred, 2 means blue crown; forcing again
     * before a roll overwrites the earlier value.
     */
    private static final Map<UUID, Integer> FORCED_NEXT_RARITY = new HashMap<>();
    /**
     * Per-player one-shot fish override, matched case-insensitively against option names or compat
     * entity ids.
     */
    private static final Map<UUID, String> FORCED_NEXT_FISH = new HashMap<>();

    public static void forceNextFishStar(UUID playerUuid) {
        FORCED_NEXT_RARITY.put(playerUuid, 1);
    }

    public static void forceNextFishBlue(UUID playerUuid) {
        FORCED_NEXT_RARITY.put(playerUuid, 2);
    }

    public static void forceNextFishType(UUID playerUuid, String fishId) {
        FORCED_NEXT_FISH.put(playerUuid, fishId);
    }

    /** Returns: 0=normal, 1=star, 2=blue -- consumed once. */
    private static int consumeForcedNextRarity(UUID playerUuid) {
        Integer forced = FORCED_NEXT_RARITY.remove(playerUuid);
        return forced != null ? forced : 0;
    }

    private static String consumeForcedNextFishType(UUID playerUuid) {
        // Returns null when nothing is forced; the entry is removed whenever it is read, so a
        // forced name that matches no option is used up as well.
        return FORCED_NEXT_FISH.remove(playerUuid);
    }

    /**
     * One catchable fish: baseWeight is its relative draw weight, the kg values bound its size,
     * the two multipliers scale stamina and pull, and the compat fields are filled only for
     * config-driven entries.
     */
    private record FishOption(
            int baseWeight,
            String fishTypeName,
            class_1792 rewardItem,
            float averageWeightKg,
            float minWeightKg,
            float maxWeightKg,
            float staminaMultiplier,
            float forceMultiplier,
            boolean oceanOnly,
            boolean freshwaterOnly,
            boolean nightExclusive,
            String compatEntityId,
            String compatPullLevel,
            String compatStaminaLevel,
            boolean compatFish
    ) {
    }

    private static FishOption builtIn(
            int baseWeight,
            String fishTypeName,
            class_1792 rewardItem,
            float averageWeightKg,
            float minWeightKg,
            float maxWeightKg,
            float staminaMultiplier,
            float forceMultiplier,
            boolean oceanOnly,
            boolean freshwaterOnly,
            boolean nightExclusive
    ) {
        // Built-in fish carry no compat data, so the compat fields are null and compatFish is
        // false.
        return new FishOption(
                baseWeight,
                fishTypeName,
                rewardItem,
                averageWeightKg,
                minWeightKg,
                maxWeightKg,
                staminaMultiplier,
                forceMultiplier,
                oceanOnly,
                freshwaterOnly,
                nightExclusive,
                null,
                null,
                null,
                false
        );
    }

    private static FishOption compat(RealFishCompatConfig.CompatFishEntry entry) {
        // Compat entries get field_8606 as reward and neutral 1.0 multipliers here; their real
        // multipliers are computed per catch in createProfile from the levels stored below, and
        // they are never night-exclusive.
        return new FishOption(
                RealFishCompatConfig.chancePercentToWeight(entry.chance_percent),
                entry.name,
                class_1802.field_8606,
                entry.avg_weight,
                entry.min_weight,
                entry.max_weight,
                1.0f,
                1.0f,
                entry.isSaltwaterOnly(),
                entry.isFreshwaterOnly(),
                false,
                entry.entity_id,
                entry.pull_level,
                entry.stamina_level,
                true
        );
    }

    /**
     * Base weights add up to 136 before adjustment; the first entry, Cod, is also the fallback in
     * rollFish when every adjusted weight is zero, so the order matters.
     */
    private static final List<FishOption> BASE_OPTIONS = List.of(
        // Standard
        builtIn(28, "Cod", class_1802.field_8429, 5.0f, 3.0f, 7.0f, 0.95f, 0.80f, true, false, false),
        builtIn(24, "Salmon", class_1802.field_8209, 4.5f, 3.0f, 6.0f, 1.10f, 0.80f, false, true, false),
        builtIn(18, "Tropical Fish", class_1802.field_8846, 0.2f, 0.1f, 0.3f, 0.75f, 0.70f, true, false, false),
        builtIn(7, "Pufferfish", class_1802.field_8323, 1.2f, 0.8f, 1.6f, 1.28f, 1.10f, false, false, false),

        // Special
        builtIn(3, "Dolphin", class_1802.field_8207, 180.0f, 160.0f, 200.0f, 2.30f, 1.10f, true, false, false),
        builtIn(5, "Swordfish", class_1802.field_8371, 275.0f, 200.0f, 350.0f, 1.65f, 1.85f, true, false, false),
        builtIn(9, "Shark", class_1802.field_8606, 300.0f, 200.0f, 400.0f, 2.35f, 0.72f, true, false, false),
        builtIn(8, "Giant Trevally", class_1802.field_8606, 40.0f, 20.0f, 60.0f, 1.25f, 1.52f, true, false, false),
        builtIn(12, "Black Bass", class_1802.field_8606, 10.0f, 5.0f, 15.0f, 1.00f, 1.00f, false, false, false),
        builtIn(10, "Snakehead", class_1802.field_8606, 3.75f, 2.5f, 5.0f, 0.95f, 0.80f, false, true, false),
        builtIn(4, "Bambusa", class_1802.field_8606, 45.0f, 30.0f, 60.0f, 2.00f, 1.00f, false, true, false),
        builtIn(8, "Stingray", class_1802.field_8606, 400.0f, 300.0f, 500.0f, 2.55f, 0.56f, true, false, false)
    );

    /**
     * Empty, so the night addition in rollFish adds no options.
     */
    private static final List<FishOption> NIGHT_EXCLUSIVE_OPTIONS = List.of(
    );

    private static float lerp(float a, float b, float t) {
        return a + (b - a) * t;
    }

    private static float weightFactorFromPercentile(float p) {
        // Piecewise-linear map from a percentile in [0,1) to a size factor: the bands 0-0.10,
        // 0.10-0.60, 0.60-0.90, 0.90-0.97 and 0.97-1 span 0.50-0.75, 0.75-1.10, 1.10-1.55,
        // 1.55-2.15 and 2.15-2.75, and they join without gaps. Example: p=0.35 sits halfway
        // through the second band, giving 0.925.
        if (p < 0.10f) return lerp(0.50f, 0.75f, p / 0.10f);
        if (p < 0.60f) return lerp(0.75f, 1.10f, (p - 0.10f) / 0.50f);
        if (p < 0.90f) return lerp(1.10f, 1.55f, (p - 0.60f) / 0.30f);
        if (p < 0.97f) return lerp(1.55f, 2.15f, (p - 0.90f) / 0.07f);
        return lerp(2.15f, 2.75f, (p - 0.97f) / 0.03f);
    }

    private static boolean isOcean(class_3222 player) {
        // Samples 81 columns on a 2-block grid within 8 blocks of field_7513's position (or the
        // player's if it is null), at the same height, and returns true as soon as any sampled
        // biome has the class_6908.field_36509 tag.
        class_2338 center = class_2338.method_49638(player.field_7513 != null
            ? player.field_7513.method_19538()
            : player.method_19538());
        for (int dx = -8; dx <= 8; dx += 2) {
            for (int dz = -8; dz <= 8; dz += 2) {
                class_2338 checkPos = center.method_10069(dx, 0, dz);
                class_6880<class_1959> biome = player.method_37908().method_23753(checkPos);
                if (biome.method_40220(class_6908.field_36509)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean isSunriseWindow(long timeOfDay) {
        // Times are ticks within a 24000-tick day; this window wraps past midnight and covers
        // 20500-23999 and 0-3500.
        return timeOfDay >= 20_500L || timeOfDay <= 3_500L;
    }

    private static boolean isSunsetWindow(long timeOfDay) {
        return timeOfDay >= 8_500L && timeOfDay <= 15_500L;
    }

    private static boolean isDawnOrDusk(long timeOfDay) {
        return isSunriseWindow(timeOfDay) || isSunsetWindow(timeOfDay);
    }

    private static boolean isNight(long timeOfDay) {
        // Night covers 13000-23000 inclusive, so it overlaps both the sunset and the sunrise
        // windows.
        return timeOfDay >= 13_000L && timeOfDay <= 23_000L;
    }

    private static int adjustedWeight(FishOption option, boolean ocean, long timeOfDay) {
        // A zero weight removes the option from the draw: ocean-only away from the ocean,
        // freshwater-only in the ocean, night-exclusive outside night.
        if (option.oceanOnly && !ocean) {
            return 0;
        }
        if (option.freshwaterOnly && ocean) {
            return 0;
        }
        if (option.nightExclusive && !isNight(timeOfDay)) {
            return 0;
        }

        float multiplier = 1.0f;
        boolean bigFish = option.averageWeightKg >= 4.0f;
        boolean smallFish = option.averageWeightKg <= 0.30f;

        // Fish averaging 4 kg or more get x1.5 at dawn or dusk; fish averaging 0.30 kg or less get
        // x1.5 at any other time. Example: Black Bass in the ocean at dawn gets 12 x 1.5 x 0.18 =
        // 3.24, which rounds to 3.
        if (isDawnOrDusk(timeOfDay)) {
            if (bigFish) {
                multiplier *= 1.50f;
            }
        } else {
            if (smallFish) {
                multiplier *= 1.50f;
            }
        }

        if ("Black Bass".equals(option.fishTypeName) && ocean) {
            multiplier *= 0.18f;
        }

        return Math.max(0, Math.round(option.baseWeight * multiplier));
    }

    private static class_1792 randomSword(class_5819 random) {
        // Uniform pick among six sword items, used as the Swordfish reward.
        return switch (random.method_43048(6)) {
            case 0 -> class_1802.field_8091;
            case 1 -> class_1802.field_8528;
            case 2 -> class_1802.field_8371;
            case 3 -> class_1802.field_8845;
            case 4 -> class_1802.field_8802;
            default -> class_1802.field_22022;
        };
    }

    public static FishCatchProfile rollFish(class_3222 player) {
        class_5819 random = player.method_6051();
        boolean ocean = isOcean(player);
        // Taken modulo 24000 so the window checks compare against the tick within the current day.
        long timeOfDay = player.method_37908().method_8532() % 24_000L;

        // Built fresh on each call so the current compat entries are included; built-ins come
        // first, which fixes the draw order.
        List<FishOption> pool = new ArrayList<>(BASE_OPTIONS);
        for (RealFishCompatConfig.CompatFishEntry entry : RealFishCompatConfig.getCompatFish()) {
            pool.add(compat(entry));
        }
        if (isNight(timeOfDay)) {
            pool.addAll(NIGHT_EXCLUSIVE_OPTIONS);
        }

        int totalWeight = 0;
        // Kept as a parallel list by index, so the draw below can walk pool and weights together.
        List<Integer> adjustedWeights = new ArrayList<>();
        for (FishOption option : pool) {
            int weight = adjustedWeight(option, ocean, timeOfDay);
            adjustedWeights.add(weight);
            totalWeight += weight;
        }

        FishOption chosen = null;
        // A forced type skips the weighted draw and every water or time restriction, because its
        // weight is never checked; the first option whose name or compat id matches wins, and an
        // unmatched name falls through to the normal draw.
        String forcedFish = consumeForcedNextFishType(player.method_5667());
        if (forcedFish != null && !forcedFish.isBlank()) {
            for (FishOption option : pool) {
                boolean matchByName = option.fishTypeName.equalsIgnoreCase(forcedFish);
                boolean matchByCompatId = option.compatEntityId != null && option.compatEntityId.equalsIgnoreCase(forcedFish);
                if (matchByName || matchByCompatId) {
                    chosen = option;
                    break;
                }
            }
        }
        // Cumulative draw: a roll in [0,total) is reduced by each positive weight until it falls
        // below one. Example: weights 28, 0, 18 with roll 30 pass the first (30-28=2), skip the
        // zero, then pick the third since 2<18.
        if (chosen == null) {
            chosen = BASE_OPTIONS.get(0);
            if (totalWeight > 0) {
                int roll = random.method_43048(totalWeight);
                for (int i = 0; i < pool.size(); i++) {
                    int weight = adjustedWeights.get(i);
                    if (weight <= 0) {
                        continue;
                    }
                    if (roll < weight) {
                        chosen = pool.get(i);
                        break;
                    }
                    roll -= weight;
                }
            }
        }
        // The rarity override is consumed on every roll, after the fish is chosen, whether or not
        // a fish type was forced.
        int forcedRarity = consumeForcedNextRarity(player.method_5667());
        return createProfile(chosen, random, ocean, forcedRarity);
    }

    private static FishCatchProfile createProfile(FishOption option, class_5819 random, boolean ocean, int forcedRarity) {
        // One uniform percentile decides rarity: 0.97 and up is blue crown, 0.90 up to 0.97 is
        // starred, anything lower is normal; the same value then sets the size.
        float percentile = random.method_43057();
        boolean blueCrown = percentile >= 0.97f;
        boolean starred = !blueCrown && percentile >= 0.90f;

        // Forcing raises the percentile to at least 0.93 or 0.985 so the size falls in the band of
        // the forced rarity; a higher natural roll is kept.
        if (forcedRarity == 1) {
            starred = true;
            blueCrown = false;
            percentile = Math.max(percentile, 0.93f);
        } else if (forcedRarity == 2) {
            blueCrown = true;
            starred = false;
            percentile = Math.max(percentile, 0.985f);
        }

        class_1792 rewardItem = option.rewardItem;
        float weightKg;
        float averageWeightKg;
        float staminaMultiplier;
        float forceMultiplier;

        // Every built-in option has a valid range, so its size is a straight interpolation of the
        // percentile from min to max. Example: Cod at p=0.5 weighs 3 + 0.5 x 4 = 5 kg. The else
        // branch runs only when min is not positive or max does not exceed min.
        if (option.minWeightKg > 0 && option.maxWeightKg > option.minWeightKg) {
            weightKg = class_3532.method_16439(percentile, option.minWeightKg, option.maxWeightKg);
            // A non-positive average is replaced by the midpoint of the range.
            averageWeightKg = option.averageWeightKg > 0 ? option.averageWeightKg : (option.minWeightKg + option.maxWeightKg) * 0.5f;
            if (option.compatFish) {
                // A temporary entry is rebuilt from the option so the config's stamina and pull
                // formulas read the same levels and weights; chance_percent is set to
                // baseWeight/10.
                RealFishCompatConfig.CompatFishEntry entry = new RealFishCompatConfig.CompatFishEntry();
                entry.name = option.fishTypeName;
                entry.entity_id = option.compatEntityId;
                entry.min_weight = option.minWeightKg;
                entry.max_weight = option.maxWeightKg;
                entry.avg_weight = averageWeightKg;
                entry.pull_level = option.compatPullLevel;
                entry.stamina_level = option.compatStaminaLevel;
                entry.water_type = option.oceanOnly ? "saltwater" : option.freshwaterOnly ? "freshwater" : "both";
                entry.chance_percent = option.baseWeight / 10.0f;
                staminaMultiplier = RealFishCompatConfig.computeStaminaMultiplier(entry, weightKg);
                forceMultiplier = RealFishCompatConfig.computePullMultiplier(entry, weightKg);
            } else {
                // Built-in multipliers grow with the percentile, from x0.92 to x1.12 for stamina
                // and from x0.92 to x1.10 for pull; e.g. Shark at p=0.5 has stamina 2.35 x 1.02 =
                // 2.397.
                staminaMultiplier = option.staminaMultiplier * class_3532.method_16439(percentile, 0.92f, 1.12f);
                forceMultiplier = option.forceMultiplier * class_3532.method_16439(percentile, 0.92f, 1.10f);
            }
        } else {
            float factor = weightFactorFromPercentile(percentile);
            // Size and both multipliers share one factor here, so a fish twice the average weight
            // is also twice as strong.
            weightKg = option.averageWeightKg * factor;
            averageWeightKg = option.averageWeightKg;
            staminaMultiplier = option.staminaMultiplier * factor;
            forceMultiplier = option.forceMultiplier * factor;
        }

        // The Swordfish reward is re-rolled on each catch, replacing its listed item.
        if ("Swordfish".equals(option.fishTypeName)) {
            rewardItem = randomSword(random);
        }
        // Black Bass in the ocean is drawn less often (x0.18 weight) but pulls harder, with x1.5
        // on both multipliers.
        if ("Black Bass".equals(option.fishTypeName) && ocean) {
            staminaMultiplier *= 1.50f;
            forceMultiplier *= 1.50f;
        }

        // Only compat catches pass their entity id, through the longer FishCatchProfile
        // constructor.
        if (option.compatFish) {
            return new FishCatchProfile(
                    rewardItem,
                    option.fishTypeName,
                    weightKg,
                    averageWeightKg,
                    starred,
                    blueCrown,
                    staminaMultiplier,
                    forceMultiplier,
                    option.compatEntityId
            );
        }
        return new FishCatchProfile(
                rewardItem,
                option.fishTypeName,
                weightKg,
                averageWeightKg,
                starred,
                blueCrown,
                staminaMultiplier,
                forceMultiplier
        );
    }
}
