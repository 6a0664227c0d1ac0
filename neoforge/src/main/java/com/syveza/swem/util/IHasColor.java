/*
 * Gives implementers a colour, white unless they override getColor.
 */
package com.syveza.swem.util;

import software.bernie.geckolib.util.Color;

public interface IHasColor {

	default Color getColor() {
		return Color.WHITE;
	}
}
