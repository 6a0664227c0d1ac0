package com.syveza.swem.forge.items.tack;

import com.syveza.swem.items.RackType;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

/**
 * A halter; bridles are halters too, so the bridle rack takes both.
 */
public class HalterItem extends TackItem {

    public HalterItem(Item.Properties pProperties) {
        super(pProperties);
    }

    public ResourceLocation getBridleRackTexture() {
        return this.getTextureOnRack(RackType.BRIDLE);
    }
}
