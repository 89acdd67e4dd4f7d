// Stand-in for Minecraft 1.20.1's Entity (intermediary class_1297): identity, position, rotation, velocity,
// flags and the tracked data of anything in a world. No collision shapes: the world answers water and blocks.
package net.minecraft;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class class_1297 {
    private static final AtomicInteger CURRENT_ID = new AtomicInteger();

    private final class_1299<?> type;
    private class_1937 world;
    private int id = CURRENT_ID.incrementAndGet();
    protected UUID field_6021 = UUID.randomUUID();
    private double x;
    private double y;
    private double z;
    public double field_6014;
    public double field_6036;
    public double field_5969;
    private class_243 velocity = class_243.field_1353;
    private float yaw;
    private float pitch;
    public boolean field_5960;
    public boolean field_5976;
    public boolean field_5992;
    public boolean field_6037;
    public int field_6012;
    public float field_6017;
    protected final class_2945 field_6011;
    private boolean removed;
    private boolean invisible;
    private boolean silent;
    private boolean noGravity;
    private boolean invulnerable;
    private boolean sneaking;
    private class_2561 customName;
    private boolean customNameVisible;
    private class_4050 pose = class_4050.field_18076;
    private int air = 300;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        this.field_6011 = new class_2945(this);
        this.method_5693();
    }

    // initDataTracker
    protected void method_5693() {
    }

    // getType
    public class_1299<?> method_5864() {
        return type;
    }

    // getWorld
    public class_1937 method_37908() {
        return world;
    }

    // getServer
    public net.minecraft.server.MinecraftServer method_5682() {
        return world instanceof class_3218 serverWorld ? serverWorld.method_8503() : null;
    }

    // getId
    public int method_5628() {
        return id;
    }

    // getUuid
    public UUID method_5667() {
        return field_6021;
    }

    // tick
    public void method_5773() {
    }

    // resetPosition: remembers the position of the last tick
    public void method_22862() {
        // Minecraft's resetPosition also copies the position into the last render coordinates and
        // saves yaw and pitch; this saves only x, y and z.
        field_6014 = x;
        field_6036 = y;
        field_5969 = z;
    }

    // getX, getY, getZ
    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    // getPos
    public class_243 method_19538() {
        return new class_243(x, y, z);
    }

    // getBlockPos
    public class_2338 method_24515() {
        return class_2338.method_49638(method_19538());
    }

    // getStandingEyeHeight
    public float method_5751() {
        return type == null ? 0.0F : type.method_18386().field_18068 * 0.85F;
    }

    // getEyePos
    public class_243 method_33571() {
        return new class_243(x, y + method_5751(), z);
    }

    // getBoundingBox: the type's dimensions around the position
    public class_238 method_5829() {
        float halfWidth = type == null ? 0.3F : type.method_18386().field_18067 / 2.0F;
        float height = type == null ? 0.6F : type.method_18386().field_18068;
        return new class_238(x - halfWidth, y, z - halfWidth, x + halfWidth, y + height, z + halfWidth);
    }

    // setPosition
    public void method_5814(double x, double y, double z) {
        // Minecraft's setPosition also moves the stored bounding box and the block and chunk
        // positions; here the box is rebuilt from x, y and z on each method_5829 call.
        this.x = x;
        this.y = y;
        this.z = z;
    }

    // refreshPositionAndAngles
    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        method_5814(x, y, z);
        method_22862();
        this.yaw = yaw;
        this.pitch = pitch;
    }

    // getVelocity
    public class_243 method_18798() {
        return velocity;
    }

    // setVelocity(Vec3d)
    public void method_18799(class_243 velocity) {
        this.velocity = velocity;
    }

    // setVelocity(x, y, z)
    public void method_18800(double x, double y, double z) {
        this.velocity = new class_243(x, y, z);
    }

    // getYaw, setYaw, getPitch, setPitch
    public float method_36454() {
        return yaw;
    }

    /**
     * Minecraft's setYaw and setPitch discard a non-finite angle and log an error; these store any
     * float, NaN included.
     */
    public void method_36456(float yaw) {
        this.yaw = yaw;
    }

    public float method_36455() {
        return pitch;
    }

    public void method_36457(float pitch) {
        this.pitch = pitch;
    }

    // setBodyYaw, setHeadYaw: only living entities keep them
    public void method_5636(float bodyYaw) {
    }

    public void method_5847(float headYaw) {
    }

    // getRotationVec
    public class_243 method_5828(float tickDelta) {
        // Minecraft interpolates pitch and yaw from the previous tick by tickDelta; this ignores
        // tickDelta and uses the current angles.
        double p = Math.toRadians(pitch);
        double w = Math.toRadians(-yaw);
        return new class_243(Math.sin(w) * Math.cos(p), -Math.sin(p), Math.cos(w) * Math.cos(p));
    }

    // isTouchingWater
    public boolean method_5799() {
        // Minecraft reads a flag that its tick sets from fluid touching the whole bounding box;
        // this asks the world about the single block at the entity's position.
        return world != null && world.isWater(method_24515());
    }

    // isInsideWaterOrBubbleColumn: there are no bubble columns here
    public boolean method_5816() {
        return method_5799();
    }

    // isPushable: Entity answers false and LivingEntity overrides it with "alive"; the stand-in answers both here,
    // so that what injects into Entity's method also reaches living entities
    public boolean method_5810() {
        return this instanceof class_1309 && method_5805();
    }

    // isCollidable
    public boolean method_30948() {
        return false;
    }

    // isAlive
    public boolean method_5805() {
        return !removed;
    }

    // discard
    public void method_31472() {
        if (!removed) {
            removed = true;
            if (world != null) {
                world.removeEntity(this);
            }
        }
    }

    // isRemoved
    public boolean method_31481() {
        return removed;
    }

    void setWorld(class_1937 world) {
        this.world = world;
    }

    // isSneaking, setSneaking
    public boolean method_5715() {
        return sneaking;
    }

    public void method_5660(boolean sneaking) {
        this.sneaking = sneaking;
    }

    // isInvisible, setInvisible
    public boolean method_5767() {
        return invisible;
    }

    public void method_5648(boolean invisible) {
        this.invisible = invisible;
    }

    // isSilent, setSilent
    public boolean method_5701() {
        return silent;
    }

    public void method_5803(boolean silent) {
        this.silent = silent;
    }

    // hasNoGravity, setNoGravity
    public boolean method_5740() {
        return noGravity;
    }

    public void method_5875(boolean noGravity) {
        this.noGravity = noGravity;
    }

    // isInvulnerable, setInvulnerable
    public boolean method_5655() {
        return invulnerable;
    }

    public void method_5684(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    // getCustomName, setCustomName
    public class_2561 method_5797() {
        return customName;
    }

    public void method_5665(class_2561 name) {
        this.customName = name;
    }

    // isCustomNameVisible, setCustomNameVisible
    public boolean method_5807() {
        return customNameVisible;
    }

    public void method_5880(boolean visible) {
        this.customNameVisible = visible;
    }

    public void method_18380(class_4050 pose) {
        this.pose = pose;
    }

    // getMaxAir, getAir, setAir
    public int method_5748() {
        return 300;
    }

    public void method_5855(int air) {
        this.air = air;
    }

    // damage: no health here; living entities override
    public boolean method_5643(class_1282 source, float amount) {
        return false;
    }

    // playSound: heard by the players around, unless silent
    public void method_5783(class_3414 sound, float volume, float pitch) {
        if (!silent && world != null) {
            world.method_43128(null, x, y, z, sound, class_3419.field_15254, volume, pitch);
        }
    }

    // writeCustomDataToNbt, readCustomDataFromNbt
    public void method_5652(class_2487 nbt) {
    }

    public void method_5749(class_2487 nbt) {
    }

    @Override
    public String toString() {
        // Minecraft prints the class name, name, id, world and coordinates in brackets; this
        // prints the registry id (or the class name when the type is null or unregistered), then
        // "#" and the id, any custom name, and the position.
        class_2960 typeId = type == null ? null : class_7923.field_41177.method_10221(type);
        return (typeId == null ? getClass().getSimpleName() : typeId.toString()) + "#" + id
                + (customName != null ? " '" + customName.getString() + "'" : "") + " at " + method_19538();
    }
}
