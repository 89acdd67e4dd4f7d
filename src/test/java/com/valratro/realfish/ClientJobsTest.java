/*
 * Drives a fresh game through TestHost and checks what the mod's client side draws and registers:
 * the fight HUD's tension dot and remaining-line ring, the catch review screen and its keep and
 * release buttons, the leaderboard opened by a key, the fish renderers' models, and the rod tint
 * and cast predicate. Each test starts from TestHost.fresh() and acts through perform, tick,
 * holdUse or useItem. It then reads rendered frames, screen fields through reflection, or server
 * state. The helpers read private fields, match drawn text by string and colour, sample the HUD
 * ring, and flatten a model part's angles into a string.
 */
package com.valratro.realfish;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valratro.realfish.client.FishCatchReviewScreen;
import com.valratro.realfish.client.FishLeaderboardScreen;
import com.valratro.realfish.entity.AbstractBigFishVisualEntity;

import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_490;
import net.minecraft.class_5272;
import net.minecraft.class_5597;
import net.minecraft.class_630;
import net.minecraft.class_6395;
import net.minecraft.class_746;
import net.minecraft.class_922;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;

// The mod's client on the stand-in client: HUD, screens, key, renderers, models, rod tint and predicate.
class ClientJobsTest {
    /**
     * Reads a private field declared on the owner's own runtime class. getDeclaredField does not
     * search superclasses, so a field inherited from a parent class would throw
     * NoSuchFieldException.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /**
     * True only when a single drawn text matches both the exact string and the exact colour. The
     * right string drawn in another colour does not count.
     */
    private static boolean hasText(class_332 frame, String text, int color) {
        return frame.getDrawnTexts().stream().anyMatch(t -> t.text().equals(text) && t.color() == color);
    }

    // The HUD's pixel at this angle on the middle of the ring around the dot.
    private static int ringAt(BufferedImage hud, double angle) {
        // The dot's centre is (427, 442) and the ring's midline has radius 11. Angle 0 points
        // right, and because y grows downward, growing angles turn clockwise. For example, -PI/2
        // samples (427, 431), the top of the ring.
        return hud.getRGB(427 + (int) Math.round(Math.cos(angle) * 11), 442 + (int) Math.round(Math.sin(angle) * 11));
    }

    // The angles of a model part and of its children.
    private static String pose(class_630 part) {
        // Joins the part's three angle fields and then recurses into every child. A change in any
        // part of the tree therefore changes the string, and two calls on the same model read the
        // same child map.
        StringBuilder angles = new StringBuilder(part.field_3654 + " " + part.field_3675 + " " + part.field_3674 + ";");
        part.getChildren().values().forEach(child -> angles.append(pose(child)));
        return angles.toString();
    }

    @Test
    void theFightHudShowsTheTensionDotAndTheRingOfRemainingLine() throws Exception {
        Main game = TestHost.fresh();
        TestHost.hold(game, new class_1799(ModItems.GOLD_ROD));
        game.perform("/realfish set fish Snakehead");
        FishingFightState state = TestHost.hook(game);
        Set<Integer> dots = new HashSet<>();
        // In every 30 steps, 12 are plain ticks and 18 hold use for one tick. This moves the line
        // speed through all three colour bands. The 3000 steps bound the loop if the fight never
        // ends.
        for (int i = 0; i < 3000; i++) {
            if (i % 30 < 12) {
                game.tick();
            } else {
                game.holdUse(1);
            }
            // Once the manager has dropped the fight the HUD is no longer drawn, so the checks
            // below would fail; the loop stops here.
            if (FishingFightManager.get(game.player()) == null) {
                break;
            }
            BufferedImage hud = game.client().renderFrame(0, 0, 1.0F).getImage();
            // The expected dot colour comes from the thresholds. Speeds above 0.08 give red,
            // speeds above 0.01 give yellow, and anything else gives grey. For example, a speed of
            // 0.05 gives 0xFFFFD040.
            int dot = state.lineSpeed > 0.08F ? 0xFFFF4040 : state.lineSpeed > 0.01F ? 0xFFFFD040 : 0xFF808080;
            assertEquals(dot, hud.getRGB(427, 442), "line speed " + state.lineSpeed);
            dots.add(dot);
            // The ring runs clockwise from the top, as far as the line left.
            double left = 1 - state.currentLineUsed / state.totalLineCapacity;
            // With half the line left, end = -90 + 180 = 90 degrees, the bottom of the ring. A
            // point 0.2 rad before that is inside the white arc, and a point 0.2 rad after it is
            // not.
            double end = Math.toRadians(-90 + 360 * left);
            assertEquals(0xFFFFFFFF, ringAt(hud, end - 0.2));
            // When the ring is nearly full, the unlit gap past its end is small. The check that
            // the point after the end is not white therefore only runs when less than 95% of the
            // line is left.
            if (left < 0.95) {
                assertNotEquals(0xFFFFFFFF, ringAt(hud, end + 0.2));
            }
        }
        // All three colours must have been seen, which shows that the input pattern reached every
        // speed band.
        assertEquals(3, dots.size());
        BufferedImage after = game.client().renderFrame(0, 0, 1.0F).getImage();
        // After the fight, the dot's pixel equals the corner pixel, so nothing is drawn at the dot
        // any more.
        assertEquals(after.getRGB(0, 0), after.getRGB(427, 442));
    }

    @Test
    void theCatchReviewShowsTheFishAndItsButtonsKeepOrReleaseIt() throws Exception {
        Main game = TestHost.fresh();
        TestHost.hold(game, new class_1799(ModItems.GOLD_ROD));
        // Forces the next catch's rarity before the species is set, which gives the name line the
        // colour 0x55FFFF checked below.
        game.perform("/realfish set next fish blue");
        game.perform("/realfish set fish Snakehead");
        FishingFightState state = TestHost.hook(game);
        TestHost.reelIn(game);

        FishCatchReviewScreen screen = assertInstanceOf(FishCatchReviewScreen.class, game.client().field_1755);
        class_332 frame = game.client().renderFrame(0, 0, 1.0F);
        assertTrue(hasText(frame, "蓝冠 黑鱼", 0x55FFFF));
        // Locale.ROOT with two decimals gives a decimal point, not a comma, whatever the machine's
        // locale, so the string can match.
        assertTrue(hasText(frame, String.format(Locale.ROOT, "%.2fkg  ·  realfish", state.fishSize), 0xD0D0D0));
        class_2960 texture = new class_2960("realfish", "textures/entity/snakehead_visual.png");
        assertTrue(frame.getDrawnBoxes().stream().anyMatch(b -> texture.equals(b.texture())));
        // While the screen is open, the preview fish's id is marked both as an aquatic display and
        // as a non-colliding display. After the keep click, both marks must be gone.
        class_1308 fish = (class_1308) field(screen, "previewEntity");
        UUID id = fish.method_5667();
        assertTrue(SpecimenFreezeScheduler.isAquaticDisplay(id) && SpecimenFreezeScheduler.isNonCollidingDisplay(id));

        // A 40-pixel drag turns the preview fish. The next frame must leave its body yaw at
        // exactly 170.
        game.perform("drag 40 0");
        game.client().renderFrame(0, 0, 1.0F);
        assertEquals(170.0F, fish.getBodyYaw());

        // Clicking the keep button closes the screen, clears both display marks, and gives one
        // field_8695 and one specimen.
        game.perform("click 捕获");
        game.tick();
        assertNull(game.client().field_1755);
        assertFalse(SpecimenFreezeScheduler.isAquaticDisplay(id) || SpecimenFreezeScheduler.isNonCollidingDisplay(id));
        assertEquals(1, TestHost.countOf(game, class_1802.field_8695));
        assertEquals(1, TestHost.countOf(game, ModItems.SPECIMEN));

        game.perform("/realfish set fish Cod");
        TestHost.hook(game);
        TestHost.reelIn(game);
        // Empties the captured output so that the action-bar check below sees only what the
        // release printed.
        TestHost.takeOutput();
        game.perform("click 释放");
        game.tick();
        assertNull(game.client().field_1755);
        assertTrue(TestHost.takeOutput().contains("[Action bar] 已释放，获得经验 "));
    }

    @Test
    void hOpensTheLeaderboardWithTheServersStatsAndItScrolls() throws Exception {
        Main game = TestHost.fresh();
        TestHost.clearStats(game);
        FishStatsState stats = FishStatsState.get(game.server());
        UUID me = game.player().method_5667();
        // Four catches give these counts: Cod 2, Salmon 1, Shark 1. Top 3 ranks by weight, giving
        // 120, 3.00 and 2.50, so the 1.25 kg Cod drops out. Best of Each Species also keeps Cod's
        // heavier 2.50 kg.
        stats.recordCatch(me, "Cod", 2.5F, true, false);
        stats.recordCatch(me, "Shark", 120.0F, false, true);
        stats.recordCatch(me, "Cod", 1.25F, false, false);
        stats.recordCatch(me, "Salmon", 3.0F, false, false);

        game.perform("key H");
        game.perform("tick 2");
        FishLeaderboardScreen screen = assertInstanceOf(FishLeaderboardScreen.class, game.client().field_1755);
        TestHost.takeOutput();
        // Each expected text is matched as the screenshot output prints it: two spaces before the
        // text and " (at " after it.
        game.perform("screenshot " + TestHost.gameDir().resolve("leaderboard.png"));
        String out = TestHost.takeOutput();
        for (String text : List.of("Fishing Leaderboard", "★ Star: 2", "♛ Blue Crown: 1", "Catches", "Cod: 2", "Salmon: 1",
                "Shark: 1", "Top 3", "1. ♛ Shark - 120.00 kg", "2. Salmon - 3.00 kg", "3. ★ Cod - 2.50 kg",
                "Best of Each Species", "♛ Shark: 120.00 kg", "Salmon: 3.00 kg", "★ Cod: 2.50 kg")) {
            assertTrue(out.contains("  " + text + " (at "), text);
        }

        // Each expected offset follows from the one before. Scrolling -1 moves to 2, key 264 steps
        // to 3, and key 267 adds six to reach 9. Key 265 steps back to 8, key 266 takes six to
        // reach 2, and scrolling 1 returns to 0.
        String[][] scrolls = {{"scroll -1", "2"}, {"key 264", "3"}, {"key 267", "9"}, {"key 265", "8"}, {"key 266", "2"}, {"scroll 1", "0"}};
        for (String[] scroll : scrolls) {
            game.perform(scroll[0]);
            assertEquals(Integer.parseInt(scroll[1]), field(screen, "scrollOffset"), scroll[0]);
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    void everyFishRendererIsBuiltWithItsBakedModelWhichSwimsAndScalesWithTheFish() throws Exception {
        Main game = TestHost.fresh();
        // Seven renderers are registered, and the cast below requires each type to create an
        // AbstractBigFishVisualEntity.
        assertEquals(7, game.client().method_1561().getRenderers().size());
        game.client().method_1561().getRenderers().forEach((type, renderer) -> {
            class_5597<class_1309> model = ((class_922<class_1309, class_5597<class_1309>>) renderer).method_4038();
            AbstractBigFishVisualEntity fish = (AbstractBigFishVisualEntity) type.method_5883(game.client().field_1687);
            // Posing with the fourth argument at 10 and then at 13 must change some angle
            // somewhere in the part tree.
            model.method_2819(fish, 0.0F, 0.0F, 10.0F, 0.0F, 0.0F);
            String before = pose(model.method_32008());
            model.method_2819(fish, 0.0F, 0.0F, 13.0F, 0.0F, 0.0F);
            assertNotEquals(before, pose(model.method_32008()), type.toString());

            int[] widths = new int[2];
            for (int i = 0; i < 2; i++) {
                // Draws the fish at scale 1 and at scale 1.5 and keeps the width of the first
                // drawn box each time. The second width must be 1.5 times the first, within 0.05.
                fish.setVisualScale(i == 0 ? 1.0F : 1.5F);
                class_332 frame = new class_332(854, 480);
                class_490.method_2486(frame, 427, 300, 40, 0.0F, 0.0F, fish);
                class_332.DrawnBox box = frame.getDrawnBoxes().get(0);
                widths[i] = box.x2() - box.x1();
            }
            assertEquals(1.5, widths[1] / (double) widths[0], 0.05, type.toString());
        });
    }

    @Test
    void realfishRodsAreTintedAndTheCastPredicateFollowsTheHook() throws Exception {
        Main game = TestHost.fresh();
        class_2960 castId = new class_2960("cast");
        Map<class_1792, Integer> colors = Map.of(ModItems.IRON_ROD, 0xB8B8B8, ModItems.GOLD_ROD, 0xFFD84A,
                ModItems.DIAMOND_ROD, 0x6EE7E7, ModItems.NETHERITE_ROD, 0x4A3B52);
        colors.forEach((rod, color) -> {
            // For each rod, tint index 1 returns the rod's colour and tint index 0 returns -1, so
            // only the second layer is coloured.
            assertEquals(color, ColorProviderRegistry.ITEM.get(rod).getColor(new class_1799(rod), 1));
            assertEquals(-1, ColorProviderRegistry.ITEM.get(rod).getColor(new class_1799(rod), 0));
            assertNotNull(class_5272.get(rod, castId));
        });

        TestHost.hold(game, new class_1799(ModItems.DIAMOND_ROD));
        game.tick();
        class_746 me = game.client().field_1724;
        class_6395 cast = class_5272.get(ModItems.DIAMOND_ROD, castId);
        // The predicate gives 0 before casting and 1 while the held rod's hook is out. A separate
        // new stack of the same rod gives 0, so the result depends on the held stack, not just the
        // item.
        assertEquals(0.0F, cast.call(me.method_6047(), game.client().field_1687, me, 0));
        game.useItem();
        game.tick();
        assertTrue(me.method_6047().method_31574(ModItems.DIAMOND_ROD));
        assertEquals(1.0F, cast.call(me.method_6047(), game.client().field_1687, me, 0));
        assertEquals(0.0F, cast.call(new class_1799(ModItems.DIAMOND_ROD), game.client().field_1687, me, 0));
        // Switching to slot 4 and back removes the hook, and the predicate drops back to 0.
        game.perform("hold 4");
        game.perform("tick");
        game.perform("hold 0");
        game.perform("tick");
        assertNull(game.player().field_7513);
        assertEquals(0.0F, cast.call(me.method_6047(), game.client().field_1687, me, 0));
    }
}
