/*
 * Adds an armor tier name to the shared tack data, read from tier. A name that matches no
 * HorseArmorTier is logged and replaced by the NONE tier's name, and getArmorTier resolves the
 * stored name through byName on each call.
 */
package com.syveza.swem.community.content.tack.type;

import com.syveza.swem.ModRef;
import com.syveza.swem.community.TackType;
import com.syveza.swem.item.tack.HorseArmorTier;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Set;

import net.minecraft.util.GsonHelper;

import software.bernie.geckolib.util.Color;

public class HorseArmorTypeData extends TackTypeData {

    private String tierName;

    public HorseArmorTypeData(JsonObject json) {
        super(json);
        this.tierName = GsonHelper.getAsString(json, "tier", HorseArmorTier.NONE.getTierName());

        // The match ignores case, so a tier written in another case passes and is kept exactly as
        // written.
        if (Arrays.stream(HorseArmorTier.values()).noneMatch(tier -> this.tierName.equalsIgnoreCase(tier.getTierName()))) {
            ModRef.LOGGER.warn("Invalid tier {} for horse armor. Defaulting to {}", this.tierName, HorseArmorTier.NONE.getTier());
            this.tierName = HorseArmorTier.NONE.getTierName();
        }
    }

    /**
     * The tier string is stored without being checked against HorseArmorTier.
     */
    public HorseArmorTypeData(boolean canWearArmors, Set<TackType> ignores, Color color, String tier) {
        super(canWearArmors, ignores, color);
        this.tierName = tier;
    }

    public HorseArmorTypeData() {
        this(new JsonObject());
    }

    public HorseArmorTier getArmorTier() {
        return HorseArmorTier.byName(this.tierName);
    }
}
