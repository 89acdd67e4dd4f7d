// Stand-in for Minecraft 1.20.1's MinecraftClient (intermediary class_310): the client: world, player, screen,
// window, task queue, keys, tick and frame.
package net.minecraft;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.server.MinecraftServer;

public class class_310 implements Executor {
    private static class_310 instance;

    // world
    public class_1937 field_1687;
    // player
    public class_746 field_1724;
    // currentScreen
    public class_437 field_1755;
    // textRenderer
    public final class_327 field_1772;

    private final class_1041 window;
    private final class_898 entityRenderDispatcher;
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final List<Integer> keys = new ArrayList<>();
    // The server player's stacks as last copied to the client player, by slot.
    private final String[] copied = new String[41];
    private class_746 copiedTo;
    // Told of each screen change, as a line such as "[Screen] closed"; the host prints it.
    public Consumer<String> screenLog = line -> {
    };

    public class_310() {
        this.window = new class_1041(854, 480);
        this.field_1772 = new class_327();
        this.entityRenderDispatcher = new class_898(this.field_1772);
        instance = this;
    }

    // getInstance
    public static class_310 method_1551() {
        return instance;
    }

    // setScreen: the old screen is told it is removed, the new one is laid out at the window's scaled size.
    public void method_1507(class_437 screen) {
        class_437 old = this.field_1755;
        if (old != null) {
            old.method_25432();
        }
        // A null screen stays null, where MinecraftClient would open the title screen with no
        // world, or the death screen for a dead player.
        this.field_1755 = screen;
        if (screen != null) {
            screen.method_25423(this, window.method_4486(), window.method_4502());
        }
        if (old != null || screen != null) {
            screenLog.accept("[Screen] " + (screen == null ? "closed" : screen.getClass().getSimpleName() + ": " + screen.getTitle().getString()));
        }
    }

    // A key typed (GLFW key code): the open screen's keyPressed, else the key bindings' press on the next tick.
    public void keyPressed(int code) {
        if (field_1755 != null) {
            field_1755.method_25404(code, 0, 0);
        } else {
            keys.add(code);
        }
    }

    // getWindow
    public class_1041 method_22683() {
        return window;
    }

    // getEntityRenderDispatcher
    public class_898 method_1561() {
        return entityRenderDispatcher;
    }

    // Queues the task; it runs on the client's next tick.
    @Override
    public void execute(Runnable task) {
        // Always queues, where MinecraftClient may run the task at once when called on its own
        // thread.
        tasks.add(task);
    }

    // One client tick: the queued tasks, the client player follows the server's (as entity tracking would), the
    // keys typed, the end-of-tick listeners, then the client player's tickMovement.
    public void tick() {
        Runnable task;
        while ((task = tasks.poll()) != null) {
            task.run();
        }
        MinecraftServer server = MinecraftServer.runningServer();
        if (field_1724 != null && server != null && !server.method_3760().method_14571().isEmpty()) {
            follow(server.method_3760().method_14571().get(0));
        }
        for (int code : keys) {
            class_304.onKeyPressed(class_3675.class_307.field_1668, code);
        }
        keys.clear();
        // The listeners run here before the player's tickMovement, where MinecraftClient ticks the
        // player with the world before END_CLIENT_TICK.
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
        if (field_1724 != null) {
            field_1724.method_6007();
        }
    }

    // The client player's inventory takes a copy of each server stack that changed, the selected slot, and a
    // client-side bobber while the server player's hook is out.
    private void follow(class_3222 player) {
        if (copiedTo != field_1724) {
            copiedTo = field_1724;
            Arrays.fill(copied, null);
        }
        class_1661 from = player.method_31548();
        class_1661 to = field_1724.method_31548();
        for (int slot = 0; slot <= 40; slot = slot == 35 ? 40 : slot + 1) {
            class_1799 stack = from.method_5438(slot);
            String state = stack.method_7960() ? "" : stack + " " + stack.method_7969();
            if (!state.equals(copied[slot])) {
                copied[slot] = state;
                to.method_5447(slot, stack.method_7972());
            }
        }
        to.field_7545 = from.field_7545;
        if (player.field_7513 == null) {
            field_1724.field_7513 = null;
        } else if (field_1724.field_7513 == null) {
            new class_1536(field_1724, field_1687, 0, 0);
        }
    }

    // One frame at the window's scaled size: the world (a plain sky), the HUD, then the open screen. The returned
    // context holds the image and the texts drawn.
    public class_332 renderFrame(int mouseX, int mouseY, float tickDelta) {
        class_332 context = new class_332(window.method_4486(), window.method_4502());
        if (field_1687 != null) {
            context.method_25294(0, 0, window.method_4486(), window.method_4502(), 0xFF80A8E0);
            HudRenderCallback.EVENT.invoker().onHudRender(context, tickDelta);
            context.method_51452();
        }
        if (field_1755 != null) {
            field_1755.method_25394(context, mouseX, mouseY, tickDelta);
            context.method_51452();
        }
        return context;
    }
}
