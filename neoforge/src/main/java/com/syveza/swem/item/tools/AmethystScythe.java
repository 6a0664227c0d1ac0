/*
 * Hoe-based scythe that clamps damage one point short of breaking and treats that value as broken.
 * setDamage adds or removes modifiers that zero attack damage and mining speed at that boundary.
 * createAttributes extends the hoe's attack stats with extra knockback and one more block of
 * entity reach, and getSweepHitBox widens sweep attacks. useOn refuses tilling while broken.
 * onBlockDestroyed costs one durability point per block with non-zero destroy speed, on the server
 * only.
 */
package com.syveza.swem.item.tools;

import com.syveza.swem.ModRef;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class AmethystScythe extends HoeItem {
    /**
     * Id of the extra knockback modifier created in createAttributes.
     */
    public static final ResourceLocation KNOCKBACK_ID = ModRef.res("knockback");

    /**
     * True only at exactly maxDamage - 1, the value setDamage clamps to.
     */
    public static boolean isBroken(ItemStack stack) {
        return stack.getDamageValue() == stack.getMaxDamage() - 1;
    }

    public AmethystScythe(Tier tier, Properties properties) {
        super(tier, properties);
    }

    @Override
    public void setDamage(ItemStack stack, int damage) {
        // Checked before the clamp so modifiers are added only on entering the broken state and
        // removed only on leaving it.
        final var wasBroken = isBroken(stack);
        if (damage >= stack.getMaxDamage() - 1) {
            damage = stack.getMaxDamage() - 1;
            if (!wasBroken) {
                // ADD_MULTIPLIED_TOTAL with -1.0 multiplies the final attack damage and mining
                // speed by 0 while held in the main hand.
                stack.set(DataComponents.ATTRIBUTE_MODIFIERS, stack
                        .getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY)
                        .withModifierAdded(Attributes.ATTACK_DAMAGE, new AttributeModifier(ModRef.res("broken"), -1.0, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL), EquipmentSlotGroup.MAINHAND)
                        .withModifierAdded(Attributes.BLOCK_BREAK_SPEED, new AttributeModifier(ModRef.res("broken"), -1.0, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL), EquipmentSlotGroup.MAINHAND));
            }
        } else if (wasBroken && stack.has(DataComponents.ATTRIBUTE_MODIFIERS)) {
            final var attributes = stack.get(DataComponents.ATTRIBUTE_MODIFIERS);

            var entries = new ArrayList<>(attributes.modifiers());
            entries.removeIf(e -> e.modifier().is(ModRef.res("broken")));
            stack.set(DataComponents.ATTRIBUTE_MODIFIERS, new ItemAttributeModifiers(entries, attributes.showInTooltip()));
        }
        super.setDamage(stack, damage);
    }

    /**
     * Starts from the hoe's damage and speed modifiers, then adds +2 attack knockback and +1
     * entity interaction range as flat ADD_VALUE amounts in the main hand; for example, a base
     * reach of 3 becomes 4.
     */
    public static ItemAttributeModifiers createAttributes(Tier pTier, float pAttackDamage, float pAttackSpeed) {
        return HoeItem.createAttributes(pTier, pAttackDamage, pAttackSpeed)
                .withModifierAdded(Attributes.ATTACK_KNOCKBACK, new AttributeModifier(KNOCKBACK_ID, 2, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
                .withModifierAdded(Attributes.ENTITY_INTERACTION_RANGE, new AttributeModifier(ModRef.res("range_modifier"), 1, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND);
    }

    @Override
    public InteractionResult useOn(UseOnContext pContext) {
        // FAIL stops the hoe's tilling from running on a broken stack.
        if (isBroken(pContext.getItemInHand())) return InteractionResult.FAIL;

        return super.useOn(pContext);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltips, TooltipFlag pIsAdvanced) {
        if (isBroken(stack))
            tooltips.add(Component.translatable("tool.broken").withStyle(ChatFormatting.GRAY));

    }

    @Override
    public AABB getSweepHitBox(ItemStack stack, Player player, Entity target) {
        // inflate(1.0) grows the box by 1 on every side, so each axis spans 2 blocks more than the
        // standard sweep area.
        return super.getSweepHitBox(stack, player, target).inflate(1.0);
    }

    public boolean onBlockDestroyed(ItemStack stack, Level worldIn, BlockState state, BlockPos pos, LivingEntity entityLiving) {
        // Blocks with destroy speed 0 cost no durability, and the client side is skipped so damage
        // is applied only once, by the server.
        if (!worldIn.isClientSide && (double)state.getDestroySpeed(worldIn, pos) != 0.0D) {
            stack.hurtAndBreak(1, entityLiving, EquipmentSlot.MAINHAND);
        }

        // Returns true whether or not durability was spent.
        return true;
    }
}
