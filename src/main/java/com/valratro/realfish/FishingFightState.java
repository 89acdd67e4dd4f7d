/*
 * Holds the mutable state of one player's fishing fight: the phase, the line budget, fish stamina
 * and force, rod modifiers, the fish being fought and its origin, and input timing. isReeling and
 * isFightActive turn raw fields into yes-or-no checks. The ratio methods clamp derived values to
 * the range 0 to 1.
 */
package com.valratro.realfish;

import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1792;

public class FishingFightState {
    /**
     * WAITING_BITE is the starting phase; only FIGHTING and EXHAUSTED count as an active fight.
     */
    public enum Phase { WAITING_BITE, FIGHTING, EXHAUSTED }

    public final UUID playerId;
    public int bobberEntityId = -1;
    public class_1268 hand = class_1268.field_5808;
    public Phase phase = Phase.WAITING_BITE;

    public float totalLineCapacity = 40.0f;
    /**
     * Starts equal to castLineCost, so a fresh cast uses 8 of 40, a lineUsedRatio of 0.2.
     */
    public float currentLineUsed = 8.0f;
    public float castLineCost = 8.0f;

    public float maxFishStamina = 100.0f;
    public float fishStamina = 100.0f;

    public float baseFishForce = 0.20f;
    public float currentFishForce = 0.20f;

    public float dragForce = 0.06f;
    public float reelForce = 0.04f;

    public float rodStaminaDamageMultiplier = 1.0f;
    public float rodDurabilityMultiplier = 1.0f;
    public float rodReelSpeedMultiplier = 1.0f;
    public float secondWindRecoveryMultiplier = 1.0f;

    public boolean rodUnbreakable = false;
    public boolean fishExecutionLocked = false;
    public boolean saltwaterFight = false;

    /**
     * -999 puts the last input far in the past, so isReeling stays false until an input tick is
     * stored.
     */
    public long lastReelInputTick = -999;
    public long castStartTick = -999;

    public class_1792 rewardItem;
    public class_1792 originalRodItem;
    public String fishTypeName = "Unknown";
    public String compatEntityId;
    public String sourceModId = "minecraft";
    public String sourceDisplayName = "minecraft原生鱼类";
    public float fishSize = 1.0f;
    public float fishAverageWeightKg = 1.0f;
    public boolean starred = false;
    public boolean blueCrown = false;

    public int visualFishEntityId = -1;
    public boolean wasSneakingBeforeFight = false;
    public boolean exhaustRecoveryTriggered = false;

    public float lastLineUsed = 0f;
    public float lineSpeed = 0f;

    public FishingFightState(UUID playerId) {
        this.playerId = playerId;
    }

    public boolean isReeling(long worldTime) {
        // Reeling holds for 4 ticks after the last input: input at tick 100 keeps this true
        // through tick 104 and false from tick 105.
        return worldTime - lastReelInputTick <= 4;
    }

    public boolean isFightActive() {
        return phase == Phase.FIGHTING || phase == Phase.EXHAUSTED;
    }

    public float lineUsedRatio() {
        // A zero or negative capacity yields 0 instead of dividing by zero; 50 used of 40 clamps
        // to 1.
        return totalLineCapacity <= 0.0f ? 0.0f : Math.max(0.0f, Math.min(1.0f, currentLineUsed / totalLineCapacity));
    }

    public float lineRemainingRatio() {
        // Built from the clamped ratio, so it also stays between 0 and 1.
        return 1.0f - lineUsedRatio();
    }

    public float staminaRatio() {
        return maxFishStamina <= 0.0f ? 0.0f : Math.max(0.0f, Math.min(1.0f, fishStamina / maxFishStamina));
    }
}
