/*
 * Enumerates tack kinds, each pairing a lowercase name with a parser that turns a JSON object into
 * type-specific TackTypeData. fromName looks a kind up by name, and parseData and defaultData run
 * its parser on a given or an empty object. createItem builds the item registered for a parsed
 * tack entry, and is checks whether a stack holds tack of this kind.
 */
package com.syveza.swem.community;

import com.syveza.swem.community.content.tack.RawTackData;
import com.syveza.swem.community.content.tack.type.BridleTypeData;
import com.syveza.swem.community.content.tack.type.GirthStrapTypeData;
import com.syveza.swem.community.content.tack.type.HorseArmorTypeData;
import com.syveza.swem.community.content.tack.type.PastureBlanketTypeData;
import com.syveza.swem.community.content.tack.type.SaddleTypeData;
import com.syveza.swem.community.content.tack.type.TackTypeData;
import com.syveza.swem.item.tack.SaddlebagItem;
import com.syveza.swem.item.tack.TackItem;
import com.google.gson.JsonObject;

import java.util.function.Function;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemContainerContents;

public enum TackType {
    HALTER("halter", TackTypeData::new),
    BRIDLE("bridle", BridleTypeData::new),
    BLANKET("blanket", TackTypeData::new),
    SADDLE("saddle", SaddleTypeData::new),
    GIRTH_STRAP("girth_strap", GirthStrapTypeData::new),
    BREAST_COLLAR("breast_collar", TackTypeData::new),
    LEG_WRAPS("leg_wraps", TackTypeData::new),
    PASTURE_BLANKET("pasture_blanket", PastureBlanketTypeData::new),
    SADDLE_BAG("saddle_bag", TackTypeData::new),
    HORSE_ARMOR("horse_armor", HorseArmorTypeData::new);

    private final String name;
    /**
     * Several kinds share the base TackTypeData constructor; only bridle, saddle, girth strap,
     * pasture blanket and horse armor have their own data class.
     */
    private final Function<JsonObject, TackTypeData> dataParser;
    TackType(String name, Function<JsonObject, TackTypeData> dataParser) {
        this.name = name;
        this.dataParser = dataParser;
    }

    /**
     * Case-insensitive match on the lowercase name; unknown names give null, so callers must check
     * the result.
     */
    public static TackType fromName(String name) {
        for ( TackType type : values() ) {
            if (type.name.equalsIgnoreCase(name)) {
                return type;
            }
        }

        return null;
    }

    public TackTypeData defaultData() {
        // Defaults come from feeding the parser an empty object, so each data class's handling of
        // absent keys defines that kind's defaults.
        return this.dataParser.apply(new JsonObject());
    }

    public TackTypeData parseData( JsonObject data) {
        return this.dataParser.apply(data);
    }

    public TackItem createItem(RawTackData tackData) {
        // Saddle bags are the only kind with their own item class; they stack to 16 and start with
        // an empty container component, while every other kind stacks to 64.
        if (this == SADDLE_BAG) {
            return new SaddlebagItem(tackData.getTackDefinition(), new Item.Properties().stacksTo(16).component(DataComponents.CONTAINER, ItemContainerContents.EMPTY));
        } else {
            return new TackItem(tackData.getTackDefinition(), new Item.Properties().stacksTo(64));
        }
    }

    public boolean is(ItemStack stack) {
        // The pattern match fails for items that are not tack, so those give false rather than an
        // error.
        return stack.getItem() instanceof TackItem tack && tack.getType() == this;
    }
}
