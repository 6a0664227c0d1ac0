package com.syveza.swem.armor;

import com.syveza.swem.forge.armor.GlowRidingBoots;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * The tick override does not call super, so GlowRidingBoots' tick behaviour does not run; the
 * 50-tick effect is added only when absent, so it is not restarted every tick.
 */
public class CopperRidingBoots extends GlowRidingBoots  {
    /**
     * Constructor for creating a new instance of CopperRidingBoots
     *
     * @param path The path to the texture for the boots
     * @param materialIn The armor material for the boots
     * @param slot The equipment slot for the boots
     * @param builderIn The properties for the boots
     */
    public CopperRidingBoots(String path, ArmorMaterial materialIn, ArmorItem.Type slot, Item.Properties builderIn) {
        super(path, materialIn, slot, builderIn);
    }

    /**
     * This method is called during the armor item tick to perform any necessary actions related to armor.
     *
     * @param stack The ItemStack representing the armor item.
     * @param level The Level object representing the world.
     * @param player The Player object representing the player wearing the armor.
     */
    @Override
    public void onArmorTick(ItemStack stack, Level level, Player player) {
        // Check if the player's hunger level is 0 and health is below 2
        if (player.m_36324_().m_38702_() <= 0 && player.m_21223_() < 2.0F) {
            // Check if the player does not already have the regeneration effect
            if (!player.m_21023_(MobEffects.f_19605_)) {


                // Apply the regeneration effect to the player (50 ticks)
                player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 50, 0, true, false, false));
            }
        }
    }

    /**
     * Appends the Component "Adds Health Regen" to the given list of tooltips.
     *
     * @param stack the ItemStack to append the tooltip to
     * @param level the Level of the game
     * @param tooltips the list of tooltips to append the Component to
     * @param flag the TooltipFlag indicating the type of tooltip
     */
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltips, TooltipFlag flag) {
        // super is not called, so only this grey (#585858) line is added.
        tooltips.add(Component.m_237113_("Adds Health Regen").m_6270_(Style.f_131099_.m_131148_(TextColor.m_131268_("#585858"))));
    }
}
