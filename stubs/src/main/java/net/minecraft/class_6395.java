// Stand-in for Minecraft 1.20.1's ClampedModelPredicateProvider (intermediary class_6395): a number an item model
// reads from a stack (here the world is a class_1937; the game passes its ClientWorld).
package net.minecraft;

@FunctionalInterface
public interface class_6395 {
    float unclampedCall(class_1799 stack, class_1937 world, class_1309 entity, int seed);

    // call: the value kept between 0 and 1.
    default float call(class_1799 stack, class_1937 world, class_1309 entity, int seed) {
        return Math.max(0.0f, Math.min(1.0f, unclampedCall(stack, world, entity, seed)));
    }
}
