/*
 * Registers the whitewash wood type with its block set when the class loads; calling the empty
 * init forces that load.
 */
package com.syveza.swem.setup;

import com.syveza.swem.ModRef;

import net.minecraft.world.level.block.state.properties.WoodType;

public class WoodTypeSetup {

	public static final WoodType WHITEWASH = WoodType.register(new WoodType(ModRef.stringRes("whitewash"), BlockSetSetup.WHITEWASH));


	public static void init() {

	}
}
