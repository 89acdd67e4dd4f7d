// Stand-in for the game client's input: the typed actions that act on the client (keys, mouse, screenshots).
package net.minecraft.client.main;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;

import javax.imageio.ImageIO;

import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

final class ClientActions {
    private ClientActions() {
    }

    // Performs a client action; false when the action is no client action. The mouse rests mid-window.
    static boolean perform(Main host, String[] words, PrintStream out) {
        class_310 client = host.client();
        class_437 screen = client.field_1755;
        int mouseX = client.method_22683().method_4486() / 2;
        int mouseY = client.method_22683().method_4502() / 2;
        switch (words[0]) {
            case "key" -> client.keyPressed(words[1].length() == 1 ? Character.toUpperCase(words[1].charAt(0)) : Integer.parseInt(words[1]));
            case "click" -> {
                String label = String.join(" ", java.util.Arrays.copyOfRange(words, 1, words.length));
                class_4185 button = screen == null ? null : screen.getButtons().stream()
                        .filter(b -> b.active && b.getMessage().getString().equals(label)).findFirst().orElse(null);
                if (button == null) {
                    out.println("No button " + label);
                } else {
                    button.onPress();
                }
            }
            case "drag" -> {
                if (screen != null) {
                    screen.method_25403(mouseX, mouseY, 0, Double.parseDouble(words[1]), Double.parseDouble(words[2]));
                }
            }
            case "scroll" -> {
                if (screen != null) {
                    screen.method_25401(mouseX, mouseY, Double.parseDouble(words[1]));
                }
            }
            case "screenshot" -> {
                class_332 frame = client.renderFrame(mouseX, mouseY, 1.0f);
                try {
                    ImageIO.write(frame.getImage(), "png", new File(words[1]));
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
                out.println("Screenshot " + words[1] + ", texts drawn:");
                for (class_332.DrawnText text : frame.getDrawnTexts()) {
                    if (!text.text().isBlank()) {
                        out.printf("  %s (at %d,%d #%06X)%n", text.text(), text.x(), text.y(), text.color());
                    }
                }
            }
            case "status" -> {
                out.println("Screen: " + (screen == null ? "none" : screen.getClass().getSimpleName() + " \"" + screen.getTitle().getString() + "\""));
                out.println("HUD: " + hudData());
                out.println("Sneaking: " + client.field_1724.method_5715());
            }
            default -> {
                return false;
            }
        }
        return true;
    }

    // The fight HUD's data as the client last received it (the mod keeps it in FishingFightHud.data).
    private static String hudData() {
        try {
            Field field = Class.forName("com.valratro.realfish.hud.FishingFightHud").getDeclaredField("data");
            field.setAccessible(true);
            Object data = field.get(null);
            StringBuilder line = new StringBuilder();
            for (Field f : data.getClass().getFields()) {
                line.append(f.getName()).append(' ').append(f.get(data)).append("  ");
            }
            return line.toString().trim();
        } catch (ReflectiveOperationException | RuntimeException e) {
            return "none";
        }
    }
}
