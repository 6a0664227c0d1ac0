/*
 * Holds a horse armor tack type's settings: the shared TackTypeData fields plus an armor tier
 * name. getArmorTier turns that name into a HorseArmorTier through HorseArmorTier.byName, and only
 * the JSON constructor checks the name.
 */
package com.syveza.swem.community.content.tack.type;

import com.syveza.swem.ModRef;
import com.syveza.swem.forge.community.TackType;
import com.syveza.swem.items.tack.HorseArmorTier;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Set;

import net.minecraft.util.GsonHelper;

import software.bernie.geckolib.core.object.Color;

public class HorseArmorTypeData extends TackTypeData {

    private String tierName;

    public HorseArmorTypeData(JsonObject json) {
        super(json);

        this.tierName = GsonHelper.m_13851_(json, "tier", HorseArmorTier.NONE.getTierName());
        // A name is valid if it equals some tier's name ignoring case, so the stored string keeps
        // the casing found in the JSON. Anything else is replaced with the NONE tier's name.
        if (Arrays.stream(HorseArmorTier.values()).noneMatch(tier -> this.tierName.equalsIgnoreCase(tier.getTierName()))) {
            ModRef.LOGGER.warn("Invalid tier {} for horse armor. Defaulting to {}", this.tierName, HorseArmorTier.NONE.getTier());
            this.tierName = HorseArmorTier.NONE.getTierName();
        }
    }

    public HorseArmorTypeData(boolean canWearArmor, Set<TackType> ignores, Color color, String tier) {
        super(canWearArmor, ignores, color);
        this.tierName = tier;
    }

    public HorseArmorTypeData() {
        this(new JsonObject());
    }

    public HorseArmorTier getArmorTier() {
        return HorseArmorTier.byName(this.tierName);
    }
}
