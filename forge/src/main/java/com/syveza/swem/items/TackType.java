/*
 * Maps each tack kind to a lowercase name, a slot index and a parser from JsonObject to
 * TackTypeData. defaultData runs the parser on an empty object and parseData runs it on given
 * JSON. is checks whether a stack's item is a TackItem of this type.
 */
package com.syveza.swem.items;

import com.syveza.swem.community.content.tack.type.BridleTypeData;
import com.syveza.swem.community.content.tack.type.HorseArmorTypeData;
import com.syveza.swem.community.content.tack.type.PastureBlanketTypeData;
import com.syveza.swem.community.content.tack.type.SaddleTypeData;
import com.syveza.swem.community.content.tack.type.TackTypeData;
import com.syveza.swem.items.tack.TackItem;
import com.google.gson.JsonObject;

import java.util.function.Function;

import net.minecraft.world.item.ItemStack;

public enum TackType {
    BRIDLE("bridle", BridleTypeData::new),
    SADDLE("saddle", SaddleTypeData::new),
    PASTURE_BLANKET("pasture_blanket", PastureBlanketTypeData::new),
    SADDLE_BAG("saddle_bag", TackTypeData::new),
    HORSE_ARMOR("horse_armor", HorseArmorTypeData::new);

    private final String name;
    /**
     * Constructor reference per type; SADDLE_BAG uses the base TackTypeData, and the others use a
     * type-specific class.
     */
    private final Function<JsonObject, TackTypeData> dataParser;

    TackType(String name, Function<JsonObject, TackTypeData> dataParser) {
        this.name = name;
        this.dataParser = dataParser;
    }

    /**
     * Case-insensitive lookup that returns null for unknown names; for example, "Pasture_Blanket"
     * gives PASTURE_BLANKET and "blanket" gives null.
     */
    public static TackType fromName(String name) {
        for (TackType value : TackType.values()) {
            if (value.name.equalsIgnoreCase(name)) {
                return value;
            }
        }
        return null;
    }

    public int getSlot() {
        return switch (this) {
            case BRIDLE -> 0;
            case SADDLE -> 1;
            // PASTURE_BLANKET and HORSE_ARMOR share slot 2, so the slot alone cannot tell them
            // apart.
            case PASTURE_BLANKET, HORSE_ARMOR -> 2;
            case SADDLE_BAG -> 3;
        };
    }

    /**
     * Default values are whatever each parser yields for an empty JsonObject, and a fresh object
     * is built on each call.
     */
    public TackTypeData defaultData() {
        return this.dataParser.apply(new JsonObject());
    }

    public TackTypeData parseData(JsonObject data) {
        return this.dataParser.apply(data);
    }

    public boolean is(ItemStack stack) {
        // Both conditions must hold: the item must be a TackItem, and its getType must be this
        // exact constant.
        return stack.m_41720_() instanceof TackItem tack && tack.getType() == this;
    }
}
