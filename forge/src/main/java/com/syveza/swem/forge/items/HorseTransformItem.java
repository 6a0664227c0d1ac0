/*
 * Applying the item to a SWEM horse changes its coat to the colour given at construction and uses
 * up one item, but only when all four checks in the condition pass; every other case, horse or
 * not, returns PASS without calling the base method.
 */
package com.syveza.swem.forge.items;

import com.syveza.swem.entities.horse.SWEMHorseEntityBase;
import com.syveza.swem.forge.entities.horse.coats.SWEMCoatColor;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class HorseTransformItem extends Item {

	private final SWEMCoatColor coat;

	public HorseTransformItem(SWEMCoatColor coat) {
		super(new Properties());
		this.coat = coat;
	}

	@Override
	public InteractionResult m_6880_(ItemStack stack, Player playerIn, LivingEntity target, InteractionHand hand) {
		if (target instanceof SWEMHorseEntityBase) {
			SWEMHorseEntityBase horseEntity = (SWEMHorseEntityBase) target;

			// A horse that already has this coat is skipped, so no item is spent on a change that
			// would do nothing.
			if (horseEntity.m_30614_() && horseEntity.canAccessHorse(playerIn) && !horseEntity.m_6162_() && horseEntity.getCoatColor() != coat) {

				horseEntity.setCoatColour(this.coat);
				stack.m_41774_(1);
				return InteractionResult.m_19078_(playerIn.m_9236_().f_46443_);
			}
		}

		return InteractionResult.PASS;
	}
}
