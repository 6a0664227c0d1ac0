package com.syveza.swem.forge.registry;

import com.syveza.swem.ModRef;

import net.minecraft.world.level.block.state.properties.WoodType;

public class WoodTypeSetup {

    /**
     * Built when the class first loads. init() forces that load before anything reads WHITEWASH.
     */
    public static final WoodType WHITEWASH = WoodType.m_61844_(new WoodType(ModRef.stringRes("whitewash"), BlockSetSetup.WHITEWASH));

    public static void init() {
        // Calling this loads the class, which registers the static wood types
    }
}
