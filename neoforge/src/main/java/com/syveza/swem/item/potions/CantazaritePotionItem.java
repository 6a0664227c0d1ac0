/*
 * Turns a vanilla horse, or one other entity type matched by its registry id, into the mod's
 * legacy horse when the potion is used on it, but only while breeding tokens are disabled in the
 * server config. On the server it fires the death hook, drops the old horse's equipment, spawns
 * the legacy horse at the target's block position, copies coat and name from a vanilla horse, then
 * discards the original. Both sides shrink the stack and report success. Drinking is blocked
 * because use passes and the use animation is none.
 */
package com.syveza.swem.item.potions;

import com.syveza.swem.config.ServerConfig;
import com.syveza.swem.entity.horse.LegacySwemHorse;
import com.syveza.swem.setup.EntitySetup;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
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
import net.neoforged.neoforge.common.CommonHooks;

public class CantazaritePotionItem extends PotionItem {

    public CantazaritePotionItem(Properties builder) {
        super(builder);
    }

    @Override
    public InteractionResult interactLivingEntity(ItemStack stack, Player playerIn, LivingEntity target, InteractionHand hand) {
        // Transform the animal immediately to the new horse.
        if (this.shouldTransform(target) && target instanceof AbstractHorse) {
            if (!playerIn.level().isClientSide) {
                BlockPos targetPos = target.blockPosition();

                // Check for death event
                if (CommonHooks.onLivingDeath(target, playerIn.damageSources().generic())) {
                    return InteractionResult.PASS;
                }

                ((AbstractHorse) target).dropEquipment();

                LegacySwemHorse swemHorse = EntitySetup.LEGACY_HORSE.get().spawn((ServerLevel) playerIn.level(), null, playerIn, targetPos, MobSpawnType.MOB_SUMMONED, true, false);

                // Only a vanilla Horse has a coat variant to convert and a name to carry over. The
                // other accepted type keeps the spawned horse's own coat and gets no name.
                if (target instanceof Horse horseEntity) {
                    Variant vanillaCoat = horseEntity.getVariant();
                    swemHorse.calculatePotionCoat(vanillaCoat);
                    // Keep the name of the horse.
                    swemHorse.setCustomName(target.getCustomName());
                }

                // Discarding removes the original horse without a second death, so it has no death
                // drops.
                target.remove(Entity.RemovalReason.DISCARDED);

            }
            // Runs on client and server alike, so the held stack updates at once on both.
            stack.shrink(1);
            return InteractionResult.sidedSuccess(playerIn.level().isClientSide);
        }

        return InteractionResult.PASS;
    }

    private boolean shouldTransform(LivingEntity entity) {
        // The registry key prints as namespace:path, so the comparison needs the full namespaced
        // id.
        return !ServerConfig.ENABLE_BREEDING_TOKENS.get() && (entity instanceof Horse || BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType()).toString().equals("horse_colors:horse_felinoid"));
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level worldIn, Player playerIn, InteractionHand handIn) {
        // Returning pass stops PotionItem's default drinking when the player uses the item on air.
        return InteractionResultHolder.pass(playerIn.getItemInHand(handIn));
    }

    @Override
    public UseAnim getUseAnimation(ItemStack stack) {
        return UseAnim.NONE;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flagIn) {
        tooltip.add(Component.translatable("swem.potion.cantazarite_potion.effect").withStyle(ChatFormatting.GRAY));
    }
}
