/*
 * Declares the whitewash block set type that the whitewash door, trapdoor and button in BlockSetup
 * take.
 */
package com.syveza.swem.setup;

import com.syveza.swem.ModRef;

import net.minecraft.world.level.block.state.properties.BlockSetType;

public class BlockSetSetup {

    public static final BlockSetType WHITEWASH = BlockSetType.register(new BlockSetType(ModRef.stringRes("whitewash")));
}
