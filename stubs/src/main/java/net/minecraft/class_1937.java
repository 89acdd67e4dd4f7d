// Stand-in for Minecraft 1.20.1's World (intermediary class_1937): time, a seeded random, entities by id and
// UUID, one biome everywhere, and plain terrain: water from y = 48 up to below y = 63 for z >= 0 on a solid
// floor below y = 48, the shore (solid up to y = 63) for z < 0, plus the solid blocks the host places.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public abstract class class_1937 {
    public final boolean field_9236;
    public final class_5819 field_9229;
    protected long time;
    protected long timeOfDay;
    private final Map<Integer, class_1297> entitiesById = new LinkedHashMap<>();
    private final Map<UUID, class_1297> entitiesByUuid = new LinkedHashMap<>();
    private final Set<class_2338> placedBlocks = new HashSet<>();
    private class_6880<class_1959> biome = class_1959.field_9423;

    protected class_1937(boolean isClient, long seed) {
        this.field_9236 = isClient;
        this.field_9229 = class_5819.method_43049(seed);
    }

    // isClient
    public boolean method_8608() {
        return field_9236;
    }

    // getTime, getTimeOfDay
    public long method_8510() {
        return time;
    }

    public long method_8532() {
        return timeOfDay;
    }

    // setTimeOfDay
    public void method_29959(long timeOfDay) {
        this.timeOfDay = timeOfDay;
    }

    // getEntityById
    public class_1297 method_8469(int id) {
        return entitiesById.get(id);
    }

    public class_1297 entityByUuid(UUID uuid) {
        return entitiesByUuid.get(uuid);
    }

    public List<class_1297> entities() {
        return new ArrayList<>(entitiesById.values());
    }

    // spawnEntity
    public boolean method_8649(class_1297 entity) {
        // Only a repeated id is refused; the game's server world also refuses a repeated UUID.
        if (entity.method_31481() || entitiesById.containsKey(entity.method_5628())) {
            return false;
        }
        entity.setWorld(this);
        entitiesById.put(entity.method_5628(), entity);
        entitiesByUuid.put(entity.method_5667(), entity);
        return true;
    }

    void removeEntity(class_1297 entity) {
        entitiesById.remove(entity.method_5628());
        entitiesByUuid.remove(entity.method_5667());
    }

    // playSound(except, x, y, z, sound, category, volume, pitch): heard by the players in the world
    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        // Heard at any distance; the game's server only sends it to players in range.
        for (class_1297 entity : entities()) {
            if (entity instanceof class_1657 player && player != except) {
                player.method_17356(sound, category, volume, pitch);
            }
        }
    }

    public void placeBlock(class_2338 pos) {
        placedBlocks.add(pos);
    }

    public void removeBlock(class_2338 pos) {
        placedBlocks.remove(pos);
    }

    public boolean isSolid(class_2338 pos) {
        return placedBlocks.contains(pos) || pos.method_10264() < 48 || pos.method_10260() < 0 && pos.method_10264() <= 63;
    }

    public boolean isWater(class_2338 pos) {
        return pos.method_10264() < 63 && pos.method_10264() >= 48 && pos.method_10260() >= 0 && !placedBlocks.contains(pos);
    }

    // raycast: steps along the ray and stops at the first solid block
    public class_3965 method_17742(class_3959 context) {
        class_243 start = context.method_17750();
        class_243 delta = context.method_17747().method_1020(start);
        // Samples points, so a clipped corner can be missed; the game's raycast walks every block
        // and hits the face.
        int steps = Math.max(1, (int) Math.ceil(delta.method_1033() * 32.0));
        for (int i = 0; i <= steps; i++) {
            class_243 point = start.method_1019(delta.method_1021((double) i / steps));
            class_2338 pos = class_2338.method_49638(point);
            if (isSolid(pos)) {
                return new class_3965(point, pos, false);
            }
        }
        return new class_3965(context.method_17747(), class_2338.method_49638(context.method_17747()), true);
    }

    // getBiome: one biome for the whole world
    public class_6880<class_1959> method_23753(class_2338 pos) {
        return biome;
    }

    public void setBiome(class_6880<class_1959> biome) {
        this.biome = biome;
    }
}
