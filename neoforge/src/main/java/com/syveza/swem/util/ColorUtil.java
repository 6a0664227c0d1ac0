package com.syveza.swem.util;

import com.google.gson.JsonArray;

import java.util.List;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.DyedItemColor;

import software.bernie.geckolib.util.Color;

public class ColorUtil {

	public static Color ofDyeColor(DyeColor color) {
		return Color.ofOpaque(color.getTextureDiffuseColor());
	}

	/**
	 * The array order is red, green, blue, and readers must use the same order.
	 */
	public static JsonArray toJsonArray(Color color) {
		JsonArray array = new JsonArray();
		array.add(color.getRed());
		array.add(color.getGreen());
		array.add(color.getBlue());
		return array;
	}

	/**
	 * The colour stored in the given dye component, or the fallback when the stack has none.
	 */
	public static int getOrDefaultFromComponent(DataComponentType<DyedItemColor> type, ItemStack stack, int fallback) {
		DyedItemColor color = stack.get(type);
		return color != null ? color.rgb() : fallback;
	}

	/**
	 * Mixes the dyes into the colour held in the given component, the way leather armor is dyed:
	 * the channels are averaged over the old colour and the dyes, then scaled back to the average
	 * brightness. Returns a one-item copy.
	 */
	public static ItemStack applyDyesToComponent(DataComponentType<DyedItemColor> type, ItemStack stack, List<DyeItem> dyes) {
		ItemStack result = stack.copyWithCount(1);
		int red = 0;
		int green = 0;
		int blue = 0;
		int brightness = 0;
		int count = 0;
		DyedItemColor current = result.get(type);
		if (current != null) {
			int r = (current.rgb() >> 16) & 0xFF;
			int g = (current.rgb() >> 8) & 0xFF;
			int b = current.rgb() & 0xFF;
			brightness += Math.max(r, Math.max(g, b));
			red += r;
			green += g;
			blue += b;
			count++;
		}

		for (DyeItem dye : dyes) {
			int rgb = dye.getDyeColor().getTextureDiffuseColor();
			int r = (rgb >> 16) & 0xFF;
			int g = (rgb >> 8) & 0xFF;
			int b = rgb & 0xFF;
			brightness += Math.max(r, Math.max(g, b));
			red += r;
			green += g;
			blue += b;
			count++;
		}

		red /= count;
		green /= count;
		blue /= count;
		float average = (float) brightness / (float) count;
		float max = (float) Math.max(red, Math.max(green, blue));
		red = (int) ((float) red * average / max);
		green = (int) ((float) green * average / max);
		blue = (int) ((float) blue * average / max);
		result.set(type, new DyedItemColor((red << 16) | (green << 8) | blue, current == null || current.showInTooltip()));
		return result;
	}
}
