package com.valratro.realfish;

import com.valratro.realfish.client.FishCatchReviewScreen;
import com.valratro.realfish.mixin.FishingBobberEntityAccessor;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2540;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.client.main.Main;

// Starts the stand-in host with the mod once per test run, in a temporary game directory, and keeps what it prints.
final class TestHost {
    /**
     * Shared by every test in the run. takeOutput reads it and empties it.
     */
    private static final ByteArrayOutputStream OUTPUT = new ByteArrayOutputStream();
    private static Main host;
    private static Path gameDir;

    private TestHost() {
    }

    /**
     * Synchronized so that tests running at once still get one host and one directory.
     */
    static synchronized Main get() throws Exception {
        if (host == null) {
            // A new directory is made per run, and nothing here deletes it.
            gameDir = Files.createTempDirectory("realfish-test");
            host = Main.start(gameDir, 42L, new PrintStream(OUTPUT, true, StandardCharsets.UTF_8));
            // The first caller gets the host only after 25 ticks have run.
            host.perform("tick 25");
        }
        return host;
    }

    // The player as a test wants it: no fight, no hook out, an empty inventory, the first slot selected.
    static Main fresh() throws Exception {
        Main game = get();
        class_3222 player = game.player();
        // A review left open by an earlier test is answered first and the fight is dropped, so
        // neither carries into the next test.
        FishingFightManager.handleCatchReviewAction(player, "capture");
        FishingFightManager.remove(player);
        game.client().method_1507(null);
        // Everything listed except this player is removed.
        for (class_1297 entity : game.server().method_30002().entities()) {
            if (entity != player) {
                entity.method_31472();
            }
        }
        if (player.field_7513 != null) {
            player.field_7513.method_31472();
        }
        // Slots are refilled with the shared empty stack, never null, because slotOf, countOf and
        // hold call methods on every slot.
        java.util.Arrays.fill(player.method_31548().field_7547, class_1799.field_8037);
        // Only the first entry of this array is cleared.
        player.method_31548().field_7544[0] = class_1799.field_8037;
        player.method_31548().field_7545 = 0;
        game.server().method_30002().field_9229.method_43052(42L);
        // The tick runs before takeOutput, so whatever it prints is discarded too and a test reads
        // only its own output.
        game.perform("tick");
        takeOutput();
        return game;
    }

    // Forgets the player's catches and milestones.
    static FishStatsState.PlayerStats clearStats(Main game) {
        FishStatsState.PlayerStats stats = FishStatsState.get(game.server()).getPlayerStats(game.player().method_5667());
        stats.counts.clear();
        stats.topCatches.clear();
        stats.speciesBest.clear();
        stats.starCount = 0;
        stats.blueCrownCount = 0;
        stats.fishermanRewardGranted = false;
        stats.firstRareRewardGranted = false;
        stats.firstSnakeheadRewardGranted = false;
        stats.firstBreakRewardGranted = false;
        stats.originalBigFiveRewardGranted = false;
        stats.firstSaltwaterRewardGranted = false;
        FishStatsState.get(game.server()).method_80();
        return stats;
    }

    // Closes the review screen left from a catch (Esc), casts, waits for the bite and hooks the fish: the fight is on.
    static FishingFightState hook(Main game) {
        class_3222 player = game.player();
        game.client().method_1507(null);
        game.useItem();
        // Waits at most 1000 ticks for the bite. Without one, the hook is still tried and the
        // result can be null.
        for (int i = 0; i < 1000 && !((FishingBobberEntityAccessor) player.field_7513).realfish$hasCaughtFish(); i++) {
            game.tick();
        }
        game.useItem();
        // Null means no fight started.
        return FishingFightManager.get(player);
    }

    // Holds the use key until the fight ends, one way or the other.
    static void reelIn(Main game) {
        // Stops as soon as the manager has no fight, or after 300 holds of 20. A fight still on at
        // that point is left running.
        for (int i = 0; i < 300 && FishingFightManager.get(game.player()) != null; i++) {
            game.holdUse(20);
        }
    }

    static FishingFightState catchFish(Main game, String command) {
        // The command runs before the cast, so it is in place for this catch.
        game.perform(command);
        FishingFightState state = hook(game);
        reelIn(game);
        // This is the state from the hook, kept after the fight has ended. It is null if no fight
        // started.
        return state;
    }

    // The review screen's action, sent as the screen sends it.
    static void sendReviewAction(Main game, String action) {
        class_2540 buf = PacketByteBufs.create();
        // Written by FishingFightNetworking's own writer. The tick gives the action a turn to be
        // handled before returning.
        FishingFightNetworking.writeCatchReviewAction(buf, action);
        ClientPlayNetworking.send(FishingFightNetworking.CATCH_REVIEW_ACTION_ID, buf);
        game.tick();
    }

    // Catches a starred snakehead on the iron rod and keeps it: an iron ingot and a specimen.
    static FishingFightState keepStarredSnakehead(Main game) {
        hold(game, new class_1799(ModItems.IRON_ROD));
        // The star is set before the fish command and the cast, so it applies to this catch.
        game.perform("/realfish set next fish star");
        FishingFightState state = catchFish(game, "/realfish set fish Snakehead");
        sendReviewAction(game, "capture");
        return state;
    }

    // The data the open review screen was opened with.
    static FishingFightNetworking.CatchReviewOpenData reviewData(Main game) throws ReflectiveOperationException {
        // Reads the private field by name, so renaming it breaks this only at run time. A screen
        // of another class makes get throw IllegalArgumentException, and no screen makes it throw
        // NullPointerException.
        Field data = FishCatchReviewScreen.class.getDeclaredField("data");
        data.setAccessible(true);
        return (FishingFightNetworking.CatchReviewOpenData) data.get(game.client().field_1755);
    }

    // The inventory slot of the first stack of the item.
    static int slotOf(Main game, class_1792 item) {
        class_1799[] slots = game.player().method_31548().field_7547;
        for (int slot = 0; slot < slots.length; slot++) {
            if (slots[slot].method_31574(item)) {
                return slot;
            }
        }
        // An AssertionError makes the test fail with the item named.
        throw new AssertionError("no " + item + " in the inventory");
    }

    static class_1799 stackOf(Main game, class_1792 item) {
        // This is the stack in the array itself, so changes to it change the inventory.
        return game.player().method_31548().field_7547[slotOf(game, item)];
    }

    static int countOf(Main game, class_1792 item) {
        // Sums the counts of all matching stacks, giving 0 if there are none.
        return Arrays.stream(game.player().method_31548().field_7547).filter(s -> s.method_31574(item)).mapToInt(class_1799::method_7947).sum();
    }

    // A stack put in the first empty hotbar slot, and held.
    static class_1799 hold(Main game, class_1799 stack) {
        class_1799[] slots = game.player().method_31548().field_7547;
        int slot = 0;
        // Needs an empty slot somewhere, searched in order over the whole array. A full array
        // throws ArrayIndexOutOfBoundsException.
        while (!slots[slot].method_7960()) {
            slot++;
        }
        // The given stack itself is stored, so the caller's reference stays live.
        slots[slot] = stack;
        game.player().method_31548().field_7545 = slot;
        return stack;
    }

    // Alex joins beside Steve, after him (no operator rights), and casts the rod; the caller makes Alex leave.
    static class_3222 joinAndCast(Main game, class_1799 rod) {
        class_3222 alex = new class_3222(game.server(), game.server().method_30002(),
                new GameProfile(UUID.nameUUIDFromBytes("OfflinePlayer:Alex".getBytes(StandardCharsets.UTF_8)), "Alex"));
        alex.method_5808(2.5, 64.0, -1.5, 0.0F, 0.0F);
        new class_3244(alex);
        game.server().method_3760().method_14570(alex);
        alex.method_31548().field_7547[0] = rod;
        // The rod's use is called directly for Alex, not through a key.
        rod.method_7909().method_7836(alex.method_37908(), alex, class_1268.field_5808);
        return alex;
    }

    static Path gameDir() {
        // Null until get has run once.
        return gameDir;
    }

    // What the host printed since the last call.
    static synchronized String takeOutput() {
        // Read and then reset, so the next call sees only newer text.
        String text = OUTPUT.toString(StandardCharsets.UTF_8);
        OUTPUT.reset();
        return text;
    }
}
