// Stand-in for Minecraft 1.20.1's PersistentStateManager (intermediary class_26): a world's saved states by id;
// a state is read from <directory>/<id>.dat when that file is there, and dirty states are written back on save.
package net.minecraft;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

public class class_26 {
    private final Map<String, class_18> loadedStates = new HashMap<>();
    private final Path directory;

    public class_26(Path directory) {
        this.directory = directory;
    }

    private Path file(String id) {
        return directory.resolve(id + ".dat");
    }

    // getOrCreate
    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(Function<class_2487, T> readFunction, Supplier<T> supplier, String id) {
        class_18 state = loadedStates.get(id);
        if (state == null) {
            try {
                // A bad file throws here, where PersistentStateManager logs the error and creates
                // a new state instead.
                state = Files.exists(file(id)) ? readFunction.apply(class_2507.read(file(id)).method_10562("data")) : supplier.get();
            } catch (IOException e) {
                throw new UncheckedIOException("Reading saved data " + id, e);
            }
            loadedStates.put(id, state);
        }
        return (T) state;
    }

    // save: every dirty state, under "data"
    public void method_125() {
        loadedStates.forEach((id, state) -> {
            if (state.method_79()) {
                class_2487 nbt = new class_2487();
                nbt.method_10566("data", state.method_75(new class_2487()));
                try {
                    class_2507.write(nbt, file(id));
                } catch (IOException e) {
                    throw new UncheckedIOException("Saving saved data " + id, e);
                }
                state.method_78(false);
            }
        });
    }
}
