// Stand-in for Minecraft 1.20.1's ModelPredicateProviderRegistry (intermediary class_5272): the model predicates
// of each item, by id.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_5272 {
    private static final Map<class_1792, Map<class_2960, class_6395>> ITEM_SPECIFIC = new HashMap<>();

    // register
    public static void method_27879(class_1792 item, class_2960 id, class_6395 provider) {
        ITEM_SPECIFIC.computeIfAbsent(item, key -> new LinkedHashMap<>()).put(id, provider);
    }

    // get: the item's predicate of that id, or null.
    public static class_6395 get(class_1792 item, class_2960 id) {
        // No global predicates are checked first here, unlike Minecraft's get.
        Map<class_2960, class_6395> providers = ITEM_SPECIFIC.get(item);
        return providers == null ? null : providers.get(id);
    }
}
