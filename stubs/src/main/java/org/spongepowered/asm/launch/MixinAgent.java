// Stand-in for Sponge Mixin: the java agent (-javaagent:<stand-in jar>) that reads the mods' mixin
// configs at start-up and, through a ClassFileTransformer, weaves the mixins into their target classes
// as those load (see MixinWeaver).
package org.spongepowered.asm.launch;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;

public final class MixinAgent {
    static final String MIXIN_DESC = "Lorg/spongepowered/asm/mixin/Mixin;";

    private MixinAgent() {
    }

    public static void premain(String args, Instrumentation inst) {
        ClassLoader loader = ClassLoader.getSystemClassLoader();
        Map<String, List<MixinClass>> byTarget = new HashMap<>();
        Set<String> configs = new LinkedHashSet<>();
        try {
            configs = findConfigs(loader);
        } catch (Throwable t) {
            System.err.println("[Mixin stand-in] could not read the fabric.mod.json files");
            t.printStackTrace();
        }
        for (String config : configs) {
            try {
                loadConfig(loader, config, byTarget);
            } catch (Throwable t) {
                System.err.println("[Mixin stand-in] could not read the mixin config " + config);
                t.printStackTrace();
            }
        }
        // Higher priority is applied later, as in Mixin; equal priorities keep the config order.
        Comparator<MixinClass> byPriority = new Comparator<MixinClass>() {
            @Override
            public int compare(MixinClass a, MixinClass b) {
                return Integer.compare(a.priority, b.priority);
            }
        };
        for (List<MixinClass> mixins : byTarget.values()) {
            mixins.sort(byPriority);
        }
        inst.addTransformer(new Transformer(byTarget));
    }

    /** The mixin config names listed by every fabric.mod.json on the class path. */
    private static Set<String> findConfigs(ClassLoader loader) throws IOException {
        Set<String> configs = new LinkedHashSet<>();
        Enumeration<URL> mods = loader.getResources("fabric.mod.json");
        while (mods.hasMoreElements()) {
            JsonObject mod;
            try (InputStream in = mods.nextElement().openStream()) {
                mod = readJson(in);
            }
            JsonArray mixins = mod.getAsJsonArray("mixins");
            if (mixins == null) {
                continue;
            }
            for (JsonElement entry : mixins) {
                if (entry.isJsonPrimitive()) {
                    configs.add(entry.getAsString());
                    continue;
                }
                JsonObject object = entry.getAsJsonObject();
                String environment = object.has("environment") ? object.get("environment").getAsString() : "*";
                // The host always runs a client, so only server-only configs are left out.
                if (!"server".equals(environment)) {
                    configs.add(object.get("config").getAsString());
                }
            }
        }
        return configs;
    }

    /**
     * Reads one mixin config. Used fields: "package", "mixins", "client" and "refmap"; the others
     * ("compatibilityLevel", "required", "injectors", ...) change nothing here.
     */
    private static void loadConfig(ClassLoader loader, String config, Map<String, List<MixinClass>> byTarget)
            throws IOException {
        JsonObject json;
        try (InputStream in = loader.getResourceAsStream(config)) {
            if (in == null) {
                System.err.println("[Mixin stand-in] mixin config not found: " + config);
                return;
            }
            json = readJson(in);
        }
        String pkg = json.has("package") ? json.get("package").getAsString() : "";
        Map<String, Map<String, String>> refmap = new HashMap<>();
        if (json.has("refmap")) {
            refmap = loadRefmap(loader, json.get("refmap").getAsString());
        }

        // The host always runs a client (single player), so the "client" list is applied as well as
        // "mixins"; the "server" list (dedicated server only) is not.
        List<String> names = new ArrayList<>();
        addStrings(json.getAsJsonArray("mixins"), names);
        addStrings(json.getAsJsonArray("client"), names);

        for (String name : names) {
            String internalName = (pkg.isEmpty() ? name : pkg + "." + name).replace('.', '/');
            byte[] bytes;
            try (InputStream in = loader.getResourceAsStream(internalName + ".class")) {
                // A missing mixin class is only reported and skipped here, while real Mixin treats
                // it as an error when its config is marked "required".
                if (in == null) {
                    System.err.println("[Mixin stand-in] mixin class not found: " + internalName + " (" + config + ")");
                    continue;
                }
                bytes = readAll(in);
            }
            ClassNode node = new ClassNode();
            new ClassReader(bytes).accept(node, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
            AnnotationNode mixin = MixinWeaver.annotation(node.invisibleAnnotations, node.visibleAnnotations, MIXIN_DESC);
            if (mixin == null) {
                System.err.println("[Mixin stand-in] " + internalName + " has no @Mixin annotation");
                continue;
            }
            List<String> targets = new ArrayList<>();
            for (Object value : MixinWeaver.values(mixin, "value")) {
                targets.add(((Type) value).getInternalName());
            }
            for (Object value : MixinWeaver.values(mixin, "targets")) {
                targets.add(((String) value).replace('.', '/'));
            }
            Object priority = MixinWeaver.value(mixin, "priority");
            Map<String, String> entries = refmap.get(internalName);
            MixinClass mixinClass = new MixinClass(internalName, bytes,
                    priority == null ? 1000 : (Integer) priority,
                    entries == null ? Collections.<String, String>emptyMap() : entries);
            for (String target : targets) {
                List<MixinClass> list = byTarget.get(target);
                if (list == null) {
                    list = new ArrayList<>();
                    byTarget.put(target, list);
                }
                list.add(mixinClass);
            }
        }
    }

    /** Reads a refmap: { "mappings": { mixin: { source target: intermediary target } } }. */
    private static Map<String, Map<String, String>> loadRefmap(ClassLoader loader, String name) throws IOException {
        Map<String, Map<String, String>> refmap = new HashMap<>();
        JsonObject json;
        try (InputStream in = loader.getResourceAsStream(name)) {
            if (in == null) {
                System.err.println("[Mixin stand-in] refmap not found: " + name);
                return refmap;
            }
            json = readJson(in);
        }
        JsonObject mappings = json.getAsJsonObject("mappings");
        if (mappings == null && json.has("data")) {
            mappings = json.getAsJsonObject("data").getAsJsonObject("named:intermediary");
        }
        if (mappings == null) {
            return refmap;
        }
        for (Map.Entry<String, JsonElement> mixin : mappings.entrySet()) {
            Map<String, String> entries = new HashMap<>();
            for (Map.Entry<String, JsonElement> entry : mixin.getValue().getAsJsonObject().entrySet()) {
                entries.put(entry.getKey(), entry.getValue().getAsString());
            }
            refmap.put(mixin.getKey(), entries);
        }
        return refmap;
    }

    private static void addStrings(JsonArray array, List<String> out) {
        if (array != null) {
            for (JsonElement element : array) {
                out.add(element.getAsString());
            }
        }
    }

    private static JsonObject readJson(InputStream in) {
        return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Weaves the mixins into each target class as it loads; every other class is left alone. */
    private static final class Transformer implements ClassFileTransformer {
        private final Map<String, List<MixinClass>> byTarget;

        Transformer(Map<String, List<MixinClass>> byTarget) {
            this.byTarget = byTarget;
        }

        @Override
        public byte[] transform(ClassLoader loader, String className, Class<?> redefined,
                                ProtectionDomain domain, byte[] bytes) {
            if (className == null) {
                return null;
            }
            List<MixinClass> mixins = this.byTarget.get(className);
            if (mixins == null) {
                return null;
            }
            try {
                // If weaving throws, the catch below lets the class load unwoven, whereas real
                // Mixin raises an error that stops the game when a mixin from a required config
                // fails to apply.
                return MixinWeaver.weave(bytes, mixins, loader);
            } catch (Throwable t) {
                // A transformer's exception is otherwise swallowed silently.
                System.err.println("[Mixin stand-in] failed to apply mixins to " + className.replace('/', '.'));
                t.printStackTrace();
                return null;
            }
        }
    }
}
