// Stand-in for Minecraft 1.20.1's MinecraftClient (intermediary class_310): the client: world, player, screen,
// window, task queue, tick and frame.
package net.minecraft;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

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
        this.field_1755 = screen;
        if (screen != null) {
            screen.method_25423(this, window.method_4486(), window.method_4502());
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
        tasks.add(task);
    }

    // One client tick: the queued tasks, then the end-of-tick listeners.
    public void tick() {
        Runnable task;
        while ((task = tasks.poll()) != null) {
            task.run();
        }

        // Key handling and the client player's tickMovement (method_6007) belong here, before the end-of-tick event.

        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    // One frame at the window's scaled size: the HUD (while in a world), then the open screen. The returned
    // context holds the image and the texts drawn.
    public class_332 renderFrame(int mouseX, int mouseY, float tickDelta) {
        class_332 context = new class_332(window.method_4486(), window.method_4502());
        if (field_1687 != null) {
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
