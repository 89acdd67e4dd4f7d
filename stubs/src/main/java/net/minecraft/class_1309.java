// Stand-in for Minecraft 1.20.1's LivingEntity (intermediary class_1309): health from its type's default
// attributes (a type without them can't be created, as in the game), hands, random, plain movement.
package net.minecraft;

public abstract class class_1309 extends class_1297 {
    private final class_5132 attributes;
    private float health;
    private float bodyYaw;
    private float headYaw;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        this.attributes = class_5135.method_26873(type);
        if (this.attributes == null) {
            throw new NullPointerException("No default attributes for entity type " + class_7923.field_41177.method_10221(type));
        }
        this.health = method_6063();
    }

    // createLivingAttributes
    public static class_5132.class_5133 method_26827() {
        return new class_5132.class_5133()
                .method_26867(class_5134.field_23716)
                .method_26867(class_5134.field_23718)
                .method_26867(class_5134.field_23719);
    }

    // getAttributeValue
    public double method_26825(class_1320 attribute) {
        return attributes.method_26864(attribute);
    }

    // getMaxHealth
    public float method_6063() {
        return (float) method_26825(class_5134.field_23716);
    }

    // getHealth
    public float method_6032() {
        return health;
    }

    // getRandom: the world's
    public class_5819 method_6051() {
        // The world's random is shared by every living entity here, while the game gives each
        // entity its own.
        return method_37908().field_9229;
    }

    // getStackInHand
    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5808 ? method_6047() : method_6079();
    }

    // getMainHandStack, getOffHandStack
    public abstract class_1799 method_6047();

    public abstract class_1799 method_6079();

    @Override
    public void method_5636(float bodyYaw) {
        this.bodyYaw = bodyYaw;
    }

    @Override
    public void method_5847(float headYaw) {
        this.headYaw = headYaw;
    }

    public float getBodyYaw() {
        return bodyYaw;
    }

    public float getHeadYaw() {
        return headYaw;
    }

    // damage: loses health, dies at zero
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // Damage here is a plain subtraction from health, with no hurt cooldown, armor or
        // resistance as in the game.
        if (method_5655() || method_31481()) {
            return false;
        }
        health = Math.max(0.0F, health - amount);
        if (health <= 0.0F) {
            method_31472();
        }
        return true;
    }

    // pushAway
    protected void method_6087(class_1297 entity) {
        entity.method_18800(entity.method_18798().field_1352 * 0.5, entity.method_18798().field_1351, entity.method_18798().field_1350 * 0.5);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        method_6007();
    }

    // tickMovement: velocity moves the entity; gravity pulls it out of water unless it has none
    public void method_6007() {
        class_243 v = method_18798();
        // Movement here is only gravity, a downward check against the one block below and 0.91
        // drag, while the game collides on every side.
        if (!method_5740() && !method_5799()) {
            v = v.method_1031(0.0, -0.08, 0.0);
        }
        double newY = method_23318() + v.field_1351;
        class_2338 below = class_2338.method_49638(new class_243(method_23317(), newY, method_23321()));
        if (method_37908() != null && method_37908().isSolid(below) && v.field_1351 < 0) {
            newY = below.method_10264() + 1.0;
            v = new class_243(v.field_1352, 0.0, v.field_1350);
        }
        method_5814(method_23317() + v.field_1352, newY, method_23321() + v.field_1350);
        method_18799(v.method_1021(0.91));
    }
}
