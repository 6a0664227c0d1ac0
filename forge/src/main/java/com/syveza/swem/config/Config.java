/*
 * Builds the mod's four config specs and registers them with Forge. Each step makes a fresh
 * builder, lets one config class add its entries, builds the spec and registers it under a config
 * type. Every spec except the server one also gets a file name under the swem folder.
 */
package com.syveza.swem.config;

import com.syveza.swem.forge.config.RecipeControlConfig;
import com.syveza.swem.forge.config.ServerConfig;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

public class Config {


    /**
     * Runs in the order server, common, recipe control, client. Each step uses its own builder, so
     * entries never mix between files.
     */
    public static void register() {
        registerServerConfigs();
        registerCommonConfigs();
        registerItemConfigs();
        registerClientConfigs();
    }

    private static void registerItemConfigs() {
        final ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
        RecipeControlConfig.register(builder);
        final ForgeConfigSpec spec = builder.build();
        // Recipe conditions read RecipeControlConfig.SPEC; a second common file of its own.
        RecipeControlConfig.setSpec(spec);
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, spec, "swem/swem-recipe-control.toml");
    }

    private static void registerClientConfigs() {
        final ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
        ClientConfig.register(builder);

        // Register our config.
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, builder.build(), "swem/swem-client.toml");
    }

    private static void registerCommonConfigs() {
        final ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
        CommonConfig.register(builder);

        // Register our config.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, builder.build(), "swem/swem-common.toml");
    }

    private static void registerServerConfigs() {
        final ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
        ServerConfig.register(builder);

        // Register our config.
        final ForgeConfigSpec spec = builder.build();
        ServerConfig.setSpec(spec);
        // Registered without a file name, so Forge picks its default name for the mod's server
        // config.
        ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, spec);
    }
}
