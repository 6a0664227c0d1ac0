/*
 * Converts a dye color into a GeckoLib Color, and turns a Color into a JSON array of red, green
 * and blue, leaving out alpha.
 */
package com.syveza.swem.util;

import com.google.gson.JsonArray;

import net.minecraft.world.item.DyeColor;

import software.bernie.geckolib.core.object.Color;

public class ColorUtil {

	public static Color ofDyeColor(DyeColor color) {
		// Passes the dye's three float components in red, green, blue order.
		return Color.ofRGB(color.m_41068_()[0], color.m_41068_()[1], color.m_41068_()[2]);
	}

	public static JsonArray toJsonArray(Color color) {
		JsonArray array = new JsonArray();
		array.add(color.getRed());
		array.add(color.getGreen());
		array.add(color.getBlue());
		return array;
	}

}
