/*
 * Boots the shared test host through TestHost.get and checks, in one test, what the mod's startup
 * left in place. It looks up nine item ids, seven fish entity types and four sound ids by id. It
 * checks that class_5135.method_26875 holds for each fish type, and that the group lists exactly
 * the eight reels and rods in order. It also checks for a realfish node under the server
 * dispatcher's root, seven renderer factories and seven model-layer providers, the open-stats key
 * binding, and a compat config file with two fish entries.
 */
package com.valratro.realfish;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.util.List;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_1299;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_5135;
import net.minecraft.class_7923;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;

class StartTest {
    /**
     * Pairs the realfish namespace with the given path, so every lookup below is made in the mod's
     * own namespace.
     */
    private static class_2960 id(String path) {
        return new class_2960("realfish", path);
    }

    @Test
    void theHostStartsTheModAndHoldsWhatItRegisters() throws Exception {
        // TestHost.get starts the host and ticks it 25 times only on the first call in a run;
        // later calls, from this or other tests, return the same host.
        Main host = TestHost.get();

        for (String item : List.of("iron_reel", "gold_reel", "diamond_reel", "netherite_reel", "iron_fishing_rod",
                "gold_fishing_rod", "diamond_fishing_rod", "netherite_fishing_rod", "specimen")) {
            assertNotNull(class_7923.field_41178.method_10223(id(item)), item);
        }
        for (String fish : List.of("swordfish", "shark", "giant_trevally", "black_bass", "snakehead", "culter", "stingray")) {
            // Fish types are looked up under the fish name plus _visual, for example shark_visual.
            class_1299<?> type = class_7923.field_41177.method_10223(id(fish + "_visual"));
            assertNotNull(type, fish);
            assertTrue(class_5135.method_26875(type), fish + " has default attributes");
        }
        for (String sound : List.of("reel_loop", "line_out", "star_up", "blue_up")) {
            assertNotNull(class_7923.field_41172.method_10223(id(sound)), sound);
        }
        class_1761 group = class_7923.field_44687.method_10223(id("realfish_group"));
        // List equality compares element by element, so the group must hold the four reels from
        // iron to netherite, then the four rods, and nothing else; specimen is not expected in it.
        assertEquals(List.of(ModItems.IRON_REEL, ModItems.GOLD_REEL, ModItems.DIAMOND_REEL, ModItems.NETHERITE_REEL,
                        ModItems.IRON_ROD, ModItems.GOLD_ROD, ModItems.DIAMOND_ROD, ModItems.NETHERITE_ROD),
                group.method_47313().stream().map(class_1799::method_7909).toList());
        // Only the presence of the realfish child under the root is checked, not the subcommands
        // beneath it.
        assertNotNull(host.server().method_3734().method_9235().getRoot().getChild("realfish"));

        // These count every registration made through the two registries, not only the mod's, so
        // any added renderer factory or model layer changes them.
        assertEquals(7, EntityRendererRegistry.getFactories().size());
        assertEquals(7, EntityModelLayerRegistry.getProviders().size());
        // orElseThrow fails the test with NoSuchElementException when no registered binding has
        // this translation key.
        class_304 key = KeyBindingHelper.getRegistered().stream()
                .filter(k -> k.getTranslationKey().equals("key.realfish.open_stats")).findFirst().orElseThrow();
        assertEquals(72, key.getCode());

        // Read from the temporary game directory that TestHost created, so startup must have
        // written the file there; its fish array must hold exactly two entries.
        JsonObject config = JsonParser.parseString(Files.readString(TestHost.gameDir().resolve("config/realfish_compat_fish.json"))).getAsJsonObject();
        assertEquals(2, config.getAsJsonArray("fish").size());
    }
}
