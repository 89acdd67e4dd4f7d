/*
 * Runs a server-side fishing fight for each player, from the cast through the hook, the tug of war
 * and the keep-or-release choice. createWaitingState stores a FishingFightState in STATES, keyed
 * by the player's UUID. onRodReelAttempt turns a bite into a fight by rolling a fish, spawning a
 * display entity and setting Phase.FIGHTING, and later presses refresh the reel tick. tickServer
 * steps every stored entry each tick: it checks the rod and bobber, runs tickFight to update line
 * length, stamina and bobber position, and sends HUD values. A fight ends through completeCatch,
 * which parks a PendingCatchReview until handleCatchReviewAction pays out, or through failFight
 * and abortFight, which clear the bobber and display fish and send an empty HUD.
 */
package com.valratro.realfish;

import com.valratro.realfish.entity.AbstractBigFishVisualEntity;
import com.valratro.realfish.mixin.FishingBobberEntityAccessor;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1303;
import net.minecraft.class_1308;
import net.minecraft.class_1536;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1890;
import net.minecraft.class_1893;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_3959;
import net.minecraft.class_5250;
import net.minecraft.class_5903;
import net.minecraft.class_5904;
import net.minecraft.class_5905;
import net.minecraft.class_7923;

public class FishingFightManager {
    /**
     * Active fights and waiting casts, one per player UUID. tickServer iterates this map while
     * completeCatch removes from it, and ConcurrentHashMap's iterator tolerates that removal
     * without throwing.
     */
    private static final Map<UUID, FishingFightState> STATES = new ConcurrentHashMap<>();
    /**
     * Catches waiting for the player's answer. completeCatch writes an entry and
     * handleCatchReviewAction takes it out, so a second action for the same catch finds nothing.
     */
    private static final Map<UUID, PendingCatchReview> PENDING_REVIEWS = new HashMap<>();

    /**
     * Snapshot of the caught fish, taken because the FishingFightState is dropped from STATES as
     * soon as the catch completes. originalRodItem is kept so the reward can still depend on the
     * rod used at cast.
     */
    private record PendingCatchReview(String fishTypeName, float fishSize, float averageWeightKg, boolean starred,
            boolean blueCrown, class_1792 rewardItem, String compatEntityId, String sourceModId,
            String sourceDisplayName, class_1792 originalRodItem) {}

    /**
     * Ticket type that keepFightChunksLoaded adds around the player, the bobber and the display
     * fish on each fighting tick; its positions are ordered by class_1923's method_8324.
     */
    private static final net.minecraft.class_3230<net.minecraft.class_1923> REALFISH_FIGHT_TICKET = net.minecraft.class_3230.method_20628(
            "realfish_fight",
            java.util.Comparator.comparingLong(net.minecraft.class_1923::method_8324),
            40
    );
    /**
     * Durability margin. shouldBreakImmediately breaks the rod as soon as a hit would leave this
     * many points or fewer, not only when the rod would reach zero.
     */
    private static final int EARLY_BREAK_THRESHOLD = 3;

    /**
     * Returns null when the player has neither a fight nor a waiting cast.
     */
    public static FishingFightState get(class_1657 player) {
        return STATES.get(player.method_5667());
    }

    /**
     * Linear scan over all states, matching on bobber entity id. A state still in WAITING_BITE
     * does not count, so only a hooked fish reports true.
     */
    public static boolean isFightActiveForBobber(class_1536 bobber) {
        for (FishingFightState state : STATES.values()) {
            if (state.bobberEntityId != bobber.method_5628()) {
                continue;
            }
            if (state.phase == FishingFightState.Phase.FIGHTING
                    || state.phase == FishingFightState.Phase.EXHAUSTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * Starts the pre-bite state for a new cast and replaces any earlier state the same player had.
     * The rod item is remembered so tickServer can abort if the held item changes, and the cast
     * tick gives onRodReelAttempt its short grace window.
     */
    public static void createWaitingState(class_3222 player, class_1268 hand) {
        FishingFightState state = new FishingFightState(player.method_5667());
        state.hand = hand;
        state.wasSneakingBeforeFight = player.method_5715();
        state.castStartTick = player.method_37908().method_8510();
        class_1799 rod = player.method_5998(hand);
        state.originalRodItem = rod.method_7909();
        applyRodStats(state, rod);
        // The bobber id is recorded only when the cast already has one; onRodReelAttempt sets it
        // again from the live bobber in any case.
        if (player.field_7513 != null) {
            state.bobberEntityId = player.field_7513.method_5628();
        }
        STATES.put(player.method_5667(), state);
        sync(player, state);
    }

    /**
     * Resets every rod-derived field first, so a state never keeps values from a different rod.
     * Plain rods keep a line capacity of 45 and a stamina multiplier of 1.0.
     */
    private static void applyRodStats(FishingFightState state, class_1799 rod) {
        state.totalLineCapacity = 45.0F;
        state.rodStaminaDamageMultiplier = 1.0F;
        state.rodUnbreakable = false;
        state.fishExecutionLocked = false;
        state.reelForce = 0.04F;

        // Rod tiers raise line capacity and stamina damage. Any rod that is not one of the four
        // listed keeps the defaults.
        if (rod.method_31574(ModItems.IRON_ROD)) {
            state.totalLineCapacity = 55.0F;
            state.rodStaminaDamageMultiplier = 1.25F;
        } else if (rod.method_31574(ModItems.GOLD_ROD)) {
            state.totalLineCapacity = 65.0F;
            state.rodStaminaDamageMultiplier = 1.5F;
        } else if (rod.method_31574(ModItems.DIAMOND_ROD)) {
            state.totalLineCapacity = 80.0F;
            state.rodStaminaDamageMultiplier = 1.9F;
        } else if (rod.method_31574(ModItems.NETHERITE_ROD)) {
            state.totalLineCapacity = 110.0F;
            state.rodStaminaDamageMultiplier = 2.4F;
            state.rodUnbreakable = true;
            // Netherite rods also get the Unbreakable tag written onto the stack. This matches
            // rodUnbreakable, which makes failFight, collision wear and completeCatch skip
            // durability loss.
            net.minecraft.class_2487 tag = rod.method_7948();
            tag.method_10556("Unbreakable", true);
        }

        // The enchantment level multiplies stamina damage. Index 0 is never read because level 0
        // is skipped; level 1 gives 1.1, and every level from 5 up gives 1.5. A diamond rod at
        // level 3 ends at 1.9 × 1.3 = 2.47.
        int powerLevel = class_1890.method_8225(class_1893.field_9103, rod);
        if (powerLevel > 0) {
            float[] powerMultipliers = {1.0f, 1.1f, 1.2f, 1.3f, 1.4f, 1.5f};
            float multiplier = powerLevel < powerMultipliers.length ? powerMultipliers[powerLevel] : powerMultipliers[5];
            state.rodStaminaDamageMultiplier *= multiplier;
        }
    }

    /**
     * Ends any fight or waiting state for the player. Removing the display fish, resetting
     * method_5660 and sending the empty HUD packet happen only for a class_3222 player.
     */
    public static void remove(class_1657 player) {
        FishingFightState state = STATES.remove(player.method_5667());
        if (player instanceof class_3222 serverPlayer) {
            if (state != null) {
                removeVisualFish(serverPlayer.method_37908(), state);
            }
            serverPlayer.method_5660(false);
            syncEmpty(serverPlayer);
        }
    }

    /**
     * Handles a reel press. Returns false when there is no bobber or state, within the cast grace
     * window, or before a bite. Otherwise it returns true after either hooking the fish or
     * refreshing lastReelInputTick.
     */
    public static boolean onRodReelAttempt(class_3222 player, class_1268 hand) {
        FishingFightState state = get(player);
        class_1536 bobber = player.field_7513;
        if (bobber == null) {
            return false;
        }
        if (state == null) {
            return false;
        }

        long now = player.method_37908().method_8510();
        // Presses up to 8 ticks after castStartTick are ignored. For a cast at tick 100, a press
        // at 108 is dropped and a press at 109 counts.
        if (now - state.castStartTick <= 8L) {
            return false;
        }

        state.hand = hand;
        state.bobberEntityId = bobber.method_5628();
        // caughtFish is the bobber's own bite flag, read through the accessor. While it is false,
        // a press in WAITING_BITE is declined.
        boolean caughtFish = ((FishingBobberEntityAccessor) bobber).realfish$hasCaughtFish();

        if (state.phase == FishingFightState.Phase.WAITING_BITE) {
            if (!caughtFish) {
                return false;
            }

            // The profile must fill the state before spawnVisualFish runs, because that method
            // picks the display entity and its scale from fishTypeName, compatEntityId, rewardItem
            // and fishSize.
            FishCatchProfile profile = VanillaFishLoot.rollFish(player);
            applyProfileToState(player, state, profile);
            spawnVisualFish(player, bobber, state);
            bobber.method_5648(true);
            ((FishingBobberEntityAccessor) bobber).realfish$setCaughtFish(true);
            // This sets FIGHTING even when applyProfileToState chose EXHAUSTED for a netherite
            // catch. Because that fish's stamina is already zero, the first tickFight that reaches
            // the drain check moves it back to EXHAUSTED.
            state.phase = FishingFightState.Phase.FIGHTING;
            state.lastReelInputTick = player.method_37908().method_8510();
            sync(player, state);
            return true;
        }

        if (state.phase != FishingFightState.Phase.FIGHTING && state.phase != FishingFightState.Phase.EXHAUSTED) {
            return false;
        }

        // During a fight a press only stamps the tick. tickFight passes the current tick to
        // state.isReeling, and this stamp is what that call sees.
        state.lastReelInputTick = player.method_37908().method_8510();
        ((FishingBobberEntityAccessor) bobber).realfish$setCaughtFish(true);
        sync(player, state);
        return true;
    }

    /**
     * Turns the rolled profile into fight numbers. Stamina is 120 × staminaMultiplier. Force is
     * 0.234 × forceMultiplier × (0.7 + 0.55 × weight/average), with weight/average floored at
     * 0.35. A 6 kg fish against a 4 kg average gives 0.7 + 0.55 × 1.5 = 1.525.
     */
    private static void applyProfileToState(class_3222 player, FishingFightState state, FishCatchProfile profile) {
        state.rewardItem = profile.item;
        state.fishTypeName = profile.fishTypeName;
        state.fishSize = profile.weightKg;
        state.fishAverageWeightKg = profile.averageWeightKg;
        state.starred = profile.starred;
        state.blueCrown = profile.blueCrown;
        state.compatEntityId = profile.compatEntityId;

        // 设置来源信息
        if (isVanillaFishType(profile.fishTypeName)) {
            state.sourceModId = "minecraft";
            state.sourceDisplayName = "minecraft原生鱼类";
        } else if (profile.compatEntityId != null && !profile.compatEntityId.isBlank()) {
            // A vanilla name takes precedence over a compat id. A compat id is labelled by its
            // namespace, and a catch with neither is labelled realfish.
            String modId = extractNamespace(profile.compatEntityId);
            state.sourceModId = modId;
            state.sourceDisplayName = modId;
        } else {
            state.sourceModId = "realfish";
            state.sourceDisplayName = "realfish";
        }

        float baseStamina = 120.0F;
        float baseForce = 0.234F;

        state.maxFishStamina = baseStamina * profile.staminaMultiplier;
        state.fishStamina = state.maxFishStamina;
        float weightFactor = Math.max(0.35F, profile.weightKg / profile.averageWeightKg);
        state.baseFishForce = baseForce * profile.forceMultiplier * (0.7F + weightFactor * 0.55F);

        // Species multipliers adjust the base numbers; names with no case, including the vanilla
        // fish, keep them unchanged. With a staminaMultiplier of 1, a shark goes from 120 to 258
        // stamina.
        switch (state.fishTypeName) {
            case "Swordfish" -> {
                state.maxFishStamina *= 1.15F;
                state.baseFishForce *= 1.85F;
            }
            case "Shark" -> {
                state.maxFishStamina *= 2.15F;
                state.baseFishForce *= 0.72F;
            }
            case "Giant Trevally" -> {
                state.maxFishStamina *= 0.82F;
                state.baseFishForce *= 1.80F;
            }
            case "Stingray" -> {
                state.maxFishStamina *= 2.55F;
                state.baseFishForce *= 0.65F;
            }
            case "Black Bass" -> {
                state.maxFishStamina *= 1.00F;
                state.baseFishForce *= 1.00F;
            }
            case "Snakehead" -> {
                state.maxFishStamina *= 0.95F;
                state.baseFishForce *= 0.80F;
            }
            case "Bambusa" -> {
                state.maxFishStamina *= 2.00F;
                state.baseFishForce *= 1.00F;
            }
            case "Dolphin" -> {
                state.maxFishStamina *= 1.15F;
                state.baseFishForce *= 1.10F;
            }
            default -> {
            }
        }

        // Stamina is refilled here because the species case may have changed maxFishStamina after
        // the first fill.
        state.fishStamina = state.maxFishStamina;
        state.currentFishForce = state.baseFishForce;

        class_1799 rod = player.method_5998(state.hand);
        // Checks the rod currently held in state.hand. A netherite rod with a fish under 0.3 kg
        // gives the fish no force and no stamina. maxFishStamina stays at least 1, so tickFight's
        // stamina ratio never divides by zero, and exhaustRecoveryTriggered blocks the one-time
        // refill.
        if (rod.method_31574(ModItems.NETHERITE_ROD) && profile.weightKg < 0.3F) {
            state.fishExecutionLocked = true;
            state.fishStamina = 0.0F;
            state.maxFishStamina = Math.max(state.maxFishStamina, 1.0F);
            state.currentFishForce = 0.0F;
            state.baseFishForce = 0.0F;
            state.phase = FishingFightState.Phase.EXHAUSTED;
            state.exhaustRecoveryTriggered = true;
        }
    }

    /**
     * Steps every stored entry. An entry is dropped without cleanup when its player is not found
     * or fails method_5805, since there is no player to clean up. An empty or different held item,
     * or a missing or removed bobber, aborts the fight before the entry is removed.
     */
    public static void tickServer(net.minecraft.server.MinecraftServer server) {
        Iterator<Map.Entry<UUID, FishingFightState>> iterator = STATES.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<UUID, FishingFightState> entry = iterator.next();
            UUID uuid = entry.getKey();
            FishingFightState state = entry.getValue();
            class_3222 player = server.method_3760().method_14602(uuid);
            if (player == null || !player.method_5805()) {
                iterator.remove();
                continue;
            }

            class_1799 heldRod = player.method_5998(state.hand);
            // The held stack must still be the rod item recorded at cast. A null originalRodItem
            // also aborts.
            if (heldRod.method_7960() || state.originalRodItem == null || !heldRod.method_31574(state.originalRodItem)) {
                abortFight(player, state);
                iterator.remove();
                continue;
            }

            class_1536 bobber = player.field_7513;
            // A bobber that is gone, or that method_31481 reports, ends the fight.
            if (bobber == null || bobber.method_31481()) {
                abortFight(player, state);
                iterator.remove();
                continue;
            }

            // Before a bite only the HUD is refreshed; no fight simulation runs.
            if (state.phase == FishingFightState.Phase.WAITING_BITE) {
                sync(player, state);
                continue;
            }

            // Tickets, the bobber's method_5648 flag and tickFight apply only in the FIGHTING and
            // EXHAUSTED phases.
            keepFightChunksLoaded(player, bobber, state);
            bobber.method_5648(true);
            tickFight(player, bobber, state);

            // tickFight may call completeCatch/failFight which removes the state.
            if (STATES.containsKey(uuid)) {
                sync(player, state);
            }
        }
    }

    /**
     * Each fighting tick re-adds tickets at the chunk positions under the player, the bobber and
     * the display fish (when it is found). A world that is not a class_3218 gets none.
     */
    private static void keepFightChunksLoaded(class_3222 player, class_1536 bobber, FishingFightState state) {
        if (!(player.method_37908() instanceof class_3218 serverWorld)) {
            return;
        }
        addFightTicket(serverWorld, new net.minecraft.class_1923(player.method_24515()));
        addFightTicket(serverWorld, new net.minecraft.class_1923(bobber.method_24515()));
        if (state.visualFishEntityId != -1) {
            class_1297 fish = serverWorld.method_8469(state.visualFishEntityId);
            if (fish != null) {
                addFightTicket(serverWorld, new net.minecraft.class_1923(fish.method_24515()));
            }
        }
    }

    private static void addFightTicket(class_3218 world, net.minecraft.class_1923 pos) {
        world.method_14178().method_17297(REALFISH_FIGHT_TICKET, pos, 2, pos);
    }

    /**
     * One tick of the tug of war. It derives line length from the current distance plus fish pull
     * minus reel, fails the fight past line capacity, drains stamina, moves the bobber, applies
     * collision wear, repositions the display fish and then checks the two catch conditions. Every
     * early return ends the fight, so nothing after it runs on that tick.
     */
    private static void tickFight(class_3222 player, class_1536 bobber, FishingFightState state) {
        long time = player.method_37908().method_8510();

        ((FishingBobberEntityAccessor) bobber).realfish$setCaughtFish(true);
        // These flags are set again on every fight tick, so anything that clears them between
        // ticks is overridden.
        player.method_5660(true);
        bobber.method_5648(true);

        // A tired fish keeps 30% of its force. At half stamina, a base force of 0.3 pulls 0.3 ×
        // (0.30 + 0.35) = 0.195.
        float staminaRatio = Math.max(0.0F, state.fishStamina / state.maxFishStamina);
        state.currentFishForce = state.baseFishForce * (0.30F + 0.70F * staminaRatio);

        boolean reeling = state.isReeling(time);

        class_243 anchor = player.method_33571();
        class_243 bobberPos = bobber.method_19538();
        class_243 toBobber = bobberPos.method_1020(anchor);
        double currentDistance = toBobber.method_1033();

        class_243 direction;
        // When the bobber sits on the anchor, the direction falls back to the player's method_5828
        // vector, and to +Z if that is also near zero, so normalizing never acts on a zero vector.
        if (currentDistance < 0.0001D) {
            direction = player.method_5828(1.0F).method_1029();
            if (direction.method_1027() < 0.0001D) {
                direction = new class_243(0.0D, 0.0D, 1.0D);
            }
        } else {
            direction = toBobber.method_1029();
        }

        // Fish pull is the force above dragForce, scaled by 1.10, and is zero once the fish is
        // exhausted. Reeling pulls 0.75 × reelForce while fighting and 9 × reelForce once
        // exhausted. With reelForce 0.04, that is 0.03 versus 0.36 per tick.
        float fishEscapeAmount = state.phase == FishingFightState.Phase.EXHAUSTED
                ? 0.0F
                : Math.max(0.0F, state.currentFishForce - state.dragForce) * 1.10F;
        float reelAmount;
        if (state.phase == FishingFightState.Phase.EXHAUSTED) {
            reelAmount = reeling ? state.reelForce * 9.0F : 0.0F;
        } else {
            reelAmount = reeling ? state.reelForce * 0.75F : 0.0F;
        }

        // Sharks cancel the full reel amount while fighting and stingrays cancel 90% of it. A
        // reeling player therefore gains nothing on a shark, and only a tenth of the reel on a
        // stingray, until the fish tires.
        if (state.phase == FishingFightState.Phase.FIGHTING && reeling) {
            if ("Shark".equals(state.fishTypeName)) {
                fishEscapeAmount += reelAmount;
            } else if ("Stingray".equals(state.fishTypeName)) {
                fishEscapeAmount += reelAmount * 0.90F;
            }
        }

        // Example: bobber 10 blocks out, force 0.3, drag 0.1, reeling while fighting gives 10 +
        // 0.22 − 0.03 = 10.19. The 0.65 floor keeps the target off the anchor itself.
        float targetLineLength = (float) currentDistance + fishEscapeAmount - reelAmount;
        if (targetLineLength < 0.65F) {
            targetLineLength = 0.65F;
        }

        // lineSpeed is the change since the previous tick and is sent to the HUD by sync. On the
        // first fighting tick it is measured from whatever lastLineUsed the state already holds.
        state.currentLineUsed = targetLineLength;
        state.lineSpeed = state.currentLineUsed - state.lastLineUsed;
        state.lastLineUsed = state.currentLineUsed;

        // Running out of line fails the fight before any stamina is drained this tick.
        if (state.currentLineUsed > state.totalLineCapacity) {
            failFight(player, state);
            return;
        }

        // Drain per tick is (effort × 1.85, plus 0.018 when reeling) × the rod multiplier, where
        // effort is force minus 15% of drag. Force 0.3, drag 0.1, reeling, multiplier 1 gives
        // 0.285 × 1.85 + 0.018 ≈ 0.545, so 120 stamina lasts about 220 ticks.
        if (state.phase != FishingFightState.Phase.EXHAUSTED) {
            float effort = Math.max(0.0F, state.currentFishForce - state.dragForce * 0.15F);
            float staminaDrain = (effort * 1.85F + (reeling ? 0.018F : 0.0F)) * state.rodStaminaDamageMultiplier;
            state.fishStamina -= staminaDrain;
            if (state.fishStamina <= 0.0F) {
                state.fishStamina = 0.0F;
                state.phase = FishingFightState.Phase.EXHAUSTED;
            }
        }

        // Once per fight, the first time the line is 5 or shorter, the fish regains 30% of its
        // maximum stamina and returns to FIGHTING, even if it was exhausted.
        // exhaustRecoveryTriggered blocks any second refill, and netherite-locked fish never get
        // one.
        if (!state.fishExecutionLocked && !state.exhaustRecoveryTriggered && state.currentLineUsed <= 5.0F) {
            state.fishStamina += state.maxFishStamina * 0.30F;
            if (state.fishStamina > state.maxFishStamina) {
                state.fishStamina = state.maxFishStamina;
            }
            state.phase = FishingFightState.Phase.FIGHTING;
            state.exhaustRecoveryTriggered = true;
        }

        // Each sound helper paces itself by world time, so calling them every tick is expected.
        if (reeling) {
            handleReelSound(player, state);
        }
        if (state.phase == FishingFightState.Phase.FIGHTING && fishEscapeAmount > reelAmount + 0.01F) {
            handleLineOutSound(player, state, fishEscapeAmount, reelAmount);
        }
        // Collision wear runs on a raycast hit or when either of the bobber's field_5976 or
        // field_5992 flags is set. A true result means the rod broke and the fight was already
        // aborted.
        boolean hitBlock = moveBobberDuringFight(player, bobber, state, direction);
        if ((hitBlock || bobber.field_5976 || bobber.field_5992) && applyBlockCollisionWear(player, state)) {
            return;
        }

        updateVisualFish(player.method_37908(), player, bobber, state);

        // A touching fish completes the catch in any phase. Otherwise, an exhausted fish within
        // 3.15 blocks of the anchor completes it.
        if (checkDirectTouchCatch(player, state)) {
            completeCatch(player, state);
            return;
        }

        double playerToBobber = player.method_33571().method_1022(bobber.method_19538());
        if (state.phase == FishingFightState.Phase.EXHAUSTED && playerToBobber <= 3.15D) {
            completeCatch(player, state);
        }
    }

    /**
     * Touching means the player's box grown by 0.08 meets the fish's box grown by 0.12, or the
     * fish is within 1.45 of the player's position or 1.65 of the anchor. Without a display fish
     * there is no touch catch.
     */
    private static boolean checkDirectTouchCatch(class_3222 player, FishingFightState state) {
        if (state.visualFishEntityId == -1) {
            return false;
        }

        class_1297 entity = player.method_37908().method_8469(state.visualFishEntityId);
        if (!(entity instanceof class_1308 fish)) {
            return false;
        }

        if (player.method_5829().method_1014(0.08D).method_994(fish.method_5829().method_1014(0.12D))) {
            return true;
        }

        return player.method_19538().method_1022(fish.method_19538()) <= 1.45D
                || player.method_33571().method_1022(fish.method_19538()) <= 1.65D;
    }

    /**
     * Wears the rod on collisions only on even world ticks, with damage that depends on the
     * species. Returns true only when the hit breaks the rod, which aborts the fight. Unbreakable
     * rods take no damage.
     */
    private static boolean applyBlockCollisionWear(class_3222 player, FishingFightState state) {
        if (state.rodUnbreakable) {
            return false;
        }

        long time = player.method_37908().method_8510();
        // A bobber scraping a wall for 10 ticks with a shark takes 5 hits × 4 = 20 durability.
        if (time % 2L != 0L) {
            return false;
        }

        class_1799 rod = player.method_5998(state.hand);
        int damageAmount = switch (state.fishTypeName) {
            case "Shark" -> 4;
            case "Stingray" -> 5;
            case "Swordfish" -> 3;
            case "Giant Trevally" -> 3;
            default -> 2;
        };

        // The break check comes before the damage: a hit that would leave 3 or fewer points goes
        // through breakRodAndAbort instead of being applied.
        if (shouldBreakImmediately(rod, damageAmount)) {
            breakRodAndAbort(player, state);
            return true;
        }

        rod.method_7956(damageAmount, player, item -> {});
        return false;
    }

    /**
     * Plays every 10 ticks. A fresh fish gives volume 0.30 and pitch 0.92; a fish with no stamina
     * gives 0.55 and 1.10.
     */
    private static void handleReelSound(class_3222 player, FishingFightState state) {
        long time = player.method_37908().method_8510();
        if (time % 10L != 0L) {
            return;
        }
        float staminaRatio = state.staminaRatio();
        float volume = 0.30F + (1.0F - staminaRatio) * 0.25F;
        float pitch = 0.92F + (1.0F - staminaRatio) * 0.18F;
        player.method_17356(RealFishMod.REEL_LOOP, class_3419.field_15248, volume, pitch);
    }

    /**
     * The interval shrinks as the net outward pull grows: 12 − 45 × strength, truncated and
     * clamped to 4..12. A strength of 0.1 gives a 7-tick interval, volume 0.78 and pitch 1.02.
     * From about 0.18 up, the sound plays every 4 ticks.
     */
    private static void handleLineOutSound(class_3222 player, FishingFightState state, float fishEscapeAmount, float reelAmount) {
        long time = player.method_37908().method_8510();
        float outStrength = Math.max(0.0F, fishEscapeAmount - reelAmount);
        int interval = (int) (12.0F - outStrength * 45.0F);
        if (interval < 4) {
            interval = 4;
        }
        if (interval > 12) {
            interval = 12;
        }
        if (time % interval != 0L) {
            return;
        }

        float volume = Math.min(1.15F, 0.30F + outStrength * 4.8F);
        float pitch = Math.min(1.35F, 0.82F + outStrength * 2.0F);
        player.method_17356(RealFishMod.LINE_OUT, class_3419.field_15248, volume, pitch);
    }

    /**
     * Places the bobber for this tick. The target is the anchor plus direction × currentLineUsed,
     * nudged vertically by species. The bobber then moves a species-specific fraction of the way
     * there and is stopped by a block raycast. Returns whether a block was hit.
     */
    private static boolean moveBobberDuringFight(class_3222 player, class_1536 bobber, FishingFightState state, class_243 direction) {
        class_243 anchor = player.method_33571();
        class_243 targetPos = anchor.method_1019(direction.method_1021(state.currentLineUsed));
        long time = player.method_37908().method_8510();
        boolean isDolphin = "Dolphin".equals(state.fishTypeName);

        // Vertical nudges apply only while fighting, and their sine terms use world time, so the
        // bobbing repeats with the tick. An exhausted fish only drops a flat 0.003.
        if (state.phase != FishingFightState.Phase.EXHAUSTED) {
            switch (state.fishTypeName) {
                case "Swordfish" -> targetPos = targetPos.method_1031(0.0D, -0.004D + Math.sin(time * 0.45D) * 0.008D, 0.0D);
                case "Shark" -> targetPos = targetPos.method_1031(0.0D, -0.015D, 0.0D);
                case "Giant Trevally" -> targetPos = targetPos.method_1031(0.0D, -0.008D + Math.sin(time * 0.35D) * 0.004D, 0.0D);
                case "Stingray" -> targetPos = targetPos.method_1031(0.0D, -Math.min(0.08D, 0.03D + state.currentFishForce * 0.12D), 0.0D);
                case "Black Bass" -> targetPos = targetPos.method_1031(0.0D, -0.010D, 0.0D);
                case "Snakehead" -> targetPos = targetPos.method_1031(0.0D, 0.010D + Math.sin(time * 0.30D) * 0.004D, 0.0D);
                case "Bambusa" -> targetPos = targetPos.method_1031(0.0D, 0.016D + Math.sin(time * 0.40D) * 0.006D, 0.0D);
                // Dolphin has no case of its own here and lands in default, where isDolphin gives
                // it a 4% chance per tick of a jump of 0.35 + 0.25 × force. Any other unlisted
                // fish drops by up to 0.02.
                default -> {
                    if (isDolphin) {
                        if (player.method_37908().field_9229.method_43057() < 0.04F) {
                            targetPos = targetPos.method_1031(0.0D, 0.35D + state.currentFishForce * 0.25D, 0.0D);
                        }
                    } else {
                        targetPos = targetPos.method_1031(0.0D, -Math.min(0.02D, 0.004D + state.currentFishForce * 0.06D), 0.0D);
                    }
                }
            }
        } else {
            targetPos = targetPos.method_1031(0.0D, -0.003D, 0.0D);
        }

        class_243 current = bobber.method_19538();
        // The fraction of the remaining distance covered this tick. Values above 1, such as a
        // fighting Giant Trevally's 1.15, overshoot the target slightly.
        double lerp = switch (state.fishTypeName) {
            case "Swordfish" -> state.phase == FishingFightState.Phase.EXHAUSTED ? 0.42D : 0.68D;
            case "Shark" -> state.phase == FishingFightState.Phase.EXHAUSTED ? 0.44D : 1.0D;
            case "Giant Trevally" -> state.phase == FishingFightState.Phase.EXHAUSTED ? 0.40D : 1.15D;
            case "Stingray" -> state.phase == FishingFightState.Phase.EXHAUSTED ? 0.40D : 0.90D;
            case "Black Bass" -> state.phase == FishingFightState.Phase.EXHAUSTED ? 0.38D : 0.48D;
            case "Snakehead" -> state.phase == FishingFightState.Phase.EXHAUSTED ? 0.34D : 0.50D;
            case "Bambusa" -> state.phase == FishingFightState.Phase.EXHAUSTED ? 0.38D : 0.48D;
            case "Dolphin" -> state.phase == FishingFightState.Phase.EXHAUSTED ? 0.34D : 0.50D;
            default -> state.phase == FishingFightState.Phase.EXHAUSTED ? 0.34D : 0.50D;
        };
        class_243 desired = current.method_1019(targetPos.method_1020(current).method_1021(lerp));
        // On a block hit the bobber stops 0.18 short of the hit point along its movement
        // direction, so it is not placed inside the block.
        class_239 hit = player.method_37908().method_17742(new class_3959(current, desired, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, player));
        boolean hitBlock = hit.method_17783() == class_239.class_240.field_1332;
        class_243 finalPos = desired;

        if (hitBlock) {
            class_243 pushBack = desired.method_1020(current).method_1029().method_1021(0.18D);
            finalPos = hit.method_17784().method_1020(pushBack);
        }

        bobber.method_5814(finalPos.field_1352, finalPos.field_1351, finalPos.field_1350);
        // Velocity is set to the displacement just applied, so it matches this tick's move.
        bobber.method_18800(finalPos.field_1352 - current.field_1352, finalPos.field_1351 - current.field_1351, finalPos.field_1350 - current.field_1350);
        bobber.field_6037 = true;
        return hitBlock;
    }

    /**
     * Picks the display entity from the fight's fish name, compat id and reward item.
     */
    private static class_1308 createVisualFishEntity(net.minecraft.class_1937 world, FishingFightState state) {
        return createVisualEntityForPreview(world, state.fishTypeName, state.compatEntityId, state.rewardItem);
    }

    // Builds a display entity for the given fish type.
    public static class_1308 createVisualEntityForPreview(net.minecraft.class_1937 world, String fishTypeName) {
        // Defaults the reward item to field_8429, which matches the last check in the
        // four-argument version. An unrecognised name therefore still gets that entity rather than
        // null.
        return createVisualEntityForPreview(world, fishTypeName, "", class_1802.field_8429);
    }

    public static class_1308 createVisualEntityForPreview(net.minecraft.class_1937 world, String fishTypeName, String compatEntityId) {
        return createVisualEntityForPreview(world, fishTypeName, compatEntityId, class_1802.field_8429);
    }

    /**
     * A compat id is tried first and wins when it names a registered type whose entity is a
     * class_1308. A malformed or unknown id throws, the exception is swallowed, and the name
     * checks run instead. Named species are checked before reward items. Null comes back only when
     * nothing matches, and spawnVisualFish then spawns no display fish.
     */
    public static class_1308 createVisualEntityForPreview(net.minecraft.class_1937 world, String fishTypeName, String compatEntityId, class_1792 rewardItem) {
        if (compatEntityId != null && !compatEntityId.isBlank()) {
            try {
                class_1299<?> type = class_7923.field_41177.method_17966(new class_2960(compatEntityId)).orElseThrow();
                class_1297 entity = type.method_5883(world);
                if (entity instanceof class_1308) {
                    return (class_1308) entity;
                }
            } catch (Exception ignored) {
            }
        }
        if ("Dolphin".equals(fishTypeName)) {
            return class_1299.field_6087.method_5883(world);
        }
        if ("Swordfish".equals(fishTypeName)) {
            return ModEntities.SWORDFISH_VISUAL.method_5883(world);
        }
        if ("Shark".equals(fishTypeName)) {
            return ModEntities.SHARK_VISUAL.method_5883(world);
        }
        if ("Giant Trevally".equals(fishTypeName)) {
            return ModEntities.GIANT_TREVALLY_VISUAL.method_5883(world);
        }
        if ("Black Bass".equals(fishTypeName)) {
            return ModEntities.BLACK_BASS_VISUAL.method_5883(world);
        }
        if ("Snakehead".equals(fishTypeName)) {
            return ModEntities.SNAKEHEAD_VISUAL.method_5883(world);
        }
        // Three names map to the same entity, but in this class only "Bambusa" gets species
        // tuning.
        if ("Bambusa".equals(fishTypeName) || "Culter".equals(fishTypeName) || "鳡鱼".equals(fishTypeName)) {
            return ModEntities.CULTER_VISUAL.method_5883(world);
        }
        if ("Stingray".equals(fishTypeName)) {
            return ModEntities.STINGRAY_VISUAL.method_5883(world);
        }
        // Vanilla fallbacks match on either the reward item or the English name.
        if (rewardItem == class_1802.field_8209 || "Salmon".equals(fishTypeName)) {
            return class_1299.field_6073.method_5883(world);
        }
        if (rewardItem == class_1802.field_8846 || "Tropical Fish".equals(fishTypeName)) {
            return class_1299.field_6111.method_5883(world);
        }
        if (rewardItem == class_1802.field_8323 || "Pufferfish".equals(fishTypeName)) {
            return class_1299.field_6062.method_5883(world);
        }
        if (rewardItem == class_1802.field_8429 || "Cod".equals(fishTypeName)) {
            return class_1299.field_6070.method_5883(world);
        }
        return null;
    }

    /**
     * Scale is weight over average, clamped to 0.75–1.45. A 6 kg fish against a 4 kg average would
     * be 1.5 and is capped at 1.45; a 2 kg fish is raised from 0.5 to 0.75. The 0.001 floor avoids
     * dividing by zero.
     */
    private static float computeFishVisualScale(FishingFightState state) {
        float multiplier = state.fishSize / Math.max(0.001F, state.fishAverageWeightKg);
        return class_3532.method_15363(multiplier, 0.75F, 1.45F);
    }

    /**
     * Spawns the display fish 0.20 below the bobber and stores its id for updateVisualFish,
     * removeVisualFish and the touch catch. The flags set before spawning apply to every entity
     * type; only AbstractBigFishVisualEntity also gets a size scale.
     */
    private static void spawnVisualFish(class_3222 player, class_1536 bobber, FishingFightState state) {
        class_1308 fish = createVisualFishEntity(player.method_37908(), state);
        if (fish == null) {
            return;
        }
        fish.method_5684(true);
        fish.method_5971();
        fish.method_5803(true);
        fish.method_5875(true);
        if (fish instanceof AbstractBigFishVisualEntity bigFish) {
            bigFish.setVisualScale(computeFishVisualScale(state));
        }
        fish.method_5808(bobber.method_23317(), bobber.method_23318() - 0.20D, bobber.method_23321(), 0.0F, fish.method_36455());
        player.method_37908().method_8649(fish);
        state.visualFishEntityId = fish.method_5628();
    }

    /**
     * How far the display fish is set back from the bobber, per species; 0.50 for any name not
     * listed.
     */
    private static double getFishHeadOffset(FishingFightState state) {
        return switch (state.fishTypeName) {
            case "Swordfish" -> 0.95D;
            case "Shark" -> 0.85D;
            case "Giant Trevally" -> 0.72D;
            case "Black Bass" -> 0.46D;
            case "Snakehead" -> 0.58D;
            case "Bambusa" -> 0.68D;
            case "Stingray" -> 0.18D;
            case "Dolphin" -> 0.72D;
            default -> 0.50D;
        };
    }

    /**
     * Re-pins the display fish each tick. It is moved horizontally back from the bobber, away from
     * the player, by the head offset, lowered by a species height, turned to the player-to-bobber
     * yaw and given zero velocity. If the entity is gone, the id is cleared so later ticks skip
     * it.
     */
    private static void updateVisualFish(net.minecraft.class_1937 world, class_3222 player, class_1536 bobber, FishingFightState state) {
        if (state.visualFishEntityId == -1) {
            return;
        }

        class_1297 entity = world.method_8469(state.visualFishEntityId);
        if (!(entity instanceof class_1308 fish)) {
            state.visualFishEntityId = -1;
            return;
        }

        double headX = bobber.method_23317();
        double headY = bobber.method_23318();
        double headZ = bobber.method_23321();

        // When the player and the bobber share a column the horizontal vector is zero, so a fixed
        // −Z direction is used instead of normalizing it.
        class_243 toPlayerHorizontal = new class_243(player.method_23317() - headX, 0.0D, player.method_23321() - headZ);
        if (toPlayerHorizontal.method_1027() < 0.0001D) {
            toPlayerHorizontal = new class_243(0.0D, 0.0D, -1.0D);
        } else {
            toPlayerHorizontal = toPlayerHorizontal.method_1029();
        }

        // A bobber directly +X of the player gives atan2(0, dx) = 0 degrees, so the yaw is −90.
        float yaw = (float) (Math.toDegrees(Math.atan2(headZ - player.method_23321(), headX - player.method_23317())) - 90.0D);
        double backOffset = getFishHeadOffset(state);
        double fx = headX - toPlayerHorizontal.field_1352 * backOffset;
        double fz = headZ - toPlayerHorizontal.field_1350 * backOffset;
        double fy;
        // A stingray sits 0.02 below the bobber, a dolphin 0.08 below and every other fish 0.18
        // below.
        if ("Stingray".equals(state.fishTypeName)) {
            fy = headY - 0.02D;
        } else if ("Dolphin".equals(state.fishTypeName)) {
            fy = headY - 0.08D;
        } else {
            fy = headY - 0.18D;
        }

        fish.method_5814(fx, fy, fz);
        fish.method_36456(yaw);
        fish.method_5636(yaw);
        fish.method_5847(yaw);
        fish.method_18799(class_243.field_1353);
        fish.method_5875(true);
        fish.field_5960 = true;
    }

    /**
     * Discards the display entity if it still exists and clears the id, so a second call does
     * nothing.
     */
    private static void removeVisualFish(net.minecraft.class_1937 world, FishingFightState state) {
        if (state.visualFishEntityId == -1) {
            return;
        }
        class_1297 entity = world.method_8469(state.visualFishEntityId);
        if (entity != null) {
            entity.method_31472();
        }
        state.visualFishEntityId = -1;
    }

    /**
     * Finishes a landed fish. It records stats, plays rarity sounds, announces the catch, grants
     * milestones, and wears a damageable rod by 1 unless it is unbreakable; a rod with 4 or fewer
     * points left breaks instead. The review is stored before the state is removed and opened from
     * PENDING_REVIEWS afterwards, so it exists even if the rod broke on this catch.
     */
    private static void completeCatch(class_3222 player, FishingFightState state) {
        FishStatsState statsState = FishStatsState.get(player);
        statsState.recordCatch(player.method_5667(), state.fishTypeName, state.fishSize, state.starred, state.blueCrown);
        if (state.blueCrown) {
            player.method_17356(RealFishMod.BLUE_UP, class_3419.field_15248, 1.15F, 1.00F);
        } else if (state.starred) {
            player.method_17356(RealFishMod.STAR_UP, class_3419.field_15248, 2.10F, 1.03F);
        }
        announceCatch(player, state);
        grantCatchMilestones(player, state, statsState);

        class_1799 rod = player.method_5998(state.hand);
        if (!state.rodUnbreakable && !rod.method_7960()) {
            if (shouldBreakImmediately(rod, 1)) {
                breakRodAndAbort(player, state);
            } else {
                rod.method_7956(1, player, item -> {});
            }
        }

        PENDING_REVIEWS.put(player.method_5667(), new PendingCatchReview(
                state.fishTypeName,
                state.fishSize,
                state.fishAverageWeightKg,
                state.starred,
                state.blueCrown,
                state.rewardItem,
                state.compatEntityId,
                state.sourceModId,
                state.sourceDisplayName,
                state.originalRodItem
        ));
        finishFightCleanly(player, state);
        STATES.remove(player.method_5667());
        openCatchReview(player, PENDING_REVIEWS.get(player.method_5667()));
    }

    /**
     * Resolves a pending catch once. "release", in any letter case, spawns experience at the
     * player. Any other action keeps the fish: the reward item is given when it is not empty, plus
     * a specimen for starred or blue-crown fish. Without a pending review nothing happens.
     */
    public static void handleCatchReviewAction(class_3222 player, String action) {
        PendingCatchReview review = PENDING_REVIEWS.remove(player.method_5667());
        if (review == null) {
            return;
        }
        if ("release".equalsIgnoreCase(action)) {
            int xp = computeReleaseXp(review.fishSize());
            class_1303.method_31493((class_3218) player.method_37908(), player.method_19538(), xp);
            player.method_7353(class_2561.method_43470("已释放，获得经验 " + xp), true);
            return;
        }

        class_1799 reward = createCatchReward(review);
        if (!reward.method_7960()) {
            giveItem(player, reward);
        }
        if (review.starred() || review.blueCrown()) {
            giveItem(player, createSpecimen(review));
        }
    }

    /**
     * Sends the catch details to the player on CATCH_REVIEW_OPEN_ID; a null compat id is sent as
     * an empty string.
     */
    private static void openCatchReview(class_3222 player, PendingCatchReview review) {
        FishingFightNetworking.CatchReviewOpenData data = new FishingFightNetworking.CatchReviewOpenData();
        data.fishType = review.fishTypeName();
        data.weightKg = review.fishSize();
        data.starred = review.starred();
        data.blueCrown = review.blueCrown();
        data.sourceDisplayName = review.sourceDisplayName();
        data.sourceModId = review.sourceModId();
        data.compatEntityId = review.compatEntityId() == null ? "" : review.compatEntityId();
        data.averageWeightKg = review.averageWeightKg();
        class_2540 buf = PacketByteBufs.create();
        FishingFightNetworking.CatchReviewOpenData.write(buf, data);
        ServerPlayNetworking.send(player, FishingFightNetworking.CATCH_REVIEW_OPEN_ID, buf);
    }

    /**
     * Returns class_1799.field_8037 when no reward item resolves, and handleCatchReviewAction then
     * gives no reward stack if method_7960 reports it empty.
     */
    private static class_1799 createCatchReward(PendingCatchReview review) {
        class_1792 rewardItem = resolveRewardItem(review.fishTypeName(), review.originalRodItem(), review.rewardItem());
        return rewardItem == null ? class_1799.field_8037 : new class_1799(rewardItem);
    }

    /**
     * For the six listed species, the reward follows the rod used at cast: iron, gold, diamond and
     * netherite rods each swap in a fixed item, and any other rod keeps the rolled fallback.
     * Swordfish, Dolphin and the vanilla fish always keep the fallback.
     */
    private static class_1792 resolveRewardItem(String fishTypeName, class_1792 rodItem, class_1792 fallback) {
        boolean scaled = switch (fishTypeName) {
            case "Shark",
                    "Giant Trevally",
                    "Black Bass",
                    "Snakehead",
                    "Bambusa",
                    "Stingray" -> true;
            default -> false;
        };
        if (!scaled) {
            return fallback;
        }
        if (rodItem == ModItems.IRON_ROD) {
            return class_1802.field_8620;
        }
        if (rodItem == ModItems.GOLD_ROD) {
            return class_1802.field_8695;
        }
        if (rodItem == ModItems.DIAMOND_ROD) {
            return class_1802.field_8477;
        }
        if (rodItem == ModItems.NETHERITE_ROD) {
            return class_1802.field_22021;
        }
        return fallback;
    }

    /**
     * Linear from 10 XP at 0.1 kg or less to 12000 XP at 400 kg or more. A 100 kg fish gives 10 +
     * (99.9 / 399.9) × 11990 ≈ 3005.
     */
    private static int computeReleaseXp(float weightKg) {
        float clamped = class_3532.method_15363(weightKg, 0.1F, 400.0F);
        float t = (clamped - 0.1F) / (400.0F - 0.1F);
        return Math.round(10.0F + t * (12000.0F - 10.0F));
    }

    /**
     * Builds a specimen whose NBT keeps the full catch record, with nulls written as empty
     * strings. Its name joins the rarity prefix, the display name and the formatted weight, for
     * example ending in "12.5kg".
     */
    private static class_1799 createSpecimen(PendingCatchReview review) {
        class_1799 stack = new class_1799(ModItems.SPECIMEN);
        net.minecraft.class_2487 tag = stack.method_7948();
        tag.method_10582("RealFishType", review.fishTypeName());
        tag.method_10548("RealFishWeightKg", review.fishSize());
        tag.method_10548("RealFishAverageWeightKg", review.averageWeightKg());
        tag.method_10556("RealFishStarred", review.starred());
        tag.method_10556("RealFishBlueCrown", review.blueCrown());
        tag.method_10582("RealFishCompatEntityId", review.compatEntityId() == null ? "" : review.compatEntityId());
        tag.method_10582("RealFishSourceModId", review.sourceModId() == null ? "" : review.sourceModId());
        tag.method_10582("RealFishSourceDisplayName", review.sourceDisplayName() == null ? "" : review.sourceDisplayName());
        String spec = review.blueCrown() ? "蓝冠" : "星级";
        String name = spec + " " + getDisplayFishName(review.fishTypeName()) + " " + formatWeight(review.fishSize());
        tag.method_10582("RealFishSpecimenName", name);
        stack.method_7977(class_2561.method_43470(name));
        return stack;
    }

    /**
     * Each reward is gated by its own FishStatsState check, called with the player's UUID. The
     * rare check is consulted only for starred or blue-crown fish, the Snakehead check only for
     * that name, and the saltwater check only for isSaltwaterFish names. Several rewards can fire
     * on one catch.
     */
    private static void grantCatchMilestones(class_3222 player, FishingFightState state, FishStatsState statsState) {
        if ((state.starred || state.blueCrown) && statsState.shouldGrantFirstRareReward(player.method_5667())) {
            showBigTitle(player, "LETS GOOOOOOOOOOOOO");
            giveItem(player, new class_1799(ModItems.GOLD_ROD));
        }
        if ("Snakehead".equals(state.fishTypeName) && statsState.shouldGrantFirstSnakeheadReward(player.method_5667())) {
            showBigTitle(player, "线上的睡莲缠的比鱼还大");
            giveItem(player, new class_1799(class_1802.field_17524));
        }
        if (statsState.shouldGrantOriginalBigFiveReward(player.method_5667())) {
            showBigTitle(player, "记住，钓鱼从不是什么手段，而是目的");
            giveItem(player, new class_1799(class_1802.field_8603));
        }
        if (isSaltwaterFish(state.fishTypeName) && statsState.shouldGrantFirstSaltwaterReward(player.method_5667())) {
            showBigTitle(player, "你站在礁石上，意气风发");
            class_1799 boots = new class_1799(class_1802.field_8370);
            boots.method_7978(class_1893.field_9119, 3);
            boots.method_7978(class_1893.field_9111, 4);
            giveItem(player, boots);
        }
        if (statsState.shouldGrantFishermanReward(player.method_5667())) {
            player.method_7353(class_2561.method_43470("你现在是一个minecraft渔夫！").method_27692(class_124.field_1054), true);
            class_1799 elytra = new class_1799(class_1802.field_8833);
            net.minecraft.class_2487 tag = elytra.method_7948();
            tag.method_10556("Unbreakable", true);
            giveItem(player, elytra);
        }
    }

    /**
     * The line ran out. Unless the rod is unbreakable, it loses between 58% and 72% of
     * method_7936, plus 0.12 for each multiple of the average weight above 1. With method_7936 at
     * 64 and a fish twice its average weight, the ratio is 0.70 and the damage is 45.
     */
    private static void failFight(class_3222 player, FishingFightState state) {
        class_1799 rod = player.method_5998(state.hand);
        if (!state.rodUnbreakable && !rod.method_7960()) {
            float extraPenalty = Math.max(0.0F, state.fishSize / Math.max(0.001F, state.fishAverageWeightKg) - 1.0F) * 0.12F;
            float ratio = Math.min(0.72F, 0.58F + extraPenalty);
            int penalty = Math.max(1, Math.round(rod.method_7936() * ratio));
            if (shouldBreakImmediately(rod, penalty)) {
                breakRodAndAbort(player, state);
                return;
            }
            rod.method_7956(penalty, player, item -> {});
        }
        // A stack that is empty after the damage counts as a broken rod for handleFirstBrokenRod;
        // the break path above already ran it and returned.
        if (rod.method_7960()) {
            handleFirstBrokenRod(player);
        }
        abortFight(player, state);
    }

    /**
     * Empty or non-damageable rods never break early. With method_7936 at 64 and method_7919 at
     * 50, 14 points remain: 10 damage would leave 4 and is applied, while 11 would leave 3 and
     * breaks the rod.
     */
    private static boolean shouldBreakImmediately(class_1799 rod, int incomingDamage) {
        if (rod.method_7960() || !rod.method_7963()) {
            return false;
        }
        int remaining = rod.method_7936() - rod.method_7919();
        return remaining <= incomingDamage || remaining - incomingDamage <= EARLY_BREAK_THRESHOLD;
    }

    /**
     * handleFirstBrokenRod and abortFight run even when the held stack was already empty.
     */
    private static void breakRodAndAbort(class_3222 player, FishingFightState state) {
        class_1799 rod = player.method_5998(state.hand);
        if (!rod.method_7960()) {
            rod.method_7934(1);
            player.method_5783(class_3417.field_15075, 0.8F, 1.0F);
            player.field_7512.method_7623();
        }
        handleFirstBrokenRod(player);
        abortFight(player, state);
    }

    /**
     * Clears the display fish, unsets and discards the bobber, nulls the player's field_7513,
     * resets method_5660 and blanks the HUD. It leaves STATES untouched.
     */
    private static void finishFightCleanly(class_3222 player, FishingFightState state) {
        removeVisualFish(player.method_37908(), state);
        if (player.field_7513 != null) {
            player.field_7513.method_5648(false);
            player.field_7513.method_31472();
            player.field_7513 = null;
        }
        player.method_5660(false);
        syncEmpty(player);
        syncEmpty(player);
    }

    /**
     * Same tear-down as finishFightCleanly, also leaving STATES untouched. tickServer removes the
     * entry itself after calling this directly.
     */
    private static void abortFight(class_3222 player, FishingFightState state) {
        removeVisualFish(player.method_37908(), state);
        if (player.field_7513 != null) {
            player.field_7513.method_5648(false);
            player.field_7513.method_31472();
            player.field_7513 = null;
        }
        player.method_5660(false);
        syncEmpty(player);
        syncEmpty(player);
    }

    /**
     * The first-break reward goes through a FishStatsState check. When it passes, the player gets
     * a title and three of field_8675.
     */
    private static void handleFirstBrokenRod(class_3222 player) {
        FishStatsState statsState = FishStatsState.get(player);
        if (statsState.shouldGrantFirstBreakReward(player.method_5667())) {
            showBigTitle(player, "它就这么断了？");
            giveItem(player, new class_1799(class_1802.field_8675, 3));
        }
    }

    /**
     * Tries the inventory first and drops the stack at the player when the insert reports failure.
     */
    public static void giveItem(class_3222 player, class_1799 stack) {
        boolean inserted = player.method_31548().method_7394(stack.method_7972());
        if (!inserted) {
            player.method_7328(stack.method_7972(), false);
        }
    }

    /**
     * Sends three packets: a class_5905 built from 10, 60 and 20, a class_5903 with empty text,
     * and a class_5904 holding the message in field_1054 formatting.
     */
    private static void showBigTitle(class_3222 player, String message) {
        player.field_13987.method_14364(new class_5905(10, 60, 20));
        player.field_13987.method_14364(new class_5903(class_2561.method_43473()));
        player.field_13987.method_14364(new class_5904(class_2561.method_43470(message).method_27692(class_124.field_1054)));
    }

    /**
     * Broadcasts one line to the player list: the name, a rarity label for blue-crown or starred
     * fish, the display name and the weight, coloured by rarity. Nothing is sent when there is no
     * server.
     */
    private static void announceCatch(class_3222 player, FishingFightState state) {
        if (player.method_5682() == null) {
            return;
        }
        class_5250 message = class_2561.method_43470(player.method_7334().getName() + " ");
        if (state.blueCrown) {
            message.method_10852(class_2561.method_43470("超级稀有鱼 "));
        } else if (state.starred) {
            message.method_10852(class_2561.method_43470("稀有鱼 "));
        }
        message.method_10852(class_2561.method_43470(getDisplayFishName(state.fishTypeName) + " "));
        message.method_10852(class_2561.method_43470(formatWeight(state.fishSize)));
        if (state.blueCrown) {
            message = message.method_27692(class_124.field_1075);
        } else if (state.starred) {
            message = message.method_27692(class_124.field_1054);
        }
        player.method_5682().method_3760().method_43514(message, false);
    }

    /**
     * Weights within 0.05 of a whole number print as integers, and others print with one decimal
     * under Locale.ROOT. 4.97 gives "5kg" and 4.93 gives "4.9kg".
     */
    private static String formatWeight(float weightKg) {
        if (Math.abs(weightKg - Math.round(weightKg)) < 0.05F) {
            return Math.round(weightKg) + "kg";
        }
        return String.format(Locale.ROOT, "%.1fkg", weightKg);
    }

    /**
     * Names not listed, such as those from compat entities, are returned unchanged.
     */
    public static String getDisplayFishName(String fishTypeName) {
        return switch (fishTypeName) {
            case "Cod" -> "鳕鱼";
            case "Salmon" -> "鲑鱼";
            case "Tropical Fish" -> "热带鱼";
            case "Pufferfish" -> "河豚";
            case "Dolphin" -> "海豚";
            case "Swordfish" -> "剑鱼";
            case "Shark" -> "鲨鱼";
            case "Giant Trevally" -> "牛港鲹";
            case "Black Bass" -> "黑鲈";
            case "Snakehead" -> "黑鱼";
            case "Bambusa" -> "鳡鱼";
            case "Stingray" -> "刺鳐";
            default -> fishTypeName;
        };
    }

    /**
     * Decides whether the saltwater milestone check runs in grantCatchMilestones.
     */
    private static boolean isSaltwaterFish(String fishTypeName) {
        return switch (fishTypeName) {
            case "Dolphin", "Swordfish", "Shark", "Giant Trevally", "Stingray" -> true;
            default -> false;
        };
    }

    /**
     * Matches case-insensitively against spaced, underscored and namespaced spellings. Dolphin
     * counts as vanilla here, so its source is labelled minecraft.
     */
    private static boolean isVanillaFishType(String fishTypeName) {
        if (fishTypeName == null) return false;
        String name = fishTypeName.toLowerCase(Locale.ROOT);
        return name.equals("cod") || name.equals("salmon") || name.equals("tropical fish") ||
               name.equals("tropical_fish") || name.equals("pufferfish") || name.equals("puffer_fish") ||
               name.equals("dolphin") ||
               name.equals("minecraft:cod") || name.equals("minecraft:salmon") ||
               name.equals("minecraft:tropical_fish") || name.equals("minecraft:pufferfish") ||
               name.equals("minecraft:dolphin");
    }

    /**
     * "abc:trout" gives "abc". An id with no colon, or one starting with a colon, is returned
     * whole; a null or blank id gives "unknown".
     */
    private static String extractNamespace(String entityId) {
        if (entityId == null || entityId.isBlank()) {
            return "unknown";
        }
        int idx = entityId.indexOf(':');
        if (idx <= 0) {
            return entityId;
        }
        return entityId.substring(0, idx);
    }

    /**
     * Pushes HUD values. active is false during WAITING_BITE, while line use, capacity and speed
     * are sent as stored.
     */
    private static void sync(class_3222 player, FishingFightState state) {
        FishingFightNetworking.HudSyncData data = new FishingFightNetworking.HudSyncData();
        data.active = state.phase == FishingFightState.Phase.FIGHTING || state.phase == FishingFightState.Phase.EXHAUSTED;
        data.exhausted = state.phase == FishingFightState.Phase.EXHAUSTED;
        data.lineUsed = state.currentLineUsed;
        data.lineCap = state.totalLineCapacity;
        data.lineSpeed = state.lineSpeed;

        class_2540 buf = PacketByteBufs.create();
        FishingFightNetworking.HudSyncData.write(buf, data);
        ServerPlayNetworking.send(player, FishingFightNetworking.SYNC_ID, buf);
    }

    /**
     * Zeroed HUD packet, sent whenever a fight ends or its state is removed.
     */
    private static void syncEmpty(class_3222 player) {
        FishingFightNetworking.HudSyncData data = new FishingFightNetworking.HudSyncData();
        data.active = false;
        data.exhausted = false;
        data.lineUsed = 0.0F;
        data.lineCap = 0.0F;
        data.lineSpeed = 0.0F;

        class_2540 buf = PacketByteBufs.create();
        FishingFightNetworking.HudSyncData.write(buf, data);
        ServerPlayNetworking.send(player, FishingFightNetworking.SYNC_ID, buf);
    }
}
