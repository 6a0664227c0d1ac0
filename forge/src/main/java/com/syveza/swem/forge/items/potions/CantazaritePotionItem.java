/*
 * Converts a vanilla Horse, or an entity registered as horse_colors:horse_felinoid that is also an
 * AbstractHorse, into a SWEM horse when the potion is used on it. This works only while breeding
 * tokens are disabled in ServerConfig. On the server it fires Forge's living-death event. If the
 * event is not cancelled, it spawns a SWEM horse at the target's block position, copies the coat
 * variant from vanilla Horse targets and then discards the original. Using the potion without a
 * target only returns the held stack, and the tooltip shows one translated effect line.
 */
package com.syveza.swem.forge.items.potions;

import com.syveza.swem.forge.config.ServerConfig;
import com.syveza.swem.forge.entities.horse.SWEMHorseEntity;
import com.syveza.swem.forge.registry.EntitySetup;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraft.world.entity.animal.horse.Variant;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PotionItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.registries.ForgeRegistries;

public class CantazaritePotionItem extends PotionItem {
    public CantazaritePotionItem(Item.Properties builder) {
        super(builder);
    }

    @Override
    public InteractionResult m_6880_(ItemStack stack, Player playerIn, LivingEntity target, InteractionHand hand) {
        if (shouldTransform(target) && target instanceof AbstractHorse) {
            // The transformation runs only when f_46443_ is false. In either case one potion is
            // removed below, and the result reports that flag.
            if (!playerIn.m_9236_().f_46443_) {
                BlockPos targetPos = target.m_20183_();

                // Forge's onLivingDeath returns true when the event is cancelled. The potion then
                // returns PASS and is not used up.
                if (!ForgeHooks.onLivingDeath(target, playerIn.m_269291_().m_269264_())) {
                    AbstractHorse actualHorse = ((AbstractHorse) target);
                    actualHorse.m_5907_();

                    SWEMHorseEntity newHorse = EntitySetup.SWEM_HORSE_ENTITY.get().m_20592_((ServerLevel) playerIn.m_9236_(), null, playerIn, targetPos, MobSpawnType.MOB_SUMMONED, true, false);
                    // Only vanilla Horse targets pass their coat variant. A converted felinoid
                    // keeps whatever coat the new horse spawned with.
                    if (target instanceof Horse horseEntity) {
                        Variant vanillaCoat = horseEntity.m_28554_();
                        newHorse.calculatePotionCoat(vanillaCoat);
                    }
                } else {
                    return InteractionResult.PASS;
                }

                // The original is removed only after its replacement has been spawned.
                target.m_142687_(Entity.RemovalReason.DISCARDED);
            }
            // One potion is removed from the stack, with no exception for any game mode.
            stack.m_41774_(1);

            return InteractionResult.m_19078_(playerIn.m_9236_().f_46443_);
        }
        return InteractionResult.PASS;
    }

    private boolean shouldTransform(LivingEntity entity) {
        // Enabling breeding tokens turns conversion off entirely. A modded entity is matched by
        // its full registry key string.
        return !ServerConfig.ENABLE_BREEDING_TOKENS.get() && (entity instanceof Horse || (ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()).toString().equals("horse_colors:horse_felinoid")));
    }



    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level worldIn, Player playerIn, InteractionHand handIn) {
        // Use without a target only returns the held stack, so only the horse interaction above
        // has an effect.
        return InteractionResultHolder.m_19098_(playerIn.m_21120_(handIn));
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.NONE;
    }


    @Override
    public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn) {
        tooltip.add(Component.m_237115_("swem.potion.cantazarite_potion.effect").m_130940_(ChatFormatting.GRAY));
    }
}
