/*
 * Client-side setup. At client init it starts the fight HUD and registers a tint and a "cast"
 * predicate for the four rods. It also registers renderers and model layers for the seven fish
 * types, a key that requests stats and opens the leaderboard, and three packet receivers. Each
 * receiver decodes its buffer in the network callback and passes only the decoded object to
 * client.execute. As a result the HUD, the fight state, the stats holder and the screens are
 * updated on the client thread. openStatsKey is the only state shared between init and the tick
 * callback.
 */
package com.valratro.realfish;

import com.valratro.realfish.client.ClientFightState;
import com.valratro.realfish.client.ClientStatsHolder;
import com.valratro.realfish.client.FishCatchReviewScreen;
import com.valratro.realfish.client.FishLeaderboardScreen;
import com.valratro.realfish.client.model.BigFishVisualModel;
import com.valratro.realfish.client.model.FishVisualModel;
import com.valratro.realfish.client.model.StingrayVisualModel;
import com.valratro.realfish.client.render.GenericFishVisualRenderer;
import com.valratro.realfish.client.render.SwordfishVisualRenderer;
import com.valratro.realfish.hud.FishingFightHud;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import net.minecraft.class_5272;
import org.lwjgl.glfw.GLFW;

public class RealFishClient implements ClientModInitializer {
    /**
     * Assigned once in onInitializeClient, before the tick listener that reads it is registered,
     * so the listener never sees null.
     */
    private static class_304 openStatsKey;

    @Override
    public void onInitializeClient() {
        FishingFightHud.init();
        registerRodTint();
        registerRodCastPredicates();

        EntityRendererRegistry.register(ModEntities.SWORDFISH_VISUAL, SwordfishVisualRenderer::new);
        // Five species share GenericFishVisualRenderer with FishVisualModel. Each one differs by
        // model layer, texture path and the float argument, which runs from 1.3 for the shark down
        // to 0.55 for black bass.
        EntityRendererRegistry.register(ModEntities.SHARK_VISUAL,
                ctx -> new GenericFishVisualRenderer<>(ctx,
                        new FishVisualModel<>(ctx.method_32167(FishVisualModel.SHARK_LAYER)),
                        1.3f,
                        new class_2960("realfish", "textures/entity/shark_visual.png")));
        EntityRendererRegistry.register(ModEntities.GIANT_TREVALLY_VISUAL,
                ctx -> new GenericFishVisualRenderer<>(ctx,
                        new FishVisualModel<>(ctx.method_32167(FishVisualModel.GIANT_TREVALLY_LAYER)),
                        0.95f,
                        new class_2960("realfish", "textures/entity/giant_trevally_visual.png")));
        EntityRendererRegistry.register(ModEntities.BLACK_BASS_VISUAL,
                ctx -> new GenericFishVisualRenderer<>(ctx,
                        new FishVisualModel<>(ctx.method_32167(FishVisualModel.BLACK_BASS_LAYER)),
                        0.55f,
                        new class_2960("realfish", "textures/entity/black_bass_visual.png")));
        EntityRendererRegistry.register(ModEntities.SNAKEHEAD_VISUAL,
                ctx -> new GenericFishVisualRenderer<>(ctx,
                        new FishVisualModel<>(ctx.method_32167(FishVisualModel.SNAKEHEAD_LAYER)),
                        0.65f,
                        new class_2960("realfish", "textures/entity/snakehead_visual.png")));
        EntityRendererRegistry.register(ModEntities.CULTER_VISUAL,
                ctx -> new GenericFishVisualRenderer<>(ctx,
                        new FishVisualModel<>(ctx.method_32167(FishVisualModel.CULTER_LAYER)),
                        0.88f,
                        new class_2960("realfish", "textures/entity/culter_visual.png")));
        // The stingray reuses the generic renderer but with its own model class and layer, and 1.5
        // as the float argument.
        EntityRendererRegistry.register(ModEntities.STINGRAY_VISUAL,
                ctx -> new GenericFishVisualRenderer<>(ctx,
                        new StingrayVisualModel(ctx.method_32167(StingrayVisualModel.STINGRAY_LAYER)),
                        1.5f,
                        new class_2960("realfish", "textures/entity/stingray_visual.png")));
        // Every layer read through ctx.method_32167 above needs its model data registered here
        // under the same key. The renderer factories are lambdas that run later, so registering
        // the layers after them still works.
        EntityModelLayerRegistry.registerModelLayer(BigFishVisualModel.SWORDFISH_LAYER, BigFishVisualModel::getSwordfishTexturedModelData);
        EntityModelLayerRegistry.registerModelLayer(FishVisualModel.SHARK_LAYER, FishVisualModel::getSharkTexturedModelData);
        EntityModelLayerRegistry.registerModelLayer(FishVisualModel.GIANT_TREVALLY_LAYER, FishVisualModel::getGiantTrevallyTexturedModelData);
        EntityModelLayerRegistry.registerModelLayer(FishVisualModel.BLACK_BASS_LAYER, FishVisualModel::getBlackBassTexturedModelData);
        EntityModelLayerRegistry.registerModelLayer(FishVisualModel.SNAKEHEAD_LAYER, FishVisualModel::getSnakeheadTexturedModelData);
        EntityModelLayerRegistry.registerModelLayer(FishVisualModel.CULTER_LAYER, FishVisualModel::getCulterTexturedModelData);
        EntityModelLayerRegistry.registerModelLayer(StingrayVisualModel.STINGRAY_LAYER, StingrayVisualModel::getTexturedModelData);

        // The default key is H. The name and category strings are translation keys.
        openStatsKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.realfish.open_stats",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_H,
                "category.realfish"
        ));
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // The loop repeats while method_1436 returns true. Each pass sends one empty stats
            // request and opens a new leaderboard screen. The reply arrives through the
            // STATS_SYNC_ID receiver below, which stores it in ClientStatsHolder.
            while (openStatsKey.method_1436()) {
                ClientPlayNetworking.send(FishingFightNetworking.STATS_REQUEST_ID, PacketByteBufs.empty());
                client.method_1507(new FishLeaderboardScreen());
            }
        });
        ClientPlayNetworking.registerGlobalReceiver(FishingFightNetworking.SYNC_ID, (client, handler, buf, responseSender) -> {
            // The buffer is decoded in the callback itself, so the task given to client.execute
            // captures only the decoded data and never the buffer.
            FishingFightNetworking.HudSyncData data = FishingFightNetworking.HudSyncData.read(buf);
            client.execute(() -> {
                // The HUD data and the fight-active flag are set in the same task, from the same
                // packet, so they always match.
                FishingFightHud.setData(data);
                ClientFightState.setFightActive(data.active);
            });
        });
        ClientPlayNetworking.registerGlobalReceiver(FishingFightNetworking.STATS_SYNC_ID, (client, handler, buf, responseSender) -> {
            FishingStatsPayload payload = FishingFightNetworking.readStats(buf);
            client.execute(() -> ClientStatsHolder.setPayload(payload));
        });
        ClientPlayNetworking.registerGlobalReceiver(FishingFightNetworking.CATCH_REVIEW_OPEN_ID, (client, handler, buf, responseSender) -> {
            FishingFightNetworking.CatchReviewOpenData data = FishingFightNetworking.CatchReviewOpenData.read(buf);
            // The review screen is built from the decoded packet and replaces whatever screen is
            // open.
            client.execute(() -> client.method_1507(new FishCatchReviewScreen(data)));
        });
    }

    /**
     * Only tint layer 1 is coloured; every other layer gets -1. For example, a gold rod returns
     * 0xFFD84A on layer 1 and -1 on layer 0. The provider is registered for just the four rods, so
     * the last return is reached only if a stack matches none of them.
     */
    private static void registerRodTint() {
        ColorProviderRegistry.ITEM.register((stack, layer) -> {
            if (layer != 1) {
                return -1;
            }
            if (stack.method_31574(ModItems.IRON_ROD)) {
                return 0xB8B8B8;
            }
            if (stack.method_31574(ModItems.GOLD_ROD)) {
                return 0xFFD84A;
            }
            if (stack.method_31574(ModItems.DIAMOND_ROD)) {
                return 0x6EE7E7;
            }
            if (stack.method_31574(ModItems.NETHERITE_ROD)) {
                return 0x4A3B52;
            }
            return -1;
        }, ModItems.IRON_ROD, ModItems.GOLD_ROD, ModItems.DIAMOND_ROD, ModItems.NETHERITE_ROD);
    }

    private static void registerRodCastPredicates() {
        registerCast(ModItems.IRON_ROD);
        registerCast(ModItems.GOLD_ROD);
        registerCast(ModItems.DIAMOND_ROD);
        registerCast(ModItems.NETHERITE_ROD);
    }

    private static void registerCast(class_1792 rod) {
        // Each rod gets a property named "cast" whose value comes from isRodCast. The world and
        // seed arguments are ignored.
        class_5272.method_27879(rod, new class_2960("cast"), (stack, world, entity, seed) -> isRodCast(stack, entity));
    }

    /**
     * Returns 1.0 only when the entity is a player holding this exact stack instance in either
     * hand and the player's field_7513 is non-null. The check uses reference identity, so a copy
     * of the stack, or a stack held by a non-player, gives 0.0.
     */
    private static float isRodCast(class_1799 stack, class_1309 entity) {
        if (entity instanceof class_1657 player) {
            boolean holdingThisStack = player.method_6047() == stack || player.method_6079() == stack;
            return holdingThisStack && player.field_7513 != null ? 1.0f : 0.0f;
        }
        return 0.0f;
    }
}
