// Stand-in for the game's start (Fabric Loader's launch and Minecraft's client main, single player): finds every
// fabric.mod.json on the classpath, calls each "main" entrypoint, then each "client" entrypoint, opens a world on
// the integrated server with one player, and runs the game loop on the player's actions typed as lines.
package net.minecraft.client.main;

import com.mojang.authlib.GameProfile;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.UUID;

import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1836;
import net.minecraft.class_1838;
import net.minecraft.class_1887;
import net.minecraft.class_1893;
import net.minecraft.class_1959;
import net.minecraft.class_2168;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_3417;
import net.minecraft.class_3966;
import net.minecraft.class_5135;
import net.minecraft.class_5905;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

public final class Main {
    public static final UUID PLAYER_UUID = UUID.nameUUIDFromBytes("OfflinePlayer:Steve".getBytes(StandardCharsets.UTF_8));

    private final PrintStream out;
    private final long seed;
    private MinecraftServer server;
    private class_3222 player;
    private class_310 client;

    private Main(PrintStream out, long seed) {
        this.out = out;
        this.seed = seed;
    }

    public static void main(String[] args) throws Exception {
        Path gameDir = Path.of("");
        long seed = 0L;
        for (int i = 0; i + 1 < args.length; i += 2) {
            switch (args[i]) {
                case "--gameDir" -> gameDir = Path.of(args[i + 1]);
                case "--seed" -> seed = Long.parseLong(args[i + 1]);
                default -> throw new IllegalArgumentException("Unknown option " + args[i] + " (options: --gameDir <dir>, --seed <number>)");
            }
        }
        Main host = start(gameDir, seed, System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        // Actions come as typed lines on standard input and stop at "quit" or at the end of input,
        // unlike the real client, which takes keyboard and mouse input in a window.
        while ((line = in.readLine()) != null && !host.perform(line.trim())) {
        }
        host.stop();
    }

    // The launch: the loader finds the mods and calls their entrypoints, the client starts, then a world opens.
    public static Main start(Path gameDir, long seed, PrintStream out) throws Exception {
        Main host = new Main(out, seed);
        FabricLoaderImpl loader = FabricLoaderImpl.INSTANCE;
        loader.setGameDir(gameDir);
        bootstrap();
        loader.discoverMods();
        loader.invokeEntrypoints("main");
        host.client = new class_310();
        host.client.screenLog = out::println;
        loader.invokeEntrypoints("client");
        host.client.method_1561().buildRenderers();
        host.openWorld();
        return host;
    }

    // As the game's bootstrap: the vanilla registries are filled before any mod runs.
    private static void bootstrap() throws ClassNotFoundException {
        for (Class<?> c : new Class<?>[] {class_1802.class, class_1299.class, class_3417.class, class_1893.class, class_5135.class}) {
            Class.forName(c.getName(), true, Main.class.getClassLoader());
        }
    }

    // The integrated server starts (its command manager is made), the player joins, the client enters the world.
    private void openWorld() {
        server = new MinecraftServer(seed);
        class_3218 world = server.method_30002();
        GameProfile profile = new GameProfile(PLAYER_UUID, "Steve");
        player = new class_3222(server, world, profile);
        // The player always starts at this fixed spot, whereas the real game places a joining
        // player at the world's spawn point or at the saved position.
        player.method_5808(0.5, 64.0, -1.5, 0.0F, 0.0F);
        class_3244 handler = new class_3244(player);
        // Packets that the real server would send over the client connection are printed as text
        // here instead, apart from class_5905 ones, which are dropped.
        handler.setListener(packet -> {
            if (!(packet instanceof class_5905)) {
                out.println(packet);
            }
        });
        client.field_1687 = new class_638(seed);
        client.field_1724 = new class_746(client.field_1687, profile);
        server.method_3760().method_14570(player);
    }

    // Leaving the world: the screen closes and the integrated server stops, which writes the saved states.
    public void stop() {
        client.method_1507(null);
        server.method_3747();
    }

    // The server stops and saves, then starts again on the same game directory and the player joins again.
    // The player's inventory comes back with the player, as the game keeps it in the player's saved data.
    public void restart() {
        stop();
        class_1661 inventory = player.method_31548();
        openWorld();
        // The inventory is carried over in memory, and only the main list, the first offhand slot
        // and the selected slot are copied; the real game reads the whole inventory back from the
        // saved player data.
        System.arraycopy(inventory.field_7547, 0, player.method_31548().field_7547, 0, inventory.field_7547.length);
        player.method_31548().field_7544[0] = inventory.field_7544[0];
        player.method_31548().field_7545 = inventory.field_7545;
    }

    public MinecraftServer server() {
        return server;
    }

    public class_3222 player() {
        return player;
    }

    public class_310 client() {
        return client;
    }

    // One game tick: the server's, then the client's.
    public void tick() {
        server.tick();
        client.tick();
    }

    // One right click with the main hand: the held item's use, on the server.
    public void useItem() {
        class_1799 stack = player.method_6047();
        // The held item's use is called directly, skipping the spectator and cooldown checks that
        // the real server's interaction manager makes first; the returned stack replaces the held
        // one only when it is a different object.
        class_1271<class_1799> result = stack.method_7909().method_7836(player.method_37908(), player, class_1268.field_5808);
        if (result.method_5466() != stack) {
            player.method_31548().field_7547[player.method_31548().field_7545] = result.method_5466();
        }
    }

    // The use key held for some ticks: the game repeats the use every 4 ticks while no screen is open.
    public void holdUse(int ticks) {
        for (int i = 0; i < ticks; i++) {
            if (i % 4 == 0 && client.field_1755 == null) {
                useItem();
            }
            tick();
        }
    }

    private void printInventory() {
        class_1661 inventory = player.method_31548();
        for (int slot = 0; slot <= 40; slot++) {
            class_1799 stack = slot < 36 ? inventory.field_7547[slot] : slot == 40 ? inventory.field_7544[0] : class_1799.field_8037;
            if (stack.method_7960()) {
                continue;
            }
            StringBuilder line = new StringBuilder("  " + (slot == 40 ? "offhand" : "slot " + slot) + (slot == inventory.field_7545 ? "*" : "") + ": "
                    + class_7923.field_41178.method_10221(stack.method_7909()) + " x" + stack.method_7947());
            if (stack.method_7963() || stack.method_7936() > 0) {
                line.append(", damage ").append(stack.method_7919()).append('/').append(stack.method_7936());
            }
            line.append(", name ").append(stack.method_7964().getString());
            if (!stack.method_7921().isEmpty()) {
                line.append(", enchantments ").append(stack.method_7921());
            }
            if (stack.method_7969() != null) {
                line.append(", nbt ").append(stack.method_7969());
            }
            out.println(line);
        }
    }

    // Performs one typed action; true when the game should end.
    public boolean perform(String line) {
        if (line.isEmpty()) {
            return false;
        }
        String[] words = line.split("\\s+");
        try {
            if (line.startsWith("/")) {
                server.method_3734().method_44252(new class_2168(server, player), line);
                return false;
            }
            switch (words[0]) {
                case "tick" -> {
                    int n = words.length > 1 ? Integer.parseInt(words[1]) : 1;
                    for (int i = 0; i < n; i++) {
                        tick();
                    }
                }
                case "quit" -> {
                    return true;
                }
                case "give" -> {
                    class_1792 item = class_7923.field_41178.method_10223(new class_2960(words[1]));
                    if (item == null) {
                        out.println("Unknown item: " + words[1]);
                    } else if (!player.method_31548().method_7394(new class_1799(item, words.length > 2 ? Integer.parseInt(words[2]) : 1))) {
                        out.println("Inventory full");
                    }
                }
                case "hold" -> player.method_31548().field_7545 = Integer.parseInt(words[1]);
                case "inv" -> printInventory();
                case "tooltip" -> {
                    for (class_2561 text : player.method_6047().method_7950(player, class_1836.field_8934)) {
                        out.println("  " + text.getString());
                    }
                }
                case "enchant" -> {
                    class_1887 enchantment = class_7923.field_41176.method_10223(new class_2960(words[1]));
                    class_1799 held = player.method_6047();
                    if (enchantment == null || !enchantment.method_8192(held)) {
                        out.println("Can't enchant " + held + " with " + words[1]);
                    } else {
                        held.method_7978(enchantment, Integer.parseInt(words[2]));
                    }
                }
                case "biome" -> server.method_30002().setBiome("ocean".equals(words[1]) ? class_1959.field_9423 : class_1959.field_9438);
                case "time" -> server.method_30002().method_29959(Long.parseLong(words[1]));
                case "block" -> server.method_30002().placeBlock(new class_2338(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3])));
                case "restart" -> restart();
                case "use" -> {
                    if (words.length == 4) {
                        class_2338 pos = new class_2338(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
                        player.method_6047().method_7909().method_7884(new class_1838(player, class_1268.field_5808, pos));
                    } else if (words.length == 1) {
                        useItem();
                    } else {
                        holdUse(Integer.parseInt(words[1]));
                    }
                }
                case "attack" -> {
                    class_1297 target = server.method_30002().method_8469(Integer.parseInt(words[1]));
                    if (target == null) {
                        out.println("No entity " + words[1]);
                    } else if (AttackEntityCallback.EVENT.invoker().interact(player, player.method_37908(), class_1268.field_5808, target, new class_3966(target)) == class_1269.field_5811) {
                        player.method_7324(target);
                    }
                }
                case "entities" -> {
                    for (class_1297 entity : server.method_30002().entities()) {
                        out.println("  " + entity);
                    }
                }
                default -> {
                    if (!ClientActions.perform(this, words, out)) {
                        out.println("Unknown action: " + words[0]);
                    }
                }
            }
        } catch (RuntimeException e) {
            out.println("Can't do that: " + e);
        }
        return false;
    }
}
