// Stand-in for Minecraft 1.20.1's MinecraftServer (the integrated server of single player): one overworld,
// the player manager, the command manager and a task queue. Each tick runs the queued tasks, ticks the world,
// then fires Fabric's END_SERVER_TICK.
package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.List;
import java.util.Queue;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2170;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3324;

public class MinecraftServer {
    private static MinecraftServer running;

    private final class_3218 overworld;
    private final class_3324 playerManager = new class_3324(this);
    private final class_2170 commandManager;
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private int ticks;

    public MinecraftServer(long seed) {
        running = this;
        this.overworld = new class_3218(this, seed, FabricLoader.getInstance().getGameDir().resolve("world"));
        this.commandManager = new class_2170(class_2170.class_5364.field_25421, new net.minecraft.class_7157());
    }

    public static MinecraftServer runningServer() {
        return running;
    }

    // getWorlds
    public Iterable<class_3218> method_3738() {
        return List.of(overworld);
    }

    // getOverworld
    public class_3218 method_30002() {
        return overworld;
    }

    // getPlayerManager
    public class_3324 method_3760() {
        return playerManager;
    }

    // getCommandManager
    public class_2170 method_3734() {
        return commandManager;
    }

    // execute: runs on the server's next tick
    public void execute(Runnable task) {
        // Here a task is always queued until the next tick. The game runs it at once when called
        // on the server thread with no tasks waiting.
        tasks.add(task);
    }

    // stop: the players leave, then the world's dirty states are saved
    public void method_3747() {
        for (class_3222 player : List.copyOf(playerManager.method_14571())) {
            playerManager.method_14611(player);
        }
        overworld.method_17983().method_125();
        if (running == this) {
            running = null;
        }
    }

    public void tick() {
        Runnable task;
        while ((task = tasks.poll()) != null) {
            task.run();
        }
        ticks++;
        overworld.method_18765();
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }
}
