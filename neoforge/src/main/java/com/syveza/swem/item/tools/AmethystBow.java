/*
 * Bow that stops one point short of breaking and then refuses to draw. setDamage adds a
 * block-break-speed modifier on entering the broken state and strips it when damage drops. It
 * repairs with CANTAZARITE. When the holder has no arrows, the nested event handler supplies a
 * plain arrow tagged NON_PICKUP. customArrow sees that tag on the projectile stack and makes the
 * fired arrow collectable only in creative mode, so the free arrows cannot be gathered.
 */
package com.syveza.swem.item.tools;

import com.syveza.swem.ModRef;
import com.syveza.swem.setup.DataComponentSetup;
import com.syveza.swem.setup.ItemSetup;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Unit;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingGetProjectileEvent;

public class AmethystBow extends BowItem {

    /**
     * Shared broken test; it must match the clamp threshold in setDamage, since use and the
     * tooltip both rely on it.
     */
    public static boolean isBroken(ItemStack stack) {
        return stack.getDamageValue() == stack.getMaxDamage() - 1;
    }

    public AmethystBow(Properties builder) {
        super(builder);
    }



    @Override
    public void setDamage(ItemStack stack, int damage) {
        final var wasBroken = isBroken(stack);
        // Requests at or past the threshold are clamped; with a max of 384, a request of 400
        // becomes 383.
        if (damage >= stack.getMaxDamage() - 1) {
            damage = stack.getMaxDamage() - 1;
            if (!wasBroken) {
                // Only block break speed is zeroed here, multiplied by (1 - 1) = 0; the broken bow
                // is stopped from firing by use rather than by an attack-damage modifier.
                stack.set(DataComponents.ATTRIBUTE_MODIFIERS, stack
                        .getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY)
                        .withModifierAdded(Attributes.BLOCK_BREAK_SPEED, new AttributeModifier(ModRef.res("broken"), -1.0, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL), EquipmentSlotGroup.MAINHAND));
            }
        } else if (wasBroken && stack.has(DataComponents.ATTRIBUTE_MODIFIERS)) {
            final var attributes = stack.get(DataComponents.ATTRIBUTE_MODIFIERS);

            var entries = new ArrayList<>(attributes.modifiers());
            // Only entries with the "broken" id are dropped; other modifiers and the tooltip
            // visibility flag carry over into the rebuilt component.
            entries.removeIf(e -> e.modifier().is(ModRef.res("broken")));
            stack.set(DataComponents.ATTRIBUTE_MODIFIERS, new ItemAttributeModifiers(entries, attributes.showInTooltip()));
        }
        super.setDamage(stack, damage);
    }

    @Override
    public boolean isValidRepairItem(ItemStack stack, ItemStack repairCandidate) {
        // Only CANTAZARITE repairs the bow, whatever the repair candidate's other properties.
        return repairCandidate.is(ItemSetup.CANTAZARITE.get());
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltips, TooltipFlag pIsAdvanced) {
        if (isBroken(stack))
            tooltips.add(Component.translatable("tool.broken").withStyle(ChatFormatting.GRAY));
    }

    @Override
    public AbstractArrow customArrow(AbstractArrow arrow, ItemStack projectileStack, ItemStack weaponStack) {
        // The NON_PICKUP marker is set only by the event handler below, so arrows drawn from the
        // inventory stay normally collectable.
        if (projectileStack.has(DataComponentSetup.NON_PICKUP)) {
            arrow.pickup = AbstractArrow.Pickup.CREATIVE_ONLY;
        }
        return arrow;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        final var stack = player.getItemInHand(hand);
        // Failing here stops the draw before the superclass looks for ammunition.
        if (isBroken(stack)) return InteractionResultHolder.fail(stack);

        return super.use(level, player, hand);
    }

    @EventBusSubscriber
    public static class EventHandler {
        @SubscribeEvent
        public static void infiniteArrows(LivingGetProjectileEvent event) {
            // Fires only when this bow is the weapon and no projectile was found, so real arrows
            // are always used first.
            if (event.getProjectileWeaponItemStack().is(ItemSetup.AMETHYST_BOW.get()) && event.getProjectileItemStack().isEmpty()) {
                final var projectileItemStack = new ItemStack(Items.ARROW);
                projectileItemStack.set(DataComponentSetup.NON_PICKUP, Unit.INSTANCE);
                event.setProjectileItemStack(projectileItemStack);
            }
        }
    }
}
