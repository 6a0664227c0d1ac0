// Stand-in for Minecraft's Rarity: item name colouring tier.
package net.minecraft.world.item;

import net.minecraft.ChatFormatting;

public enum Rarity {
    COMMON(ChatFormatting.WHITE), UNCOMMON(ChatFormatting.YELLOW), RARE(ChatFormatting.AQUA), EPIC(ChatFormatting.LIGHT_PURPLE);

    public final ChatFormatting color;
    public final ChatFormatting f_43022_;

    Rarity(ChatFormatting color) { this.color = color; this.f_43022_ = color; }
    public ChatFormatting color() { return color; }
}
