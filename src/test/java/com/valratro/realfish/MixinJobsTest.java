/*
 * Checks the mod's mixin behaviour by calling the vanilla classes they change. This covers rod use
 * and casting, keeping or removing the hook, which items accept Power, the bobber's own bite logic
 * during a fight, display entities that seem to be in water, and forced sneaking on the client.
 * castWith gives a fresh player a rod and uses it once, which is where the casting tests start.
 * Bite state is read through FishingBobberEntityAccessor.
 */
package com.valratro.realfish;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valratro.realfish.client.ClientFightState;
import com.valratro.realfish.mixin.FishingBobberEntityAccessor;

import java.lang.reflect.Method;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1536;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1893;
import net.minecraft.class_2338;
import net.minecraft.class_3222;
import net.minecraft.class_746;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;

// The mod's mixins, applied by the stand-in's weaver, through the real target classes.
class MixinJobsTest {
    private static Main castWith(net.minecraft.class_1792 rod) throws Exception {
        Main game = TestHost.fresh();
        // Adds the rod to the inventory, then uses the held item once.
        game.player().method_31548().method_7394(new class_1799(rod));
        game.useItem();
        return game;
    }

    @Test
    void usingARealfishRodCastsIntoAWaitingStateAndAQuickSecondUseIsCancelled() throws Exception {
        Main game = castWith(ModItems.GOLD_ROD);
        class_3222 player = game.player();
        class_1536 bobber = player.field_7513;
        assertNotNull(bobber);
        FishingFightState state = FishingFightManager.get(player);
        assertEquals(FishingFightState.Phase.WAITING_BITE, state.phase);
        // The fight state stores the bobber's entity id, which ties the state to this hook.
        assertEquals(bobber.method_5628(), state.bobberEntityId);

        // A second use three ticks after casting is cancelled: the same bobber stays and is not
        // removed.
        game.perform("tick 3");
        game.useItem();
        assertSame(bobber, player.field_7513);
        assertFalse(bobber.method_31481());

        // once the fish bites (read through the accessor), a use starts the fight
        for (int i = 0; i < 800 && !((FishingBobberEntityAccessor) bobber).realfish$hasCaughtFish(); i++) {
            game.tick();
        }
        assertTrue(((FishingBobberEntityAccessor) bobber).realfish$hasCaughtFish());
        game.useItem();
        assertEquals(FishingFightState.Phase.FIGHTING, FishingFightManager.get(player).phase);
    }

    @Test
    void theHookStaysForARealfishRodAndGoesWhenTheOwnerHoldsNoRod() throws Exception {
        Main game = castWith(ModItems.GOLD_ROD);
        class_1536 bobber = game.player().field_7513;
        game.perform("tick 5");
        assertFalse(bobber.method_31481());

        // With slot 4 held the owner holds no rod, and the hook is removed on the next tick.
        game.perform("hold 4");
        game.perform("tick");
        assertTrue(bobber.method_31481());
        assertNull(game.player().field_7513);

        // A second player's hook is also removed once its owner leaves the server.
        class_3222 alex = TestHost.joinAndCast(game, new class_1799(ModItems.GOLD_ROD));
        class_1536 left = alex.field_7513;
        game.server().method_3760().method_14611(alex);
        game.perform("tick");
        assertTrue(left.method_31481());
    }

    @Test
    void powerAcceptsRealfishRodsButNotTheVanillaRod() {
        assertTrue(class_1893.field_9103.method_8192(new class_1799(ModItems.IRON_ROD)));
        assertTrue(class_1893.field_9103.method_8192(new class_1799(ModItems.NETHERITE_ROD)));
        assertFalse(class_1893.field_9103.method_8192(new class_1799(class_1802.field_8378)));
    }

    @Test
    void vanillaFishingLogicStopsWhileTheFightIsOn() throws Exception {
        Main game = castWith(ModItems.GOLD_ROD);
        class_1536 bobber = game.player().field_7513;
        // Calls the bobber's private method_6949 directly through reflection, 800 times per phase.
        // The result therefore depends only on the fight phase set below.
        Method fishingLogic = class_1536.class.getDeclaredMethod("method_6949", class_2338.class);
        fishingLogic.setAccessible(true);

        // With the phase forced to FIGHTING, no bite is ever flagged. Back in WAITING_BITE, the
        // same calls produce one.
        FishingFightManager.get(game.player()).phase = FishingFightState.Phase.FIGHTING;
        for (int i = 0; i < 800; i++) {
            fishingLogic.invoke(bobber, bobber.method_24515());
        }
        assertFalse(((FishingBobberEntityAccessor) bobber).realfish$hasCaughtFish());

        FishingFightManager.get(game.player()).phase = FishingFightState.Phase.WAITING_BITE;
        boolean bit = false;
        for (int i = 0; i < 800 && !bit; i++) {
            fishingLogic.invoke(bobber, bobber.method_24515());
            bit = ((FishingBobberEntityAccessor) bobber).realfish$hasCaughtFish();
        }
        assertTrue(bit);
    }

    @Test
    void markedDisplayEntitiesSeemInWaterAndDoNotCollide() throws Exception {
        Main game = TestHost.fresh();
        class_1297 cod = class_1299.field_6070.method_5883(game.server().method_30002());
        cod.method_5814(0.5, 64.0, -3.5);
        // An unmarked cod in the air gives false for method_5799 and method_5816, and true for
        // method_5810.
        assertFalse(cod.method_5799());
        assertFalse(cod.method_5816());
        assertTrue(cod.method_5810());

        // Marking the cod as a preview flips all three results and makes method_30948 false.
        // Unmarking restores method_5799 and method_5810.
        SpecimenFreezeScheduler.markPreview(cod);
        assertTrue(cod.method_5799());
        assertTrue(cod.method_5816());
        assertFalse(cod.method_5810());
        assertFalse(cod.method_30948());

        SpecimenFreezeScheduler.unmarkPreview(cod);
        assertFalse(cod.method_5799());
        assertTrue(cod.method_5810());
    }

    @Test
    void theClientPlayerSneaksDuringAFight() throws Exception {
        class_746 clientPlayer = TestHost.fresh().client().field_1724;
        // The client fight flag alone decides sneaking. After a method_6007 update, both
        // field_3903 and method_5715 follow the flag.
        ClientFightState.setFightActive(true);
        clientPlayer.method_6007();
        assertTrue(clientPlayer.field_3913.field_3903);
        assertTrue(clientPlayer.method_5715());

        ClientFightState.setFightActive(false);
        clientPlayer.method_6007();
        assertFalse(clientPlayer.field_3913.field_3903);
        assertFalse(clientPlayer.method_5715());
    }
}
