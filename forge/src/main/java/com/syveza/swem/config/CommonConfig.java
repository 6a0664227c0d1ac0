/*
 * Defines the common settings, each in its own section: whether the spigot needs a Block O Water,
 * and the spawn chance of Shining Amethyst. The static handles are set only when register runs.
 */
package com.syveza.swem.config;

import net.minecraftforge.common.ForgeConfigSpec;

public class CommonConfig {
    public static ForgeConfigSpec.IntValue AMETHYST_SPAWN_CHANCE;
    public static ForgeConfigSpec.BooleanValue BLOCK_WATER_REQUIRED;

    public static void register(final ForgeConfigSpec.Builder builder) {
        builder.comment(" || =========== [Block o Water] =========== ||").push("block_o_water");
        BLOCK_WATER_REQUIRED = builder.comment(" || Does the spigot require a Block O Water?").define("needBlockOWater", true);
        builder.pop();

        builder.comment(" || =========== [Shining Amethyst] =========== ||").push("amethyst");
        // A whole percentage, bounded from 0 to 100 with a default of 25.
        AMETHYST_SPAWN_CHANCE = builder.comment(" || What is the spawn chance (%) for Shining Amethyst?").defineInRange("amethystSpawnChance", 25, 0, 100);
        builder.pop();
    }
}
