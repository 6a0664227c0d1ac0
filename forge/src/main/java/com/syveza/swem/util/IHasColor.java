/*
 * Supplies a color, WHITE unless an implementing class overrides getColor.
 */
package com.syveza.swem.util;

import software.bernie.geckolib.core.object.Color;

public interface IHasColor {

	default Color getColor() {
		return Color.WHITE;
	}
}
