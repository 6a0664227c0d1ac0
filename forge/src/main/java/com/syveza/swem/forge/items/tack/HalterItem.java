/*
 * Tack item whose definition is built from the tack type alone: HALTER by default, or a subclass's
 * type through the protected constructor. getBridleRackTexture asks the inherited rack lookup for
 * RackType.BRIDLE.
 */
package com.syveza.swem.forge.items.tack;

import com.syveza.swem.forge.community.TackType;
import com.syveza.swem.items.RackType;
import com.syveza.swem.tack.TackItemDefinition;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

/**
 * A halter; bridles are halters too, so the bridle rack takes both.
 */
public class HalterItem extends TackItem {

    public HalterItem(Item.Properties pProperties) {
        this(TackType.HALTER, pProperties);
    }

    protected HalterItem(TackType type, Item.Properties pProperties) {
        super(TackItemDefinition.builder(type).build(), pProperties);
    }

    public ResourceLocation getBridleRackTexture() {
        return this.getTextureOnRack(RackType.BRIDLE);
    }
}
