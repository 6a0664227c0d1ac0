/*
 * Riding boots that keep a mob effect topped up on the wearer every armor tick and add one grey
 * tooltip line; all other behaviour comes from LeatherRidingBoots.
 */
package com.syveza.swem.forge.armor;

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
 * Riding boots made with star worms: the wearer sees in the dark.
 */
public class GlowRidingBoots extends LeatherRidingBoots {

    public GlowRidingBoots(String path, ArmorMaterial materialIn, ArmorItem.Type slot, Item.Properties builderIn) {
        super(path, materialIn, slot, builderIn);
    }

    @Override
    public void onArmorTick(ItemStack stack, Level level, Player player) {
        // Added when absent or about to fall under 200 ticks, so the effect is not restarted every tick.
        if (!player.m_21023_(MobEffects.f_19611_) || player.m_21124_(MobEffects.f_19611_).m_19557_() <= 200) {
            // Each grant lasts 220 ticks against the 200-tick threshold, so while worn it is
            // renewed roughly every 20 ticks; amplifier 0 with ambient true and both visibility
            // flags false hides particles and icon.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 220, 0, true, false, false));
        }
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltips, TooltipFlag flag) {
        // The colour is parsed from the hex string and applied through an empty style.
        tooltips.add(Component.m_237113_("Adds Night Vision").m_6270_(Style.f_131099_.m_131148_(TextColor.m_131268_("#585858"))));
    }
}
