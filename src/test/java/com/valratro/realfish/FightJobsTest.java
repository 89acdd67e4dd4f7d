/*
 * Runs whole fights from the player's actions and checks the outcomes. These include catches and
 * stats, a snapped line, rod wear and breakage rewards, forced rarity and species, and the keep
 * and release actions. They also cover the Power enchantment, the unbreakable rod, one-time
 * milestones and bad input. Most tests hold a rod through TestHost, force a species with a
 * /realfish command, and let catchFish, or hook followed by reelIn, drive the fight. Assertions
 * then read rod damage, inventory counts, FishStatsState and text captured by TestHost.takeOutput.
 */
package com.valratro.realfish;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valratro.realfish.client.FishCatchReviewScreen;


import net.minecraft.class_1303;
import net.minecraft.class_1536;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2168;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;

// Fishing on the stand-in server, from the player's actions.
class FightJobsTest {
    /**
     * Builds a new stack of the rod with the given damage already applied, so a test can start
     * close to breaking.
     */
    private static class_1799 damagedRod(class_1792 rod, int damage) {
        class_1799 stack = new class_1799(rod);
        stack.method_7974(damage);
        return stack;
    }

    @Test
    void aHookedCodTiresComesInAndIsCaught() throws Exception {
        Main game = TestHost.fresh();
        // clearStats returns the player's stats object, and the counts are read from that same
        // object after the catch.
        FishStatsState.PlayerStats stats = TestHost.clearStats(game);
        class_1799 rod = TestHost.hold(game, new class_1799(class_1802.field_8378));

        FishingFightState state = TestHost.catchFish(game, "/realfish set fish Cod");

        assertEquals("Cod", state.fishTypeName);
        assertTrue(TestHost.takeOutput().contains("[Chat] Steve 鳕鱼 "));
        assertEquals(1, stats.counts.get("Cod"));
        // Landing a Cod costs the rod exactly one point of damage.
        assertEquals(1, rod.method_7919());
        assertTrue(game.client().field_1755 instanceof FishCatchReviewScreen);
        FishingFightNetworking.CatchReviewOpenData data = TestHost.reviewData(game);
        assertEquals("Cod", data.fishType);
        assertEquals(state.fishSize, data.weightKg);
        // A vanilla species reports "minecraft" as its source mod id.
        assertEquals("minecraft", data.sourceModId);
    }

    @Test
    void aBambusaOnTheVanillaRodSnapsTheLine() throws Exception {
        Main game = TestHost.fresh();
        FishStatsState.PlayerStats stats = TestHost.clearStats(game);
        class_1799 rod = TestHost.hold(game, new class_1799(class_1802.field_8378));
        game.perform("/realfish set fish Bambusa");
        TestHost.hook(game);

        // Only ticks and never reels, so the Bambusa keeps pulling until the fight ends. The 2000
        // ticks bound the wait.
        for (int i = 0; i < 2000 && FishingFightManager.get(game.player()) != null; i++) {
            game.tick();
        }

        assertNull(FishingFightManager.get(game.player()));
        assertNull(game.player().field_7513);
        // The fight leaves damage between 37 and 46, and with no catch the stats stay empty.
        assertTrue(rod.method_7919() >= 37 && rod.method_7919() <= 46, "damage " + rod.method_7919());
        assertTrue(stats.counts.isEmpty());
    }

    @Test
    void aRodLeftWithThreeOrLessBreaksAndOnlyTheFirstBreakIsRewarded() throws Exception {
        Main game = TestHost.fresh();
        TestHost.clearStats(game);
        // A vanilla rod has 64 durability, so damage 61 leaves 3 uses.
        class_1799 rod = TestHost.hold(game, damagedRod(class_1802.field_8378, 61));
        TestHost.catchFish(game, "/realfish set fish Cod");

        String out = TestHost.takeOutput();
        assertTrue(rod.method_7960());
        assertTrue(out.contains("[Sound] minecraft:entity.item.break"));
        assertTrue(out.contains("[Title] 它就这么断了？"));
        // The first break pays 3 of field_8675. The second break below shows no title and leaves
        // the count at 3.
        assertEquals(3, TestHost.countOf(game, class_1802.field_8675));

        TestHost.hold(game, damagedRod(class_1802.field_8378, 61));
        TestHost.catchFish(game, "/realfish set fish Cod");
        assertFalse(TestHost.takeOutput().contains("它就这么断了？"));
        assertEquals(3, TestHost.countOf(game, class_1802.field_8675));
    }

    @Test
    void aBlockBetweenPlayerAndBobberWearsTheRodBySpecies() throws Exception {
        // Each species gets a fresh game. A Cod wears the rod by 2 per step and a Giant Trevally
        // by 3.
        for (String fish : new String[] {"Cod", "Giant Trevally"}) {
            Main game = TestHost.fresh();
            class_1799 rod = TestHost.hold(game, new class_1799(ModItems.DIAMOND_ROD));
            VanillaFishLoot.forceNextFishType(game.player().method_5667(), fish);
            TestHost.hook(game);
            class_1536 bobber = game.player().field_7513;
            class_243 eye = game.player().method_33571();
            // Derives a block position 0.6 blocks from the bobber along the line joining the
            // bobber and the player's eye.
            class_2338 rock = class_2338.method_49638(bobber.method_19538().method_1019(bobber.method_19538().method_1020(eye).method_1029().method_1021(0.6)));
            game.server().method_30002().placeBlock(rock);
            // The finally block removes the block from the world even if an assertion fails.
            try {
                int wear = "Cod".equals(fish) ? 2 : 3;
                int worn = 0;
                for (int i = 0; i < 40; i++) {
                    int before = rod.method_7919();
                    game.holdUse(1);
                    if (rod.method_7919() != before) {
                        // Each change must equal the species' wear, and it may only happen when
                        // the world's method_8510 value is even.
                        assertEquals(wear, rod.method_7919() - before, fish);
                        assertEquals(0, game.server().method_30002().method_8510() % 2);
                        worn++;
                    }
                }
                // At least three wear events must happen within 40 held ticks.
                assertTrue(worn >= 3, fish + " wore the rod " + worn + " times");
            } finally {
                game.server().method_30002().removeBlock(rock);
            }
        }
    }

    @Test
    void forcedRarityAndSpeciesApplyToTheNextCatchAndTheFirstRareGivesAGoldRod() throws Exception {
        Main game = TestHost.fresh();
        TestHost.clearStats(game);
        TestHost.hold(game, new class_1799(class_1802.field_8378));
        // The first rare catch, a star, plays star_up, shows the title and gives exactly one
        // GOLD_ROD. The later blue crown plays blue_up without that title and gives no second rod.
        game.perform("/realfish set next fish star");
        FishingFightState star = TestHost.catchFish(game, "/realfish set fish Salmon");

        assertEquals("Salmon", star.fishTypeName);
        assertTrue(star.starred);
        String out = TestHost.takeOutput();
        assertTrue(out.contains("[Sound] realfish:star_up"));
        assertTrue(out.contains("[Title] LETS GOOOOOOOOOOOOO"));
        assertEquals(1, TestHost.countOf(game, ModItems.GOLD_ROD));

        game.perform("/realfish set next fish blue");
        FishingFightState blue = TestHost.catchFish(game, "/realfish set fish Cod");
        assertTrue(blue.blueCrown);
        out = TestHost.takeOutput();
        assertTrue(out.contains("[Sound] realfish:blue_up"));
        assertFalse(out.contains("LETS GO"));
        assertEquals(1, TestHost.countOf(game, ModItems.GOLD_ROD));

        // A second player who joins and casts gets 0 back from each of the three commands.
        class_3222 alex = TestHost.joinAndCast(game, new class_1799(class_1802.field_8378));
        try {
            for (String command : new String[] {"/realfish set next fish star", "/realfish set next fish blue", "/realfish set fish Shark"}) {
                assertEquals(0, game.server().method_3734().method_44252(new class_2168(game.server(), alex), command), command);
            }
        } finally {
            // Disconnects the second player in finally so the shared game does not keep them.
            game.server().method_3760().method_14611(alex);
        }
    }

    @Test
    void aCatchLandsWhileAnotherPlayerWaitsForABite() throws Exception {
        Main game = TestHost.fresh();
        // Alex's fight state comes after Steve's when the server goes through them.
        class_3222 alex = TestHost.joinAndCast(game, new class_1799(class_1802.field_8378));
        try {
            TestHost.hold(game, new class_1799(class_1802.field_8378));
            TestHost.catchFish(game, "/realfish set fish Cod");
            assertTrue(game.client().field_1755 instanceof FishCatchReviewScreen);
            // Landing the first player's catch leaves the second player's fight state still
            // waiting for a bite.
            assertEquals(FishingFightState.Phase.WAITING_BITE, FishingFightManager.get(alex).phase);
        } finally {
            game.server().method_3760().method_14611(alex);
        }
    }

    @Test
    void theReviewActionKeepsOrReleasesThePendingCatch() throws Exception {
        Main game = TestHost.fresh();
        FishingFightState snakehead = TestHost.keepStarredSnakehead(game);

        // keepStarredSnakehead leaves one field_8620 and a specimen whose tag holds the type, the
        // starred flag and the exact weight.
        assertEquals(1, TestHost.countOf(game, class_1802.field_8620));
        class_1799 specimen = TestHost.stackOf(game, ModItems.SPECIMEN);
        assertEquals("Snakehead", specimen.method_7969().method_10558("RealFishType"));
        assertTrue(specimen.method_7969().method_10577("RealFishStarred"));
        assertEquals(snakehead.fishSize, specimen.method_7969().method_10583("RealFishWeightKg"));
        // The specimen's display name must begin with this prefix.
        assertTrue(specimen.method_7964().getString().startsWith("星级 黑鱼 "));

        FishingFightState cod = TestHost.catchFish(game, "/realfish set fish Cod");
        TestHost.takeOutput();
        TestHost.sendReviewAction(game, "release");
        // Release experience grows linearly from 10 at 0.1 kg to 12000 at 400 kg. For example, 2.0
        // kg gives 10 + 1.9 / 399.9 * 11990 ≈ 66.97, which rounds to 67. The spawned orbs must add
        // up to exactly that.
        int xp = Math.round(10.0F + (cod.fishSize - 0.1F) / (400.0F - 0.1F) * (12000.0F - 10.0F));
        assertTrue(TestHost.takeOutput().contains("[Action bar] 已释放，获得经验 " + xp));
        assertEquals(xp, game.server().method_30002().entities().stream().filter(e -> e instanceof class_1303)
                .mapToInt(e -> ((class_1303) e).method_5919()).sum());

        // A keep action with no pending catch adds nothing and prints nothing.
        TestHost.sendReviewAction(game, "capture");
        assertEquals(1, TestHost.countOf(game, class_1802.field_8620));
        assertEquals("", TestHost.takeOutput());
    }

    @Test
    void powerOnARealfishRodRaisesStaminaDamageAndTheVanillaRodRefusesIt() throws Exception {
        Main game = TestHost.fresh();
        TestHost.hold(game, new class_1799(ModItems.GOLD_ROD));
        game.perform("enchant minecraft:power 5");
        // Power 5 on the GOLD_ROD gives a stamina damage multiplier of 1.5 squared, which is 2.25.
        assertEquals(1.5F * 1.5F, TestHost.hook(game).rodStaminaDamageMultiplier, 1.0E-5F);

        TestHost.fresh();
        class_1799 vanilla = TestHost.hold(game, new class_1799(class_1802.field_8378));
        game.perform("enchant minecraft:power 5");
        // The vanilla rod refuses the enchant command and keeps an empty enchantment list.
        assertTrue(TestHost.takeOutput().contains("Can't enchant"));
        assertTrue(vanilla.method_7921().isEmpty());
    }

    @Test
    void theNetheriteRodIsUnbreakableAndATinyFishComesInExhausted() throws Exception {
        Main game = TestHost.fresh();
        class_1799 rod = TestHost.hold(game, new class_1799(ModItems.NETHERITE_ROD));
        VanillaFishLoot.forceNextFishType(game.player().method_5667(), "Tropical Fish");
        FishingFightState state = TestHost.hook(game);
        // After a single tick, a forced Tropical Fish is already EXHAUSTED. Reeling it in leaves
        // the rod at 0 damage with Unbreakable set.
        game.tick();

        assertEquals(FishingFightState.Phase.EXHAUSTED, state.phase);
        TestHost.reelIn(game);
        assertNull(FishingFightManager.get(game.player()));
        assertEquals(0, rod.method_7919());
        assertTrue(rod.method_7969().method_10577("Unbreakable"));
    }

    @Test
    void milestonesAreGrantedOnce() throws Exception {
        Main game = TestHost.fresh();
        FishStatsState stats = FishStatsState.get(game.server());
        TestHost.clearStats(game);
        class_3222 player = game.player();
        TestHost.hold(game, new class_1799(ModItems.NETHERITE_ROD));
        game.perform("enchant minecraft:power 5");

        TestHost.catchFish(game, "/realfish set fish Snakehead");
        // The first Snakehead shows its title and gives one field_17524.
        assertTrue(TestHost.takeOutput().contains("[Title] 线上的睡莲缠的比鱼还大"));
        assertEquals(1, TestHost.countOf(game, class_1802.field_17524));

        // Four 100 kg catches of the big species are recorded first. The Dolphin catch then gives
        // one field_8603 and boots with Unbreaking 3 and Protection 4.
        for (String big : new String[] {"Swordfish", "Shark", "Giant Trevally", "Stingray"}) {
            stats.recordCatch(player.method_5667(), big, 100.0F, false, false);
        }
        TestHost.catchFish(game, "/realfish set fish Dolphin");
        assertEquals(1, TestHost.countOf(game, class_1802.field_8603));
        class_1799 boots = TestHost.stackOf(game, class_1802.field_8370);
        assertEquals("[{id:\"minecraft:unbreaking\",lvl:3s},{id:\"minecraft:protection\",lvl:4s}]", boots.method_7921().toString());

        // Three starred small catches are recorded first. A forced starred Pufferfish then brings
        // the action-bar line and an unbreakable field_8833.
        for (String small : new String[] {"Cod", "Salmon", "Tropical Fish"}) {
            stats.recordCatch(player.method_5667(), small, 1.0F, true, false);
        }
        game.perform("/realfish set next fish star");
        TestHost.catchFish(game, "/realfish set fish Pufferfish");
        assertTrue(TestHost.takeOutput().contains("[Action bar] 你现在是一个minecraft渔夫！"));
        class_1799 elytra = TestHost.stackOf(game, class_1802.field_8833);
        assertTrue(elytra.method_7969().method_10577("Unbreakable"));

        // Repeating each triggering catch leaves every reward count at one.
        TestHost.catchFish(game, "/realfish set fish Snakehead");
        TestHost.catchFish(game, "/realfish set fish Dolphin");
        game.perform("/realfish set next fish star");
        TestHost.catchFish(game, "/realfish set fish Pufferfish");
        assertEquals(1, TestHost.countOf(game, class_1802.field_17524));
        assertEquals(1, TestHost.countOf(game, class_1802.field_8603));
        assertEquals(1, TestHost.countOf(game, class_1802.field_8370));
        assertEquals(1, TestHost.countOf(game, class_1802.field_8833));
    }

    @Test
    void mistakesAreHandled() throws Exception {
        Main game = TestHost.fresh();
        // An unknown name forces nothing, so the next roll stays within the known species listed
        // here.
        game.perform("/realfish set fish NoSuchFish");
        assertTrue(java.util.Set.of("Cod", "Salmon", "Tropical Fish", "Pufferfish", "Dolphin", "Swordfish", "Shark", "Giant Trevally",
                "Black Bass", "Snakehead", "Bambusa", "Stingray", "Example Fresh Predator", "Example Sea Monster")
                .contains(VanillaFishLoot.rollFish(game.player()).fishTypeName));

        // With no name given, the parser reports an incomplete command and marks the spot just
        // after "set fish".
        game.perform("/realfish set fish");
        String out = TestHost.takeOutput();
        assertTrue(out.contains("Unknown or incomplete command, see below for error"));
        assertTrue(out.contains("...h set fish<--[HERE]"));

        TestHost.hold(game, new class_1799(ModItems.GOLD_ROD));
        // Casting, waiting 10 ticks and using the rod again before a bite leaves neither a hook
        // nor a fight.
        game.useItem();
        game.perform("tick 10");
        game.useItem();
        assertNull(game.player().field_7513);
        assertNull(FishingFightManager.get(game.player()));
    }
}
