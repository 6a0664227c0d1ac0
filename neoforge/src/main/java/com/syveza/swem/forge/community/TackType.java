/*
 * Lists the kinds of horse tack. Each kind carries a lookup name and a parser that turns a JSON
 * object into its TackTypeData class. fromName resolves a string to a kind. parseData reads
 * settings from JSON, and defaultData reads them from an empty object. getSlot gives the inventory
 * slot, createItem builds the item for a parsed entry, and is checks whether an ItemStack holds
 * tack of this kind.
 */
package com.syveza.swem.forge.community;

import com.syveza.swem.forge.community.content.tack.RawTackData;
import com.syveza.swem.community.content.tack.type.BridleTypeData;
import com.syveza.swem.forge.community.content.tack.type.GirthStrapTypeData;
import com.syveza.swem.community.content.tack.type.HorseArmorTypeData;
import com.syveza.swem.community.content.tack.type.PastureBlanketTypeData;
import com.syveza.swem.community.content.tack.type.SaddleTypeData;
import com.syveza.swem.community.content.tack.type.TackTypeData;
import com.syveza.swem.forge.items.tack.SaddlebagItem;
import com.syveza.swem.forge.items.tack.TackItem;
import com.google.gson.JsonObject;

import java.util.function.Function;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public enum TackType {
    HALTER ("halter", TackTypeData::new),
    BRIDLE ("bridle", BridleTypeData::new),
    BLANKET ("blanket", TackTypeData::new),
    SADDLE ("saddle", SaddleTypeData::new),
    GIRTH_STRAP ("girth_strap", GirthStrapTypeData::new),
    BREAST_COLLAR ("breast_collar", TackTypeData::new),
    LEG_WRAPS ("leg_wraps", TackTypeData::new),
    PASTURE_BLANKET ("pasture_blanket", PastureBlanketTypeData::new),
    SADDLE_BAG ("saddle_bag", TackTypeData::new),
    HORSE_ARMOR ("horse_armor", HorseArmorTypeData::new);

    private final String name;
    /**
     * A constructor reference, so each kind builds its own data class; several kinds share plain
     * TackTypeData.
     */
    private final Function<JsonObject, TackTypeData> dataParser;

    TackType(String name, Function<JsonObject, TackTypeData> dataParser) {
        this.name = name;
        this.dataParser = dataParser;
    }

    /**
     * Matches while ignoring case; "Girth_Strap" gives GIRTH_STRAP, and an unknown or null name
     * gives null.
     */
    public static TackType fromName(String name) {
        for (TackType type : values()) {
            if (type.name.equalsIgnoreCase(name)) {
                return type;
            }
        }
        return null;

    }

    /**
     * Slot in the horse's tack inventory, in the layout of SWEMHorseInventoryContainer. HALTER and
     * BRIDLE share slot 0, PASTURE_BLANKET and HORSE_ARMOR share slot 6.
     */
    public int getSlot() {
        // A switch expression with no default must cover every constant, so adding a TackType
        // without a slot case does not compile.
        return switch (this) {
            case HALTER, BRIDLE -> 0;
            case BLANKET -> 1;
            case SADDLE -> 2;
            case BREAST_COLLAR -> 3;
            case LEG_WRAPS -> 4;
            case GIRTH_STRAP -> 5;
            case PASTURE_BLANKET, HORSE_ARMOR -> 6;
            case SADDLE_BAG -> 7;
        };
    }

    public TackTypeData defaultData() {
        // Defaults come from parsing an empty object, so every parser must handle missing keys.
        return this.dataParser.apply(new JsonObject());
    }
    public TackTypeData parseData(JsonObject data) {
        return this.dataParser.apply(data);
    }

    public TackItem createItem(RawTackData tackData) {
        // Saddle bags get a SaddlebagItem with 16 passed to m_41487_; every other kind gets a
        // plain TackItem with 64.
        if (this == SADDLE_BAG) {
            return new SaddlebagItem(tackData.getTackDefinition(), new Item.Properties().m_41487_(16));
        }

        return new TackItem(tackData.getTackDefinition(), new Item.Properties().m_41487_(64));
    }

    public boolean is(ItemStack stack) {
        // True only when the item from m_41720_ is a TackItem whose type is this constant.
        if (stack.m_41720_() instanceof TackItem tack) {
            return tack.getType() == this;
        }

        return false;
    }
}
