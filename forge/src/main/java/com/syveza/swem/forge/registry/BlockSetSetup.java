/*
 * Holds the WHITEWASH block set type shared by BlockSetup's half door and gates.
 */
package com.syveza.swem.forge.registry;

import com.syveza.swem.ModRef;

import net.minecraft.world.level.block.state.properties.BlockSetType;

public class BlockSetSetup {
    public static final BlockSetType WHITEWASH = BlockSetType.m_272115_(new BlockSetType(ModRef.stringRes("whitewash")));
}
