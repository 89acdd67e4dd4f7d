// Stand-in for Fabric API's KeyBindingHelper: the mod key bindings added to the game's controls.
package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.class_304;

public final class KeyBindingHelper {
    private static final List<class_304> REGISTERED = new ArrayList<>();

    private KeyBindingHelper() {
    }

    public static class_304 registerKeyBinding(class_304 keyBinding) {
        for (class_304 existing : REGISTERED) {
            if (existing == keyBinding || existing.getTranslationKey().equals(keyBinding.getTranslationKey())) {
                throw new IllegalArgumentException("Attempted to register a key binding twice: " + keyBinding.getTranslationKey());
            }
        }
        REGISTERED.add(keyBinding);
        return keyBinding;
    }

    /**
     * Not in Fabric API's KeyBindingHelper; lists the bindings registerKeyBinding accepted, in
     * order.
     */
    public static List<class_304> getRegistered() {
        return Collections.unmodifiableList(REGISTERED);
    }
}
