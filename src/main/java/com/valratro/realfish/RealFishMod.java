/*
 * Sets up the mod at startup: calls the item, item group and entity register hooks, creates four
 * sound events, loads the compat fish config and then wires the event handlers. Hitting a specimen
 * display entity hands its stored item to the attacker and removes the entity. After each server
 * tick, fishing fights advance, specimens are checked for freezing in every world, and a
 * per-player join countdown runs. A joining player gets stats at once and again when a 20-tick
 * countdown ends, together with a starter item if FishStatsState allows it. Clients may also
 * request stats or send catch review actions, and operator commands can force properties of a
 * player's next fish.
 */
package com.valratro.realfish;

import com.mojang.brigadier.arguments.StringArgumentType;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1269;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2170;
import net.minecraft.class_2378;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

public class RealFishMod implements ModInitializer {
	public static final String MOD_ID = "realfish";

	/**
	 * Only stat entries whose fish type is listed here or appears among the compat fish names
	 * reach the client.
	 */
	private static final Set<String> BUILTIN_FISH_TYPES = Set.of(
			"Cod",
			"Salmon",
			"Tropical Fish",
			"Pufferfish",
			"Dolphin",
			"Swordfish",
			"Shark",
			"Giant Trevally",
			"Black Bass",
			"Snakehead",
			"Bambusa",
			"Culter",
			"Stingray"
	);

	/**
	 * Maps player UUID to the server ticks left before the join gift and the second stats sync; an
	 * entry leaves on disconnect, when the player is not found, or when its countdown ends.
	 */
	private static final Map<UUID, Integer> PENDING_JOIN_GIFTS = new ConcurrentHashMap<>();

	/**
	 * Each sound uses one mod-namespaced identifier both as its key and for the event it creates,
	 * and all four are built when the class initializes.
	 */
	public static final class_3414 REEL_LOOP = class_2378.method_10230(
			class_7923.field_41172,
			new class_2960(MOD_ID, "reel_loop"),
			class_3414.method_47908(new class_2960(MOD_ID, "reel_loop"))
	);

	public static final class_3414 LINE_OUT = class_2378.method_10230(
			class_7923.field_41172,
			new class_2960(MOD_ID, "line_out"),
			class_3414.method_47908(new class_2960(MOD_ID, "line_out"))
	);

	public static final class_3414 STAR_UP = class_2378.method_10230(
			class_7923.field_41172,
			new class_2960(MOD_ID, "star_up"),
			class_3414.method_47908(new class_2960(MOD_ID, "star_up"))
	);

	public static final class_3414 BLUE_UP = class_2378.method_10230(
			class_7923.field_41172,
			new class_2960(MOD_ID, "blue_up"),
			class_3414.method_47908(new class_2960(MOD_ID, "blue_up"))
	);

	@Override
	public void onInitialize() {
		ModItems.register();
		ModItemGroups.register();
		ModEntities.register();
		// Loaded before any handler below is registered, so the compat entries are in place before
		// any of those handlers can run.
		RealFishCompatConfig.load();

		AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
			// Entities that SpecimenDisplayRegistry does not know return field_5811 and have no
			// other effect.
			class_1799 specimen = SpecimenDisplayRegistry.get(entity.method_5667());
			if (specimen == null) {
				return class_1269.field_5811;
			}

			// On the world.field_9236 side the method returns before take, so the item is removed
			// and handed out only on the other side, which is where the player cast below happens.
			if (world.field_9236) {
				return class_1269.field_5812;
			}

			// If take returns null, nothing is given and the entity stays in place.
			class_1799 taken = SpecimenDisplayRegistry.take(entity.method_5667());
			if (taken != null) {
				FishingFightManager.giveItem((class_3222) player, taken);
				entity.method_31472();
			}

			return class_1269.field_5812;
		});

		ServerTickEvents.END_SERVER_TICK.register(FishingFightManager::tickServer);
		ServerTickEvents.END_SERVER_TICK.register(this::tickPendingJoinGifts);
		ServerTickEvents.END_SERVER_TICK.register(server -> {
			for (class_3218 world : server.method_3738()) {
				SpecimenFreezeScheduler.tick(world);
			}
		});

		ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
			class_3222 player = handler.field_14140;
			// Twenty ticks is about one second at the normal tick rate; stats are also sent right
			// away on the server thread, so a joining player receives them twice.
			PENDING_JOIN_GIFTS.put(player.method_5667(), 20);

			server.execute(() -> {
				sendFilteredStats(server, player);
			});
		});

		ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
			PENDING_JOIN_GIFTS.remove(handler.field_14140.method_5667());
		});

		ServerPlayNetworking.registerGlobalReceiver(FishingFightNetworking.STATS_REQUEST_ID, (server, player, handler, buf, responseSender) -> {
			server.execute(() -> sendFilteredStats(server, player));
		});

		ServerPlayNetworking.registerGlobalReceiver(FishingFightNetworking.CATCH_REVIEW_ACTION_ID, (server, player, handler, buf, responseSender) -> {
			// The action string is read in the handler itself, and only that string is captured by
			// the task deferred to the server thread.
			String action = FishingFightNetworking.readCatchReviewAction(buf);
			server.execute(() -> FishingFightManager.handleCatchReviewAction(player, action));
		});

		// Defines /realfish set next fish star, /realfish set next fish blue and /realfish set
		// fish <id>, all behind the source.method_9259(2) check; each acts on the player who runs
		// it and returns 1.
		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> dispatcher.register(
				class_2170.method_9247("realfish")
						.requires(source -> source.method_9259(2))
						.then(class_2170.method_9247("set")
								.then(class_2170.method_9247("next")
										.then(class_2170.method_9247("fish")
												.then(class_2170.method_9247("star")
														.executes(ctx -> {
															class_3222 player = ctx.getSource().method_9207();
															VanillaFishLoot.forceNextFishStar(player.method_5667());
															ctx.getSource().method_9226(() -> class_2561.method_43470("下一条鱼已强制为星级"), false);
															return 1;
														}))
												.then(class_2170.method_9247("blue")
														.executes(ctx -> {
															class_3222 player = ctx.getSource().method_9207();
															VanillaFishLoot.forceNextFishBlue(player.method_5667());
															ctx.getSource().method_9226(() -> class_2561.method_43470("下一条鱼已强制为蓝冠"), false);
															return 1;
														}))
										)
								)
								.then(class_2170.method_9247("fish")
										.then(class_2170.method_9244("id", StringArgumentType.word())
												.executes(ctx -> {
													class_3222 player = ctx.getSource().method_9207();
													// A word argument cannot contain spaces, so
													// multi-word names such as the built-in "Tropical
													// Fish" cannot be typed here; the id goes to
													// VanillaFishLoot as typed.
													String id = StringArgumentType.getString(ctx, "id");
													VanillaFishLoot.forceNextFishType(player.method_5667(), id);
													ctx.getSource().method_9226(() -> class_2561.method_43470("下一条鱼已设为: " + id), false);
													return 1;
												})
										)
								)
						)
		));

		System.out.println("RealFish loaded");
	}

	/**
	 * Worked example: a join stores 20, each tick subtracts one, and on the 20th tick the value
	 * reaches 0, so the gift check and sync run and the entry is removed.
	 */
	private void tickPendingJoinGifts(MinecraftServer server) {
		if (PENDING_JOIN_GIFTS.isEmpty()) {
			return;
		}

		// Removals and setValue go through this iterator, which the concurrent map allows while
		// iterating.
		Iterator<Map.Entry<UUID, Integer>> it = PENDING_JOIN_GIFTS.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<UUID, Integer> entry = it.next();
			class_3222 player = server.method_3760().method_14602(entry.getKey());

			if (player == null) {
				it.remove();
				continue;
			}

			int ticks = entry.getValue() - 1;
			if (ticks > 0) {
				entry.setValue(ticks);
				continue;
			}

			FishStatsState statsState = FishStatsState.get(server);
			if (statsState.shouldGrantSpawnGift(player.method_5667())) {
				player.method_7353(class_2561.method_43470("我们去钓鱼吧"), false);
				FishingFightManager.giveItem(player, new class_1799(class_1802.field_8378));
			}

			sendFilteredStats(server, player);
			it.remove();
		}
	}

	private static void sendFilteredStats(MinecraftServer server, class_3222 player) {
		FishStatsState stats = FishStatsState.get(server);
		FishStatsState.PlayerStats playerStats = stats.getPlayerStats(player.method_5667());
		FishingStatsPayload payload = buildFilteredPayload(playerStats, getVisibleFishTypes());

		class_2540 out = PacketByteBufs.create();
		FishingFightNetworking.writeStats(out, payload);
		ServerPlayNetworking.send(player, FishingFightNetworking.STATS_SYNC_ID, out);
	}

	private static FishingStatsPayload buildFilteredPayload(FishStatsState.PlayerStats playerStats, Set<String> visibleFishTypes) {
		FishingStatsPayload payload = new FishingStatsPayload();
		// The star and blue crown totals are copied unfiltered, so they still include catches of
		// hidden fish types.
		payload.starCount = playerStats.starCount;
		payload.blueCrownCount = playerStats.blueCrownCount;

		playerStats.counts.entrySet().stream()
				.filter(entry -> visibleFishTypes.contains(entry.getKey()))
				.sorted(Map.Entry.comparingByKey())
				.forEach(entry -> payload.counts.put(entry.getKey(), entry.getValue()));

		// Example: visible catches of 5, 12, 3 and 9 kg give top entries of 12, 9 and 5 kg; the 3
		// kg catch is cut by the limit.
		playerStats.topCatches.stream()
				.filter(c -> visibleFishTypes.contains(c.fishType))
				.sorted(Comparator.comparingDouble((FishStatsState.TopCatch c) -> c.weightKg).reversed())
				.limit(3)
				.forEach(c -> payload.topEntries.add(new FishingStatsPayload.TopEntry(c.fishType, c.weightKg, c.starred, c.blueCrown)));

		// Entries are keyed by fish type, so if two values share a type, the lighter one comes
		// later in this descending order and replaces the heavier.
		playerStats.speciesBest.values().stream()
				.filter(c -> visibleFishTypes.contains(c.fishType))
				.sorted(Comparator.comparingDouble((FishStatsState.TopCatch c) -> c.weightKg).reversed())
				.forEach(c -> payload.speciesBest.put(c.fishType, new FishingStatsPayload.TopEntry(c.fishType, c.weightKg, c.starred, c.blueCrown)));

		return payload;
	}

	private static Set<String> getVisibleFishTypes() {
		// Built-in names come first, and compat names that repeat a built-in name are merged by
		// the set; the whole set is rebuilt by reflection on every stats send.
		LinkedHashSet<String> names = new LinkedHashSet<>(BUILTIN_FISH_TYPES);
		names.addAll(readCompatFishNamesReflectively());
		return names;
	}

	// Looks up compat fish names via reflection, first through known getter names, then any static collection/map getter.
	private static Set<String> readCompatFishNamesReflectively() {
		LinkedHashSet<String> names = new LinkedHashSet<>();

		try {
			Class<?> compatClass = Class.forName("com.valratro.realfish.RealFishCompatConfig");
			// Every listed getter that exists is called, not only the first, and their names merge
			// into one set.
			for (String methodName : List.of("getEntries", "getFishEntries", "getLoadedEntries", "getActiveEntries", "getCompatFish", "getCompatFishEntries")) {
				try {
					Method method = compatClass.getDeclaredMethod(methodName);
					if (Modifier.isStatic(method.getModifiers()) && method.getParameterCount() == 0) {
						method.setAccessible(true);
						collectFishNames(method.invoke(null), names);
					}
				} catch (NoSuchMethodException ignored) {
				}
			}

			// The broader scan of static no-argument methods returning a Collection, Iterable or
			// Map runs only when the named getters gave no names.
			if (names.isEmpty()) {
				for (Method method : compatClass.getDeclaredMethods()) {
					if (Modifier.isStatic(method.getModifiers()) && method.getParameterCount() == 0) {
						Class<?> returnType = method.getReturnType();
						if (Collection.class.isAssignableFrom(returnType) || Iterable.class.isAssignableFrom(returnType) || Map.class.isAssignableFrom(returnType)) {
							method.setAccessible(true);
							collectFishNames(method.invoke(null), names);
						}
					}
				}
			}
		} catch (Throwable ignored) {
		}

		// Any reflection failure above is swallowed and the names gathered so far are kept; blank
		// names are stripped last.
		names.removeIf(name -> name == null || name.isBlank());
		return names;
	}

	private static void collectFishNames(Object source, Set<String> out) {
		if (source == null) {
			return;
		}
		if (source instanceof Map<?, ?> map) {
			collectFishNames(map.values(), out);
			return;
		}
		if (source instanceof Iterable<?> iterable) {
			for (Object entry : iterable) {
				String name = extractFishName(entry);
				if (name != null && !name.isBlank()) {
					out.add(name);
				}
			}
			return;
		}
		// The cast only works for object arrays; a primitive array fails it and adds nothing.
		if (source.getClass().isArray()) {
			try {
				Object[] array = (Object[]) source;
				for (Object entry : array) {
					String name = extractFishName(entry);
					if (name != null && !name.isBlank()) {
						out.add(name);
					}
				}
			} catch (ClassCastException ignored) {
			}
			return;
		}
		String single = extractFishName(source);
		if (single != null && !single.isBlank()) {
			out.add(single);
		}
	}

	/**
	 * Tries the entry as a String, then the known map keys, then the known no-argument String
	 * methods, then the known fields, and returns the first non-blank String found, or null.
	 */
	private static String extractFishName(Object entry) {
		if (entry == null) {
			return null;
		}
		if (entry instanceof String s) {
			return s;
		}
		if (entry instanceof Map<?, ?> map) {
			for (String key : List.of("name", "fishName", "fishTypeName", "fish_type_name", "displayName")) {
				Object value = map.get(key);
				if (value instanceof String s && !s.isBlank()) {
					return s;
				}
			}
		}

		for (String methodName : List.of("name", "getName", "fishName", "getFishName", "fishTypeName", "getFishTypeName", "displayName", "getDisplayName")) {
			try {
				// getDeclaredMethod and getDeclaredField only see members declared on the entry's
				// own class, so members inherited from a superclass are not found.
				Method method = entry.getClass().getDeclaredMethod(methodName);
				if (method.getParameterCount() != 0 || method.getReturnType() != String.class) {
					continue;
				}
				method.setAccessible(true);
				Object value = method.invoke(entry);
				if (value instanceof String s && !s.isBlank()) {
					return s;
				}
			} catch (Throwable ignored) {
			}
		}

		for (String fieldName : List.of("name", "fishName", "fishTypeName", "displayName")) {
			try {
				Field field = entry.getClass().getDeclaredField(fieldName);
				field.setAccessible(true);
				// For a CompatFishEntry none of the methods above exist, so its public name field
				// read here supplies the name.
				Object value = field.get(entry);
				if (value instanceof String s && !s.isBlank()) {
					return s;
				}
			} catch (Throwable ignored) {
			}
		}

		return null;
	}
}
