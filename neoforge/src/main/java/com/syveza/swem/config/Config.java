/*
 * Builds one ModConfigSpec per config area and registers each with the mod container under its
 * type and file name. The recipe control and server specs are also handed back through setSpec,
 * which lets later code such as the recipe conditions read them. Server-type configs are loaded
 * per world, while client and common ones are global files.
 */
package com.syveza.swem.config;

import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class Config {

	public static void register(ModContainer container) {
		registerServerConfigs(container);
		registerCommonConfigs(container);
		registerItemConfigs(container);
		registerClientConfigs(container);
		registerKeyConfigs(container);
	}

	private static void registerClientConfigs(ModContainer container) {
		final ModConfigSpec.Builder configBuilder = new ModConfigSpec.Builder();
		ClientConfig.register(configBuilder);
		container.registerConfig(ModConfig.Type.CLIENT, configBuilder.build(), "swem/swem-client.toml");
	}

	private static void registerCommonConfigs(ModContainer container) {
		final ModConfigSpec.Builder configBuilder = new ModConfigSpec.Builder();
		CommonConfig.register(configBuilder);
		container.registerConfig(ModConfig.Type.COMMON, configBuilder.build(), "swem/swem-common.toml");
	}

	/**
	 * setSpec must run before any BoolConfigCondition or IntConfigCondition is tested, since both
	 * read RecipeControlConfig.SPEC.
	 */
	private static void registerItemConfigs(ModContainer container) {
		ModConfigSpec.Builder builder = new ModConfigSpec.Builder();
		RecipeControlConfig.register(builder);
		ModConfigSpec spec = builder.build();
		RecipeControlConfig.setSpec(spec);
		container.registerConfig(ModConfig.Type.COMMON, spec, "swem/swem-recipe-control.toml");
	}

	private static void registerServerConfigs(ModContainer container) {
		final ModConfigSpec.Builder configBuilder = new ModConfigSpec.Builder();
		ServerConfig.register(configBuilder);
		ModConfigSpec spec = configBuilder.build();
		ServerConfig.setSpec(spec);
		// No file name is given, so the platform's default server config name for this mod is
		// used.
		container.registerConfig(ModConfig.Type.SERVER, spec);
	}

	private static void registerKeyConfigs(ModContainer container) {
		final ModConfigSpec.Builder configBuilder = new ModConfigSpec.Builder();
		KeysConfig.register(configBuilder);
		// A second SERVER-type config with its own file, which sits outside the swem folder the
		// other named files use.
		container.registerConfig(ModConfig.Type.SERVER, configBuilder.build(), "swem-perm-keys.toml");
	}
}
