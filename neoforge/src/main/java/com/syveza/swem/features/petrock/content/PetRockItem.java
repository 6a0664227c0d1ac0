/*
 * A block item for one pet rock variant. Unless the player is sneaking, using it spawns a tamed
 * pet rock mob at the clicked point instead of placing a block; while sneaking, the normal block
 * placement runs. A stack that came from picking up a rock restores that entity's saved NBT. Other
 * stacks use the personality component, or a random personality when there is none. The item's
 * variant and custom name are applied last, and one item is consumed.
 */
package com.syveza.swem.features.petrock.content;

import com.syveza.swem.features.petrock.PetRockFeature;

import net.minecraft.Util;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class PetRockItem extends BlockItem {
    /**
     * This variant is applied to every spawned rock, even when the stack's saved NBT holds a
     * different one.
     */
    public final PetRockVariant variant;

    public PetRockItem(Block block, PetRockVariant variant, Properties properties) {
        super(block, properties);
        this.variant = variant;
    }

    @Override
    public InteractionResult place(BlockPlaceContext context) {

        if (!context.getPlayer().isSecondaryUseActive()) {
            ItemStack stack = context.getItemInHand();

            Level level = context.getLevel();

            PetRockHorse petRock = PetRockFeature.Setup.Entities.PET_ROCK.get().create(level);

            if (stack.has(DataComponents.ENTITY_DATA)) {
                // Loading the saved NBT brings back the rock's attachments, such as personality
                // and affinity, from the picked-up entity.
                stack.get(DataComponents.ENTITY_DATA).loadInto(petRock);
            } else {

                PoseType personality;
                if (stack.has(PetRockFeature.Setup.DataComponents.PERSONALITY)) {
                    personality = stack.get(PetRockFeature.Setup.DataComponents.PERSONALITY);
                } else {
                    // A fresh stack with no personality component gets a uniformly random
                    // PoseType.
                    personality = Util.getRandom(PoseType.values(), level.random);
                }
                petRock.setPersonality(personality);
            }

            petRock.tameWithName(context.getPlayer());
            // The variant is set after the NBT is loaded, so the item's own variant wins.
            petRock.setVariant(this.variant);
            // The clicked point replaces any position stored in the saved NBT.
            petRock.setPos(context.getClickLocation());

            if (stack.has(DataComponents.CUSTOM_NAME)) {
                petRock.setCustomName(stack.get(DataComponents.CUSTOM_NAME));
            }

            level.addFreshEntity(petRock);
            stack.consume(1, context.getPlayer());

            // Returns success on both sides without placing the block, so the block-placing path
            // is skipped.
            return InteractionResult.sidedSuccess(level.isClientSide());    
        }

        return super.place(context);
    }

}
