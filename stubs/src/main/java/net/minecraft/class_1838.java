// Stand-in for Minecraft 1.20.1's ItemUsageContext (intermediary class_1838): who used which stack on which block.
package net.minecraft;

public class class_1838 {
    private final class_1657 player;
    private final class_1268 hand;
    private final class_2338 blockPos;

    public class_1838(class_1657 player, class_1268 hand, class_2338 blockPos) {
        this.player = player;
        this.hand = hand;
        this.blockPos = blockPos;
    }

    // getWorld
    public class_1937 method_8045() {
        return player.method_37908();
    }

    // getStack
    public class_1799 method_8041() {
        // The stack is read at each call; the game keeps the stack given at construction.
        return player.method_5998(hand);
    }

    // getBlockPos
    public class_2338 method_8037() {
        return blockPos;
    }
}
