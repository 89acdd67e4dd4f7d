// Stand-in for Minecraft 1.20.1's ServerWorld (intermediary class_3218): the server's world; each tick the
// time moves on and every entity ticks.
package net.minecraft;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;

/**
 * The world's tick advances only the clock and the entities.
 */
public class class_3218 extends class_1937 {
    private final MinecraftServer server;
    private final class_3215 chunkManager = new class_3215();
    private final class_26 persistentStateManager;

    public class_3218(MinecraftServer server, long seed, java.nio.file.Path directory) {
        super(false, seed);
        this.server = server;
        this.persistentStateManager = new class_26(directory.resolve("data"));
    }

    // getServer
    public MinecraftServer method_8503() {
        return server;
    }

    // getChunkManager
    public class_3215 method_14178() {
        return chunkManager;
    }

    // getPersistentStateManager
    public class_26 method_17983() {
        return persistentStateManager;
    }

    // getEntity(UUID)
    public class_1297 method_14190(UUID uuid) {
        return entityByUuid(uuid);
    }

    // tick
    public void method_18765() {
        time++;
        // Time of day moves on every tick here, while Minecraft's ServerWorld checks the daylight
        // cycle game rule first.
        timeOfDay++;
        for (class_1297 entity : entities()) {
            if (!entity.method_31481()) {
                entity.method_22862();
                entity.field_6012++;
                entity.method_5773();
            }
        }
    }
}
