/*
 * Holds an immutable description of one caught fish: its item, species name, weight against the
 * species average, quality flags, fight multipliers and where the fish came from. The two shorter
 * constructors chain into the full one and fill the three origin fields with fixed defaults, so a
 * caller supplies only as much origin detail as it has.
 */
package com.valratro.realfish;

import net.minecraft.class_1792;

public class FishCatchProfile {
    public final class_1792 item;
    public final String fishTypeName;
    public final float weightKg;
    public final float averageWeightKg;
    public final boolean starred;
    public final boolean blueCrown;
    public final float staminaMultiplier;
    public final float forceMultiplier;

    /**
     * Stays null when the first constructor is used; isCompatFish reads only this field.
     */
    public final String compatEntityId;
    public final String sourceModId;
    public final String sourceDisplayName;

    public FishCatchProfile(
            class_1792 item,
            String fishTypeName,
            float weightKg,
            float averageWeightKg,
            boolean starred,
            boolean blueCrown,
            float staminaMultiplier,
            float forceMultiplier
    ) {
        // Native-fish path: compatEntityId is null, so isCompatFish returns false, and the source
        // id and display name take the minecraft defaults.
        this(item, fishTypeName, weightKg, averageWeightKg, starred, blueCrown, staminaMultiplier, forceMultiplier, null, "minecraft", "minecraft原生鱼类");
    }

    public FishCatchProfile(
            class_1792 item,
            String fishTypeName,
            float weightKg,
            float averageWeightKg,
            boolean starred,
            boolean blueCrown,
            float staminaMultiplier,
            float forceMultiplier,
            String compatEntityId
    ) {
        // Supplying an entity id sets the source id and display name to realfish; it counts as
        // compat only if the id is not blank.
        this(item, fishTypeName, weightKg, averageWeightKg, starred, blueCrown, staminaMultiplier, forceMultiplier, compatEntityId, "realfish", "realfish");
    }

    public FishCatchProfile(
            class_1792 item,
            String fishTypeName,
            float weightKg,
            float averageWeightKg,
            boolean starred,
            boolean blueCrown,
            float staminaMultiplier,
            float forceMultiplier,
            String compatEntityId,
            String sourceModId,
            String sourceDisplayName
    ) {
        this.item = item;
        this.fishTypeName = fishTypeName;
        this.weightKg = weightKg;
        this.averageWeightKg = averageWeightKg;
        this.starred = starred;
        this.blueCrown = blueCrown;
        this.staminaMultiplier = staminaMultiplier;
        this.forceMultiplier = forceMultiplier;
        this.compatEntityId = compatEntityId;
        this.sourceModId = sourceModId;
        this.sourceDisplayName = sourceDisplayName;
    }

    public boolean isCompatFish() {
        // Null, empty and whitespace-only ids all count as not compat, so " " gives false.
        return this.compatEntityId != null && !this.compatEntityId.isBlank();
    }
}
