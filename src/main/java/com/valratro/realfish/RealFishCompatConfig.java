/*
 * Loads a JSON list of extra catchable fish from the Fabric config directory and keeps the cleaned
 * result in one static list that getCompatFish hands out. If the file is missing, a two-entry
 * example file is written first. Each raw entry passes through sanitizeEntry, which drops entries
 * with no name or entity id and forces weights, levels, water type and chance into known values.
 * Callers turn chance_percent into an integer weight and, given a caught fish's weight, read pull
 * and stamina multipliers from fixed per-tier curves. Until load runs, getCompatFish returns the
 * empty list.
 */
package com.valratro.realfish;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_3532;

public final class RealFishCompatConfig {
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
	private static final String FILE_NAME = "realfish_compat_fish.json";

	/**
	 * Replaced wholesale on each load, never edited in place; both values it can hold are
	 * unmodifiable, so callers cannot change the shared list.
	 */
	private static List<CompatFishEntry> compatFish = List.of();

	private RealFishCompatConfig() {
	}

	public static void load() {
		Path configDir = FabricLoader.getInstance().getConfigDir();
		Path file = configDir.resolve(FILE_NAME);

		// A failed read, a failed default write or a JSON syntax error leaves the list empty
		// rather than keeping entries from an earlier load.
		try {
			if (Files.notExists(file)) {
				writeDefaultFile(file);
			}

			try (Reader reader = Files.newBufferedReader(file)) {
				// GSON.fromJson yields null for an empty file, and sanitize turns that into an
				// empty list.
				ConfigRoot root = GSON.fromJson(reader, ConfigRoot.class);
				compatFish = sanitize(root);
			}
		} catch (IOException | JsonSyntaxException e) {
			compatFish = List.of();
			System.err.println("[RealFish] Failed to load compat config: " + e.getMessage());
		}

		System.out.println("[RealFish] Loaded compat fish entries: " + compatFish.size());
	}

	public static List<CompatFishEntry> getCompatFish() {
		return compatFish;
	}

	private static void writeDefaultFile(Path file) throws IOException {
		Files.createDirectories(file.getParent());

		ConfigRoot root = new ConfigRoot();
		root.fish = new ArrayList<>();

		CompatFishEntry salmonEntry = new CompatFishEntry();
		salmonEntry.name = "Example Fresh Predator";
		salmonEntry.entity_id = "minecraft:salmon";
		salmonEntry.min_weight = 8.0f;
		salmonEntry.max_weight = 18.0f;
		salmonEntry.avg_weight = 12.0f;
		salmonEntry.pull_level = "medium";
		salmonEntry.stamina_level = "medium";
		salmonEntry.water_type = "freshwater";
		salmonEntry.chance_percent = 6.0f;

		CompatFishEntry dolphinEntry = new CompatFishEntry();
		dolphinEntry.name = "Example Sea Monster";
		dolphinEntry.entity_id = "minecraft:dolphin";
		dolphinEntry.min_weight = 80.0f;
		dolphinEntry.max_weight = 180.0f;
		dolphinEntry.avg_weight = 120.0f;
		dolphinEntry.pull_level = "high";
		dolphinEntry.stamina_level = "high";
		dolphinEntry.water_type = "saltwater";
		dolphinEntry.chance_percent = 1.2f;

		root.fish.add(salmonEntry);
		root.fish.add(dolphinEntry);

		try (Writer writer = Files.newBufferedWriter(file)) {
			GSON.toJson(root, writer);
		}
	}

	/**
	 * Keeps input order and skips null entries and those sanitizeEntry rejects; a missing or empty
	 * fish array yields an empty list.
	 */
	private static List<CompatFishEntry> sanitize(ConfigRoot root) {
		if (root == null || root.fish == null || root.fish.isEmpty()) {
			return List.of();
		}

		List<CompatFishEntry> result = new ArrayList<>();
		for (CompatFishEntry raw : root.fish) {
			CompatFishEntry e = sanitizeEntry(raw);
			if (e != null) {
				result.add(e);
			}
		}
		return Collections.unmodifiableList(result);
	}

	private static CompatFishEntry sanitizeEntry(CompatFishEntry raw) {
		if (raw == null) {
			return null;
		}

		String name = safe(raw.name);
		String entityId = safe(raw.entity_id);
		String pull = normalizeLevel(raw.pull_level);
		String stamina = normalizeLevel(raw.stamina_level);
		String water = normalizeWaterType(raw.water_type);

		// Worked example: min -5, max 3 and avg 0 give min 0.01, max 3 and avg set to the midpoint
		// 1.505, which is then passed with min and max through class_3532.method_15363; a max
		// below min is raised to min.
		float minWeight = Math.max(0.01f, raw.min_weight);
		float maxWeight = Math.max(minWeight, raw.max_weight);
		float avgWeight = raw.avg_weight <= 0.0f ? (minWeight + maxWeight) * 0.5f : raw.avg_weight;
		avgWeight = class_3532.method_15363(avgWeight, minWeight, maxWeight);
		float chancePercent = Math.max(0.0f, raw.chance_percent);

		// Checked after every field is derived; a name or entity id that is null or only
		// whitespace drops the entry.
		if (name.isBlank() || entityId.isBlank()) {
			return null;
		}

		CompatFishEntry out = new CompatFishEntry();
		out.name = name;
		out.entity_id = entityId;
		out.min_weight = minWeight;
		out.max_weight = maxWeight;
		out.avg_weight = avgWeight;
		out.pull_level = pull;
		out.stamina_level = stamina;
		out.water_type = water;
		out.chance_percent = chancePercent;
		return out;
	}

	private static String safe(String s) {
		return s == null ? "" : s.trim();
	}

	/**
	 * Matching is case-insensitive after trimming, so " HIGH " becomes "high"; null or anything
	 * unknown falls back to "medium".
	 */
	private static String normalizeLevel(String level) {
		String value = safe(level).toLowerCase();
		return switch (value) {
			case "low", "medium", "high" -> value;
			default -> "medium";
		};
	}

	/**
	 * "ocean" and "sea" are accepted as aliases for "saltwater"; null or unrecognised values
	 * become "both".
	 */
	private static String normalizeWaterType(String waterType) {
		String value = safe(waterType).toLowerCase();
		return switch (value) {
			case "freshwater", "saltwater", "both" -> value;
			case "ocean", "sea" -> "saltwater";
			default -> "both";
		};
	}

	/**
	 * Scales by ten and rounds, so 6.0% gives 60 and 1.2% gives 12; anything that rounds below 1,
	 * including a chance of 0, becomes 1.
	 */
	public static int chancePercentToWeight(float percent) {
		return Math.max(1, Math.round(percent * 10f));
	}

	/**
	 * Each tier holds the multiplier at the minimum, average and maximum weight; the low tiers
	 * stay below 1 and the high tiers start above 1.
	 */
	private static final TierCurve PULL_LOW = new TierCurve(0.52f, 0.62f, 0.74f);
	private static final TierCurve PULL_MEDIUM = new TierCurve(0.92f, 1.00f, 1.10f);
	private static final TierCurve PULL_HIGH = new TierCurve(1.18f, 1.38f, 1.65f);

	private static final TierCurve STAMINA_LOW = new TierCurve(0.62f, 0.74f, 0.88f);
	private static final TierCurve STAMINA_MEDIUM = new TierCurve(0.92f, 1.02f, 1.16f);
	private static final TierCurve STAMINA_HIGH = new TierCurve(1.45f, 1.95f, 2.55f);

	/**
	 * The level string is normalized again in curveForPull, so even an unsanitized level resolves
	 * to a tier.
	 */
	public static float computePullMultiplier(CompatFishEntry entry, float actualWeightKg) {
		return sampleCurve(curveForPull(entry.pull_level), entry.min_weight, entry.avg_weight, entry.max_weight, actualWeightKg);
	}

	public static float computeStaminaMultiplier(CompatFishEntry entry, float actualWeightKg) {
		return sampleCurve(curveForStamina(entry.stamina_level), entry.min_weight, entry.avg_weight, entry.max_weight, actualWeightKg);
	}

	private static TierCurve curveForPull(String level) {
		return switch (normalizeLevel(level)) {
			case "low" -> PULL_LOW;
			case "high" -> PULL_HIGH;
			default -> PULL_MEDIUM;
		};
	}

	private static TierCurve curveForStamina(String level) {
		return switch (normalizeLevel(level)) {
			case "low" -> STAMINA_LOW;
			case "high" -> STAMINA_HIGH;
			default -> STAMINA_MEDIUM;
		};
	}

	// Piecewise-linear interpolation: min..avg weight maps to curve.min..curve.mid, avg..max weight to curve.mid..curve.max.
	private static float sampleCurve(TierCurve curve, float minW, float avgW, float maxW, float actualW) {
		float weight = class_3532.method_15363(actualW, minW, maxW);

		// A zero-width weight range leaves nothing to interpolate, so the tier's middle value is
		// returned.
		if (maxW <= minW + 1.0e-4f) {
			return curve.mid;
		}

		// When avg sits at min or at max, one half of the curve collapses, so the whole min..max
		// span is spread over the remaining half.
		if (avgW <= minW + 1.0e-4f) {
			return class_3532.method_16439((weight - minW) / Math.max(1.0e-4f, maxW - minW), curve.mid, curve.max);
		}

		if (avgW >= maxW - 1.0e-4f) {
			return class_3532.method_16439((weight - minW) / Math.max(1.0e-4f, maxW - minW), curve.min, curve.mid);
		}

		// Example: medium pull with weights 8/12/18 and a 15 kg catch takes the upper half, t =
		// (15-12)/(18-12) = 0.5, halfway from 1.00 to 1.10, about 1.05.
		if (weight <= avgW) {
			float t = (weight - minW) / Math.max(1.0e-4f, avgW - minW);
			return class_3532.method_16439(t, curve.min, curve.mid);
		}

		float t = (weight - avgW) / Math.max(1.0e-4f, maxW - avgW);
		return class_3532.method_16439(t, curve.mid, curve.max);
	}

	public static final class ConfigRoot {
		public List<CompatFishEntry> fish = new ArrayList<>();
	}

	/**
	 * The field names are the JSON keys as written, underscores included.
	 */
	public static final class CompatFishEntry {
		public String name;
		public String entity_id;
		public float min_weight;
		public float max_weight;
		public float avg_weight;
		public String pull_level;
		public String stamina_level;
		public String water_type;
		public float chance_percent;

		/**
		 * Each predicate normalizes water_type itself, so exactly one of the three is true for any
		 * entry, sanitized or not.
		 */
		public boolean isFreshwaterOnly() {
			return "freshwater".equals(normalizeWaterType(this.water_type));
		}

		public boolean isSaltwaterOnly() {
			return "saltwater".equals(normalizeWaterType(this.water_type));
		}

		public boolean isBoth() {
			return "both".equals(normalizeWaterType(this.water_type));
		}
	}

	private record TierCurve(float min, float mid, float max) {
	}
}
