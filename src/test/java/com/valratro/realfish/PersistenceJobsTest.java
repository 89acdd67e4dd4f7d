/*
 * Checks state that must outlast a server restart or a full quit. This includes catch counts in
 * FishStatsState, the one-time join gift, specimens placed as frozen display fish, and compat fish
 * read from a JSON config. Most tests restart inside one host with perform("restart"). One test
 * instead starts the host twice as a separate Java process on a shared temporary game directory.
 * It talks to that process over stdin and stdout through type(), where a status request marks the
 * end of each reply.
 */
package com.valratro.realfish;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valratro.realfish.client.ClientStatsHolder;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;

// Stats that last, the join gift, specimens on display and compat fish, across restarts of the stand-in server.
class PersistenceJobsTest {
    @Test
    void catchesCountedBeforeARestartAreThereAfterIt() throws Exception {
        Main game = TestHost.fresh();
        TestHost.clearStats(game);
        TestHost.hold(game, new class_1799(class_1802.field_8378));
        TestHost.catchFish(game, "/realfish set fish Cod");
        FishStatsState before = FishStatsState.get(game.server());
        // "Mystery" is recorded only on the old state object. After the restart the client payload
        // lacks it, while the Cod from a real catch is kept.
        before.recordCatch(game.player().method_5667(), "Mystery", 9.0F, false, false);

        game.perform("restart");
        game.perform("tick 2");

        // The restart builds a new state object, so every later read goes to that new object.
        assertNotSame(before, FishStatsState.get(game.server()));
        assertEquals(1, FishStatsState.get(game.server()).getPlayerStats(game.player().method_5667()).counts.get("Cod"));
        assertFalse(ClientStatsHolder.getPayload().counts.containsKey("Mystery"));
        game.perform("key H");
        game.perform("tick 2");
        assertTrue(game.client().renderFrame(0, 0, 1.0F).getDrawnTexts().stream().anyMatch(t -> t.text().equals("Cod: 1")));
    }

    @Test
    void quittingSavesTheCatchAndTheGiftForTheNextStart() throws Exception {
        Path dir = Files.createTempDirectory("realfish-quit");
        Process first = startHost(dir);
        // The first start's 25 ticks are enough for the join gift's chat line to appear.
        assertTrue(type(first, "tick 25").contains("[Chat] 我们去钓鱼吧"));
        type(first, "/realfish set fish Salmon");
        type(first, "use");
        // Polls in 5-tick steps, at most 100 times, until the splash sound shows a bite. The
        // condition does all the work, so the body is empty.
        for (int i = 0; i < 100 && !type(first, "tick 5").contains("fishing_bobber.splash"); i++) {
        }
        type(first, "use");
        // Holds use for 100 ticks at a time, at most 40 times, until the review screen opens.
        for (int i = 0; i < 40 && !type(first, "use 100").contains("Screen: FishCatchReviewScreen"); i++) {
        }
        type(first, "click 捕获");
        type(first, "quit");
        // quit must end the first process with exit code 0 before the second start reads the same
        // directory.
        assertEquals(0, first.waitFor());

        Process second = startHost(dir);
        String join = type(second, "tick 25");
        type(second, "key H");
        type(second, "tick 3");
        String board = type(second, "screenshot " + dir.resolve("board.png"));
        second.getOutputStream().close();
        second.waitFor();
        // The second start must show the kept Salmon on the board and must send no second gift.
        assertTrue(board.contains("Salmon: 1"), board);
        assertFalse(join.contains("我们去钓鱼吧"), join);
    }

    // The host as its own program, as the README starts it, on a game directory.
    private static Process startHost(Path dir) throws Exception {
        // Passes the jar or directory holding Main as a -javaagent, together with the current
        // classpath, the given game directory and seed 42. Error output is merged into standard
        // output so type() reads both.
        String agent = Path.of(Main.class.getProtectionDomain().getCodeSource().getLocation().toURI()).toString();
        return new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-javaagent:" + agent,
                "-cp", System.getProperty("java.class.path"), Main.class.getName(), "--gameDir", dir.toString(), "--seed", "42")
                .redirectErrorStream(true).start();
    }

    // Types an action and a status after it; gives all the host printed up to the status's last line, after
    // which the host prints nothing until the next line comes, so no reader keeps what the next call needs.
    private static String type(Process host, String action) throws Exception {
        // Both streams use UTF-8, so the Chinese chat text in the output compares byte for byte
        // with the expected strings.
        PrintStream in = new PrintStream(host.getOutputStream(), true, StandardCharsets.UTF_8);
        in.println(action);
        in.println("status");
        BufferedReader out = new BufferedReader(new InputStreamReader(host.getInputStream(), StandardCharsets.UTF_8));
        StringBuilder text = new StringBuilder();
        String line;
        // Reading stops at the "Sneaking:" line, which is left out of the result, or at the end of
        // the stream.
        while ((line = out.readLine()) != null && !line.startsWith("Sneaking:")) {
            text.append(line).append('\n');
        }
        return text.toString();
    }

    @Test
    void theJoinGiftComesTwentyTicksAfterTheFirstJoinOnly() throws Exception {
        Main game = TestHost.fresh();
        // Clears the gift flag and calls method_80 on the state before the restarts below.
        FishStatsState.get(game.server()).getPlayerStats(game.player().method_5667()).spawnGiftGranted = false;
        FishStatsState.get(game.server()).method_80();

        // The first restart comes after 10 ticks, and 19 ticks after the second show no gift. The
        // gift therefore counts 20 ticks from the latest join, and the single tick below brings
        // it.
        game.perform("restart");
        game.perform("tick 10");
        game.perform("restart");
        game.perform("tick 19");
        assertFalse(TestHost.takeOutput().contains("我们去钓鱼吧"));
        // A payload set just before the gift is replaced when the gift arrives, so the gift also
        // sends new stats to the client.
        FishingStatsPayload beforeGift = new FishingStatsPayload();
        ClientStatsHolder.setPayload(beforeGift);

        game.perform("tick");
        assertTrue(TestHost.takeOutput().contains("[Chat] 我们去钓鱼吧"));
        assertEquals(1, TestHost.countOf(game, class_1802.field_8378));
        assertNotSame(beforeGift, ClientStatsHolder.getPayload());

        // After one more restart no gift comes, and the count of field_8378 stays at 1.
        game.perform("restart");
        game.perform("tick 25");
        assertFalse(TestHost.takeOutput().contains("我们去钓鱼吧"));
        assertEquals(1, TestHost.countOf(game, class_1802.field_8378));
    }

    @Test
    void aSpecimenGoesOnDisplayFreezesAndComesBackWhenHit() throws Exception {
        Main game = TestHost.fresh();
        TestHost.keepStarredSnakehead(game);
        int slot = TestHost.slotOf(game, ModItems.SPECIMEN);
        class_1799 specimen = TestHost.stackOf(game, ModItems.SPECIMEN);
        String name = specimen.method_7969().method_10558("RealFishSpecimenName");
        game.perform("hold " + slot);

        // Using the specimen on block (0, 63, -4) places the fish at (0.50, 64.10, -3.50). That is
        // the block's centre, 0.1 above its top face.
        game.perform("use 0 63 -4");
        class_1308 fish = (class_1308) game.server().method_30002().entities().stream().filter(e -> e instanceof class_1308).findFirst().orElseThrow();
        assertTrue(specimen.method_7960());
        assertEquals(ModEntities.SNAKEHEAD_VISUAL, fish.method_5864());
        assertEquals(name, fish.method_5797().getString());
        assertEquals(class_124.field_1054, fish.method_5797().getFormatting());
        assertTrue(fish.method_5701() && fish.method_5740() && fish.method_5807());
        assertEquals("(0.50, 64.10, -3.50)", fish.method_19538().toString());

        // After 21 ticks the fish is frozen, and the next tick undoes a manual move.
        game.perform("tick 21");
        fish.method_5814(3.0, 70.0, 3.0);
        game.tick();
        assertEquals("(0.50, 64.10, -3.50)", fish.method_19538().toString());

        // Attacking the display fish removes it and returns one specimen. An ordinary cod hit the
        // same way is left at 2.0 health.
        game.perform("attack " + fish.method_5628());
        assertTrue(fish.method_31481());
        assertEquals(1, TestHost.countOf(game, ModItems.SPECIMEN));

        class_1297 cod = class_1299.field_6070.method_5883(game.server().method_30002());
        game.server().method_30002().method_8649(cod);
        game.perform("attack " + cod.method_5628());
        assertEquals(2.0F, ((class_1309) cod).method_6032());

        // A specimen with no tag places nothing and keeps its count of 1.
        class_1799 blank = TestHost.hold(game, new class_1799(ModItems.SPECIMEN));
        int entities = game.server().method_30002().entities().size();
        game.perform("use 0 63 -4");
        assertEquals(1, blank.method_7947());
        assertEquals(entities, game.server().method_30002().entities().size());

        // With an unknown compat entity id, a Snakehead visual is still placed. It is read as the
        // entity added after the count taken above.
        blank.method_7948().method_10582("RealFishType", "Snakehead");
        blank.method_7948().method_10582("RealFishCompatEntityId", "removedmod:snakehead");
        blank.method_7948().method_10582("RealFishSpecimenName", name);
        game.perform("use 2 63 -4");
        assertEquals(ModEntities.SNAKEHEAD_VISUAL, game.server().method_30002().entities().get(entities).method_5864());
    }

    @Test
    void compatFishFromTheConfigJoinThePoolAndFight() throws Exception {
        Main game = TestHost.fresh();
        Path config = TestHost.gameDir().resolve("config/realfish_compat_fish.json");
        try {
            // The config holds three entries: a full Pike, one with a blank name and one with an
            // empty id. Only Pike is kept, and its "extreme" pull level is read back as "medium".
            Files.writeString(config, "{\"fish\": ["
                    + "{\"name\": \"Pike\", \"entity_id\": \"examplemod:pike\", \"min_weight\": 2, \"max_weight\": 6, \"avg_weight\": 4,"
                    + " \"pull_level\": \"extreme\", \"stamina_level\": \"high\", \"water_type\": \"sea\", \"chance_percent\": 5},"
                    + "{\"name\": \" \", \"entity_id\": \"examplemod:blank\"}, {\"name\": \"NoId\", \"entity_id\": \"\"}]}");
            RealFishCompatConfig.load();
            List<RealFishCompatConfig.CompatFishEntry> entries = RealFishCompatConfig.getCompatFish();
            assertEquals(1, entries.size());
            RealFishCompatConfig.CompatFishEntry pike = entries.get(0);
            assertEquals("medium", pike.pull_level);
            assertTrue(pike.isSaltwaterOnly());

            TestHost.hold(game, new class_1799(ModItems.DIAMOND_ROD));
            game.perform("/realfish set fish Pike");
            FishingFightState state = TestHost.hook(game);
            assertEquals("Pike", state.fishTypeName);
            // The fish's maximum stamina is 120 times the config's stamina multiplier for the
            // rolled weight.
            assertEquals(120.0F * RealFishCompatConfig.computeStaminaMultiplier(pike, state.fishSize), state.maxFishStamina, 1.0E-3F);
            TestHost.reelIn(game);
            assertEquals("examplemod", TestHost.reviewData(game).sourceDisplayName);
            // Requests the stats from the server, and after two ticks the client's counts must
            // include Pike.
            ClientPlayNetworking.send(FishingFightNetworking.STATS_REQUEST_ID, PacketByteBufs.empty());
            game.perform("tick 2");
            assertTrue(ClientStatsHolder.getPayload().counts.containsKey("Pike"));

            // Broken JSON gives an empty compat list instead of leaving the old one.
            Files.writeString(config, "{ \"fish\": [ oops");
            RealFishCompatConfig.load();
            assertTrue(RealFishCompatConfig.getCompatFish().isEmpty());
        } finally {
            // Deleting the file and reloading must leave exactly 2 compat entries.
            Files.delete(config);
            RealFishCompatConfig.load();
        }
        assertEquals(2, RealFishCompatConfig.getCompatFish().size());
    }
}
