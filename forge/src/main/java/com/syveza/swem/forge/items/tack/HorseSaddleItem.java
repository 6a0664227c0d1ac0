/*
 * Tack item fixed to TackType.SADDLE, with two texture lookups inherited from TackItem: one for
 * the saddle rack and one for the horse.
 */
package com.syveza.swem.forge.items.tack;

import com.syveza.swem.client.model.ModelBoneType;
import com.syveza.swem.forge.community.TackType;
import com.syveza.swem.forge.entities.horse.HorseModelType;
import com.syveza.swem.items.RackType;
import com.syveza.swem.tack.TackItemDefinition;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

/**
 * A saddle; the saddle rack takes only these.
 */
public class HorseSaddleItem extends TackItem {

    public HorseSaddleItem(Item.Properties pProperties) {
        super(TackItemDefinition.builder(TackType.SADDLE).build(), pProperties);
    }

    public ResourceLocation getSaddleRackTexture() {
        return this.getTextureOnRack(RackType.SADDLE);
    }

    /**
     * The model type and bone are fixed to HorseModelType.LEGACY and ModelBoneType.SADDLE; callers
     * cannot ask for another model.
     */
    public ResourceLocation getTexture() {
        return this.getTextureOnHorse(HorseModelType.LEGACY, ModelBoneType.SADDLE);
    }
}
