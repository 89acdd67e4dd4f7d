// Stand-in for Minecraft 1.20.1's ItemStack (intermediary class_1799): an item, a count and NBT
// (damage, Unbreakable, display name and enchantments live in the NBT as in the game).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799((class_1792) null, 0);

    private final class_1792 item;
    private int count;
    private class_2487 nbt;

    public class_1799(class_1792 item) {
        this(item, 1);
    }

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    // isEmpty
    public boolean method_7960() {
        return item == null || item == class_1802.field_8162 || count <= 0;
    }

    // getItem
    public class_1792 method_7909() {
        return method_7960() ? class_1802.field_8162 : item;
    }

    // isOf
    public boolean method_31574(class_1792 other) {
        return method_7909() == other;
    }

    // getCount
    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    // setCount
    public void method_7939(int count) {
        this.count = count;
    }

    // decrement
    public void method_7934(int amount) {
        this.count -= amount;
    }

    // increment
    public void method_7933(int amount) {
        this.count += amount;
    }

    // getMaxCount
    public int method_7914() {
        return method_7909().method_7882();
    }

    // getNbt
    public class_2487 method_7969() {
        return nbt;
    }

    // getOrCreateNbt
    public class_2487 method_7948() {
        if (nbt == null) {
            nbt = new class_2487();
        }
        return nbt;
    }

    // getMaxDamage
    public int method_7936() {
        return method_7909().method_7841();
    }

    // isDamageable: a damageable item that is not Unbreakable
    public boolean method_7963() {
        return !method_7960() && method_7909().method_7841() > 0 && (nbt == null || !nbt.method_10577("Unbreakable"));
    }

    // getDamage
    public int method_7919() {
        return nbt == null ? 0 : nbt.method_10550("Damage");
    }

    // setDamage
    public void method_7974(int damage) {
        method_7948().method_10569("Damage", Math.max(0, damage));
    }

    // damage(amount, random, player): Unbreaking spares each point with chance level/(level+1); true when it breaks
    public boolean method_7970(int amount, class_5819 random, class_3222 player) {
        if (!method_7963()) {
            return false;
        }
        int unbreaking = class_1890.method_8225(class_1893.field_9119, this);
        int spared = 0;
        for (int i = 0; unbreaking > 0 && i < amount; i++) {
            // The same chance applies to every item here, while in the game armor is spared less
            // often, as it first has a 60% chance to take the damage anyway.
            if (random.method_43048(unbreaking + 1) > 0) {
                spared++;
            }
        }
        amount -= spared;
        if (amount <= 0) {
            return false;
        }
        int damage = method_7919() + amount;
        method_7974(damage);
        return damage >= method_7936();
    }

    // damage(amount, entity, breakCallback): on the server; a broken stack shrinks by one
    public <T extends class_1309> void method_7956(int amount, T entity, Consumer<T> breakCallback) {
        // There is no creative-mode check here, while the game causes no wear to a player in
        // creative mode.
        if (entity.method_37908().method_8608() || !method_7963()) {
            return;
        }
        if (method_7970(amount, entity.method_6051(), entity instanceof class_3222 player ? player : null)) {
            breakCallback.accept(entity);
            method_7934(1);
            method_7974(0);
        }
    }

    // copy
    public class_1799 method_7972() {
        if (method_7960()) {
            return field_8037;
        }
        class_1799 copy = new class_1799(item, count);
        copy.nbt = nbt == null ? null : nbt.method_10707();
        return copy;
    }

    // setCustomName: stored under display.Name
    public class_1799 method_7977(class_2561 name) {
        class_2487 display = method_7948().method_10562("display");
        // The name is stored as plain text here, while the game stores it as a JSON text
        // component.
        display.method_10582("Name", name.getString());
        nbt.method_10566("display", display);
        return this;
    }

    // hasCustomName
    public boolean method_7938() {
        return nbt != null && nbt.method_10562("display").method_10545("Name");
    }

    // getName
    public class_2561 method_7964() {
        if (method_7938()) {
            return class_2561.method_43470(nbt.method_10562("display").method_10558("Name"));
        }
        class_2960 id = class_7923.field_41178.method_10221(method_7909());
        return class_2561.method_43471("item." + (id == null ? "minecraft.air" : id.method_12836() + "." + id.method_12832()));
    }

    // addEnchantment: appended to the "Enchantments" list
    public void method_7978(class_1887 enchantment, int level) {
        class_2499 list = method_7948().method_10554("Enchantments", 10);
        class_2487 entry = new class_2487();
        entry.method_10582("id", String.valueOf(class_7923.field_41176.method_10221(enchantment)));
        entry.method_10575("lvl", (short) level);
        list.add(entry);
        nbt.method_10566("Enchantments", list);
    }

    // getEnchantments
    public class_2499 method_7921() {
        return nbt == null ? new class_2499() : nbt.method_10554("Enchantments", 10);
    }

    // getTooltip: the name, the item's lines, then the enchantments
    public List<class_2561> method_7950(class_1657 player, class_1836 context) {
        List<class_2561> lines = new ArrayList<>();
        lines.add(method_7964());
        method_7909().method_7851(this, player == null ? null : player.method_37908(), lines, context);
        class_2499 enchantments = method_7921();
        for (int i = 0; i < enchantments.size(); i++) {
            class_2487 entry = enchantments.method_10602(i);
            // The line shows the raw id and level here, while the game shows the enchantment's
            // translated name with its level.
            lines.add(class_2561.method_43470(entry.method_10558("id") + " " + entry.method_10568("lvl")));
        }
        return lines;
    }

    @Override
    public String toString() {
        return method_7947() + " " + method_7909();
    }
}
