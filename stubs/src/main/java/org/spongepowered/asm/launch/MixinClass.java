// Stand-in for Sponge Mixin: one mixin class as read from a mixin config (its bytes, never loaded as a
// class), with its priority and its refmap entries.
package org.spongepowered.asm.launch;

import java.util.Map;

final class MixinClass {
    /** Internal name, e.g. com/valratro/realfish/mixin/FishingRodItemMixin. */
    final String name;
    final byte[] bytes;
    final int priority;
    /** Refmap entries of this mixin: target as written in the source -> intermediary target. */
    final Map<String, String> refmap;

    MixinClass(String name, byte[] bytes, int priority, Map<String, String> refmap) {
        this.name = name;
        this.bytes = bytes;
        this.priority = priority;
        this.refmap = refmap;
    }
}
