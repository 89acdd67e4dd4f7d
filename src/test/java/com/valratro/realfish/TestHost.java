package com.valratro.realfish;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.main.Main;

// Starts the stand-in host with the mod once per test run, in a temporary game directory, and keeps what it prints.
final class TestHost {
    private static final ByteArrayOutputStream OUTPUT = new ByteArrayOutputStream();
    private static Main host;
    private static Path gameDir;

    private TestHost() {
    }

    static synchronized Main get() throws Exception {
        if (host == null) {
            gameDir = Files.createTempDirectory("realfish-test");
            host = Main.start(gameDir, 42L, new PrintStream(OUTPUT, true, StandardCharsets.UTF_8));
        }
        return host;
    }

    static Path gameDir() {
        return gameDir;
    }

    // What the host printed since the last call.
    static synchronized String takeOutput() {
        String text = OUTPUT.toString(StandardCharsets.UTF_8);
        OUTPUT.reset();
        return text;
    }
}
