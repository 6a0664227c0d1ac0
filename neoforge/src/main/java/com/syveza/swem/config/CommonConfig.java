/*
 * Defines the shared settings on a ModConfigSpec builder: whether the hose and spigot need a Block
 * O Water, and the Shining Amethyst spawn chance.
 */
package com.syveza.swem.config;

import net.neoforged.neoforge.common.ModConfigSpec;

public class CommonConfig {
    public static ModConfigSpec.IntValue AMETHYST_SPAWN_CHANCE;
    public static ModConfigSpec.BooleanValue BLOCK_WATER_REQUIRED;

    public static void register(ModConfigSpec.Builder builder) {
        builder.comment("Common Configs").push("common");
        builder.comment(" || =========== [Block o Water] =========== ||").push("block_o_water");
        BLOCK_WATER_REQUIRED = builder
                .comment(" || Do the hose and the spigot require a Block O Water?")
                .define("needBlockOWater", true);
        // Two pops return to the root, so the oregen section is not nested under common.
        builder.pop();
        builder.pop();

        builder.comment("SWEM Ore Generation Settings").push("oregen");
        builder.comment(" || =========== [Shining Amethyst] =========== ||").push("amethyst");
        // Percentage from 0 to 100, defaulting to 25.
        AMETHYST_SPAWN_CHANCE = builder
                .comment(" || What is the spawn chance (%) for Shining Amethyst?")
                .defineInRange("amethystSpawnChance", 25, 0, 100);

        builder.pop();
        builder.pop();
    }
}
