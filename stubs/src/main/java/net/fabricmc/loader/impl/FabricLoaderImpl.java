// Stand-in for Fabric Loader's implementation: finds every fabric.mod.json on the classpath and calls the
// entrypoints they name. The game directory is the working directory unless the host names another.
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;

public final class FabricLoaderImpl implements FabricLoader {
    public static final FabricLoaderImpl INSTANCE = new FabricLoaderImpl();

    private Path gameDir = Path.of("").toAbsolutePath();
    private final List<JsonObject> mods = new ArrayList<>();

    private FabricLoaderImpl() {
    }

    public void setGameDir(Path gameDir) {
        this.gameDir = gameDir.toAbsolutePath();
    }

    @Override
    public Path getGameDir() {
        return gameDir;
    }

    @Override
    public Path getConfigDir() {
        Path dir = gameDir.resolve("config");
        try {
            Files.createDirectories(dir);
        } catch (IOException e) {
            throw new UncheckedIOException("Creating config directory", e);
        }
        return dir;
    }

    // Reads every fabric.mod.json on the classpath.
    public List<JsonObject> discoverMods() throws IOException {
        mods.clear();
        Enumeration<URL> urls = FabricLoaderImpl.class.getClassLoader().getResources("fabric.mod.json");
        while (urls.hasMoreElements()) {
            try (Reader reader = new InputStreamReader(urls.nextElement().openStream(), StandardCharsets.UTF_8)) {
                mods.add(JsonParser.parseReader(reader).getAsJsonObject());
            }
        }
        return getMods();
    }

    public List<JsonObject> getMods() {
        return Collections.unmodifiableList(mods);
    }

    // Calls the entrypoints of one kind ("main" or "client") of every mod, in discovery order.
    public void invokeEntrypoints(String key) throws ReflectiveOperationException {
        for (JsonObject mod : mods) {
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            if (entrypoints == null || !entrypoints.has(key)) {
                continue;
            }
            for (JsonElement element : entrypoints.getAsJsonArray(key)) {
                // The object form's adapter field is ignored and the value is loaded as a plain
                // class, whereas Fabric Loader's default adapter also accepts Class::member
                // references.
                String className = element.isJsonObject() ? element.getAsJsonObject().get("value").getAsString() : element.getAsString();
                Object entrypoint = Class.forName(className).getDeclaredConstructor().newInstance();
                // Any key other than "main" is cast to ClientModInitializer, where Fabric Loader
                // looks entrypoints up by key and requested type.
                if ("main".equals(key)) {
                    ((ModInitializer) entrypoint).onInitialize();
                } else {
                    ((ClientModInitializer) entrypoint).onInitializeClient();
                }
            }
        }
    }
}
