// Stand-in for Minecraft 1.20.1's ItemGroup (intermediary class_1761): a creative tab with a name, an icon
// and the entries its collector adds.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class class_1761 {
    private final class_2561 displayName;
    private final Supplier<class_1799> icon;
    private final class_7914 entryCollector;

    protected class_1761(class_2561 displayName, Supplier<class_1799> icon, class_7914 entryCollector) {
        this.displayName = displayName;
        this.icon = icon;
        this.entryCollector = entryCollector;
    }

    // getDisplayStacks: the items the collector adds, collected anew
    public List<class_1799> method_47313() {
        // The list is built afresh from the collector on each call here, while the game fills it
        // once when its entries are updated and returns that same collection.
        List<class_1799> stacks = new ArrayList<>();
        entryCollector.accept(new class_8128(), item -> stacks.add(new class_1799(item)));
        return stacks;
    }

    // Builder
    public static class class_7913 {
        private class_2561 displayName = class_2561.method_43473();
        private Supplier<class_1799> icon = () -> class_1799.field_8037;
        private class_7914 entryCollector = (context, entries) -> {
        };

        // displayName
        public class_7913 method_47321(class_2561 displayName) {
            this.displayName = displayName;
            return this;
        }

        // icon
        public class_7913 method_47320(Supplier<class_1799> icon) {
            this.icon = icon;
            return this;
        }

        // entries
        public class_7913 method_47317(class_7914 entryCollector) {
            this.entryCollector = entryCollector;
            return this;
        }

        // build
        public class_1761 method_47324() {
            return new class_1761(displayName, icon, entryCollector);
        }
    }

    // EntryCollector
    @FunctionalInterface
    public interface class_7914 {
        void accept(class_8128 displayContext, class_7704 entries);
    }

    // Entries
    @FunctionalInterface
    public interface class_7704 {
        // add
        void method_45421(class_1792 item);
    }

    // DisplayContext
    public static class class_8128 {
    }
}
