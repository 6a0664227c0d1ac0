/*
 * Lets an item carry two independent colors, stored as ints under "color_primary" and
 * "color_secondary" inside the stack's "display" compound. dyeItem mixes an item's current colors
 * with lists of dyes, one channel at a time. It sums the RGB channels and the brightest component
 * of each ingredient, then getColorMix averages the sums and rescales them so the result keeps the
 * average brightness. The getters fall back to the overridable default colors when a key is
 * absent.
 */
package com.syveza.swem.util;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public interface DualDyeableItem {

	/**
	 * Both color keys sit inside the compound named by TAG_DISPLAY, not at the top level of the
	 * stack tag.
	 */
	String TAG_PRIMARY_COLOR = "color_primary";
	String TAG_SECONDARY_COLOR = "color_secondary";
	String TAG_DISPLAY = "display";
	int DEFAULT_PRIMARY_COLOR = -1;
	int DEFAULT_SECONDARY_COLOR = -1;


	/**
	 * Returns a one-count stack taken from m_41777_ with the mixed colors written onto it, or
	 * ItemStack.f_41583_ when the item is not a DualDyeableItem. Colors are only written to that
	 * stack, never to pStack.
	 */
	static ItemStack dyeItem(ItemStack pStack, List<DyeItem> primaryColors, List<DyeItem> secondaryColors) {
		ItemStack itemstack = ItemStack.f_41583_;
		// For each channel: per-component sums, the running sum of each ingredient's largest
		// component, and the number of ingredients.
		int[] primaryAverage = new int[3]; int primaryMax = 0; int primaryStacks = 0;
		int[] secondaryAverage = new int[3]; int secondaryMax = 0; int secondaryStacks = 0;
		DualDyeableItem dyeable = null;
		Item item = pStack.m_41720_();
		if (item instanceof DualDyeableItem) {
			dyeable = (DualDyeableItem)item;
			itemstack = pStack.m_41777_();
			itemstack.m_41764_(1);
			// An existing color counts as one ingredient, so re-dyeing blends with it instead of
			// replacing it.
			if (dyeable.hasCustomPrimary(pStack)) {
				int color = dyeable.getPrimary(itemstack);
				// Unpacks 0xRRGGBB; e.g. 0x3366CC gives 51, 102 and 204, adding 204 to the max
				// sum.
				float red = (float)(color >> 16 & 255) / 255.0F;
				float green = (float)(color >> 8 & 255) / 255.0F;
				float blue = (float)(color & 255) / 255.0F;
				primaryMax += (int)(Math.max(red, Math.max(green, blue)) * 255.0F);
				primaryAverage[0] += (int)(red * 255.0F);
				primaryAverage[1] += (int)(green * 255.0F);
				primaryAverage[2] += (int)(blue * 255.0F);
				++primaryStacks;
			}

			if (dyeable.hasCustomSecondary(pStack)) {
				int color = dyeable.getSecondary(itemstack);
				float red = (float)(color >> 16 & 255) / 255.0F;
				float green = (float)(color >> 8 & 255) / 255.0F;
				float blue = (float)(color & 255) / 255.0F;
				secondaryMax += (int)(Math.max(red, Math.max(green, blue)) * 255.0F);
				secondaryAverage[0] += (int)(red * 255.0F);
				secondaryAverage[1] += (int)(green * 255.0F);
				secondaryAverage[2] += (int)(blue * 255.0F);
				++secondaryStacks;
			}

			// Each list entry counts once, so repeating a dye in the list gives it more weight.
			for (DyeItem dyeItem : primaryColors) {
				float[] dyeColors = dyeItem.m_41089_().m_41068_();
				int r = (int)(dyeColors[0] * 255.0F);
				int g = (int)(dyeColors[1] * 255.0F);
				int b = (int)(dyeColors[2] * 255.0F);
				primaryMax += Math.max(r, Math.max(g, b));
				primaryAverage[0] += r;
				primaryAverage[1] += g;
				primaryAverage[2] += b;
				++primaryStacks;
			}

			for (DyeItem dyeItem : secondaryColors) {
				float[] dyeColors = dyeItem.m_41089_().m_41068_();
				int r = (int)(dyeColors[0] * 255.0F);
				int g = (int)(dyeColors[1] * 255.0F);
				int b = (int)(dyeColors[2] * 255.0F);
				secondaryMax += Math.max(r, Math.max(g, b));
				secondaryAverage[0] += r;
				secondaryAverage[1] += g;
				secondaryAverage[2] += b;
				++secondaryStacks;
			}
		}

		// dyeable is null exactly when the item is not a DualDyeableItem.
		if (dyeable == null) {
			return ItemStack.f_41583_;
		} else {
			// A channel with no existing color and no dyes keeps whatever the stack already had.
			if (primaryStacks > 0) {
				int primaryColor = getColorMix(primaryAverage, primaryMax, primaryStacks);
				dyeable.setPrimary(itemstack, primaryColor);
			}
			if (secondaryStacks > 0) {
				int secondaryColor = getColorMix(secondaryAverage, secondaryMax, secondaryStacks);
				dyeable.setSecondary(itemstack, secondaryColor);
			}

			return itemstack;
		}
	}

	/**
	 * Expects stacks > 0, which both callers check. E.g. red (255,0,0) plus blue (0,0,255): sums
	 * (255,0,255), max 510, stacks 2, average (127,0,127), strength 255, maxColor 127, giving
	 * (255,0,255), which is 0xFF00FF. If every average is 0, each 0/0 becomes NaN and the int cast
	 * makes it 0.
	 */
	static int getColorMix(int[] colors, int max, int stacks) {
		int red = colors[0] / stacks;
		int green = colors[1] / stacks;
		int blue = colors[2] / stacks;
		float strength = (float)max / (float)stacks;
		float maxColor = (float)Math.max(red, Math.max(green, blue));
		red = (int)((float)red * strength / maxColor);
		green = (int)((float)green * strength / maxColor);
		blue = (int)((float)blue * strength / maxColor);
		// Packs red, green and blue into 0xRRGGBB with no alpha byte.
		int color = (red << 8) + green;
		color = (color << 8) + blue;
		return color;
	}

	/**
	 * Used by getPrimary when the stack has no stored primary color; implementers can override it.
	 */
	default int getDefaultPrimaryColor() {
		return -1;
	}

	default int getDefaultSecondaryColor() {
		return -1;
	}

	default boolean hasCustomPrimary(ItemStack pStack) {
		CompoundTag compoundtag = pStack.m_41737_(TAG_DISPLAY);
		// The type id 99 matches any numeric tag, so a color stored as any number type counts.
		return compoundtag != null && compoundtag.m_128425_(TAG_PRIMARY_COLOR, 99);
	}

	default boolean hasCustomSecondary(ItemStack pStack) {
		CompoundTag compoundtag = pStack.m_41737_(TAG_DISPLAY);
		return compoundtag != null && compoundtag.m_128425_(TAG_SECONDARY_COLOR, 99);
	}

	default int getPrimary(ItemStack pStack) {
		CompoundTag compoundtag = pStack.m_41737_(TAG_DISPLAY);
		return compoundtag != null && compoundtag.m_128425_(TAG_PRIMARY_COLOR, 99) ? compoundtag.m_128451_(TAG_PRIMARY_COLOR) : getDefaultPrimaryColor();
	}

	default int getSecondary(ItemStack pStack) {
		CompoundTag compoundtag = pStack.m_41737_(TAG_DISPLAY);
		return compoundtag != null && compoundtag.m_128425_(TAG_SECONDARY_COLOR, 99) ? compoundtag.m_128451_(TAG_SECONDARY_COLOR) : getDefaultSecondaryColor();
	}

	/**
	 * Acts only on the two color keys and does nothing when the stack has no display compound.
	 */
	default void clearColor(ItemStack pStack) {
		CompoundTag compoundtag = pStack.m_41737_(TAG_DISPLAY);
		if (compoundtag != null) {
			if (compoundtag.m_128441_(TAG_PRIMARY_COLOR)) compoundtag.m_128473_(TAG_PRIMARY_COLOR);
			if (compoundtag.m_128441_(TAG_SECONDARY_COLOR)) compoundtag.m_128473_(TAG_SECONDARY_COLOR);
		}
	}

	default void setPrimary(ItemStack stack, int primary) {
		// Writes into the compound returned by m_41698_ under the same key that getPrimary reads.
		stack.m_41698_(TAG_DISPLAY).m_128405_(TAG_PRIMARY_COLOR, primary);
	}

	default void setSecondary(ItemStack stack, int secondary) {
		stack.m_41698_(TAG_DISPLAY).m_128405_(TAG_SECONDARY_COLOR, secondary);
	}
}
