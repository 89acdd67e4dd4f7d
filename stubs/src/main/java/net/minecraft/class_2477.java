// Stand-in for Minecraft 1.20.1's Language (intermediary class_2477): en_us translations read from every
// assets/<namespace>/lang/en_us.json on the classpath; an unknown key reads as itself.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.loader.impl.FabricLoaderImpl;

public class class_2477 {
    private static class_2477 instance;
    private final Map<String, String> translations = new HashMap<>();

    // getInstance
    public static synchronized class_2477 method_10517() {
        if (instance == null) {
            instance = new class_2477();
            instance.load();
        }
        return instance;
    }

    private void load() {
        try {
            ClassLoader loader = class_2477.class.getClassLoader();
            for (String namespace : namespaces()) {
                var urls = loader.getResources("assets/" + namespace + "/lang/en_us.json");
                while (urls.hasMoreElements()) {
                    readFile(urls.nextElement());
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // The namespaces are minecraft and the ids of the mods the loader found.
    private static Iterable<String> namespaces() {
        java.util.Set<String> ids = new java.util.LinkedHashSet<>();
        ids.add("minecraft");
        for (JsonObject mod : FabricLoaderImpl.INSTANCE.getMods()) {
            ids.add(mod.get("id").getAsString());
        }
        return ids;
    }

    private void readFile(URL url) throws IOException {
        try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
                // Values are kept exactly as written, while the game's loader rewrites each %d or
                // %f placeholder, with any position or width, into %s.
                translations.put(entry.getKey(), entry.getValue().getAsString());
            }
        }
    }

    // get
    public String method_4679(String key) {
        return translations.getOrDefault(key, key);
    }
}
