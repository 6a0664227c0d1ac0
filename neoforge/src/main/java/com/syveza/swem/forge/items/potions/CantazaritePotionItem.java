/*
 * Turns a horse that a player uses this item on into a SWEM horse. The interaction method checks
 * shouldTransform and the AbstractHorse type, and lets a Forge death hook cancel the change. It
 * then spawns the replacement at the target's block position, copies coat and name when the target
 * is a vanilla Horse, and discards the original. shouldTransform ties the whole feature to the
 * ENABLE_BREEDING_TOKENS config being off. The other overrides return the held stack through
 * m_19098_, report UseAnim.NONE and add one gray translated tooltip line.
 */
package com.syveza.swem.forge.items.potions;

import com.syveza.swem.forge.config.ServerConfig;
import com.syveza.swem.entities.horse.SWEMHorseEntity;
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
import net.minecraft.world.entity.EntityType;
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
        // Both checks are needed. shouldTransform also accepts the horse_colors felinoid type by
        // registry key, and the cast below requires AbstractHorse, so a matching entity that is
        // not an AbstractHorse falls through to PASS.
        if (this.shouldTransform(target) && target instanceof AbstractHorse) {
            if (!playerIn.m_9236_().f_46443_) {
                BlockPos targetPos = target.m_20183_();

                SWEMHorseEntity swemHorse;
                // A true result from ForgeHooks.onLivingDeath means a listener cancelled the
                // death. The method then returns PASS before anything is spawned or the stack
                // shrinks. The damage source comes from the player's m_269291_().m_269264_().
                if (ForgeHooks.onLivingDeath(target, playerIn.m_269291_().m_269264_())) {
                    return InteractionResult.PASS;
                }
                ((AbstractHorse) target).m_5907_();
                // Spawns the replacement at the target's block position with MOB_SUMMONED, passing
                // the player as the third argument. The result is cast directly to
                // SWEMHorseEntity.
                swemHorse = (SWEMHorseEntity) ((EntityType) EntitySetup.SWEM_HORSE_ENTITY.get()).m_20592_((ServerLevel) playerIn.m_9236_(), null, playerIn, targetPos, MobSpawnType.MOB_SUMMONED, true, false);

                // Only a vanilla Horse has a Variant to map. Felinoid and other AbstractHorse
                // targets keep whatever coat the spawn gave them and get no copied name.
                if (target instanceof Horse horseEntity) {
                    Variant vanillaCoat = horseEntity.m_28554_();

                    swemHorse.calculatePotionCoat(vanillaCoat);
                    swemHorse.m_6593_(target.m_7770_());
                }
                // The original is discarded only after the replacement exists, so its coat and
                // name could still be read first.
                target.m_142687_(Entity.RemovalReason.DISCARDED);
            }

            // The stack shrinks by one whatever the f_46443_ value, although the spawn happened
            // only where it was false.
            stack.m_41774_(1);
            return InteractionResult.m_19078_(playerIn.m_9236_().f_46443_);
        } else {
            return InteractionResult.PASS;
        }
    }

    private boolean shouldTransform(LivingEntity entity) {
        // When ENABLE_BREEDING_TOKENS is true this returns false for any entity. The felinoid
        // match is an exact string comparison on the full registry key.
        return !(boolean) ServerConfig.ENABLE_BREEDING_TOKENS.get() && (entity instanceof Horse || ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()).toString().equals("horse_colors:horse_felinoid"));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level worldIn, Player playerIn, InteractionHand handIn) {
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
