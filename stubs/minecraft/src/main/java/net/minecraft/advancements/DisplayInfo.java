// Stand-in for Minecraft's DisplayInfo: how an advancement is shown (icon, texts, frame, flags).
package net.minecraft.advancements;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import javax.annotation.Nullable;

public record DisplayInfo(ItemStack icon, Component title, Component description, @Nullable ResourceLocation background,
                          AdvancementType type, boolean showToast, boolean announceChat, boolean hidden) {}
