/*
 * Defines the recipe control settings under an obtaining section and keeps handles to them.
 * register fills the static fields while the spec is built, and setSpec stores the finished spec
 * so config conditions can find values by path. Each obtain setting picks a method from 1 to 3,
 * and one boolean toggles coin exchange.
 */
package com.syveza.swem.config;

import net.neoforged.neoforge.common.ModConfigSpec;

public class RecipeControlConfig {
	/**
	 * Null until Config calls setSpec; the conditions read values from here by path rather than
	 * from the fields below.
	 */
	public static ModConfigSpec SPEC;

	/**
	 * These holders stay null until register runs, and their values can be read only once the
	 * config has loaded.
	 */
	public static ModConfigSpec.IntValue OBTAIN_AMETHYST_GEAR;
	public static ModConfigSpec.IntValue OBTAIN_ROSETTES;
	public static ModConfigSpec.IntValue OBTAIN_TWO_RIBBONS;
	public static ModConfigSpec.IntValue OBTAIN_THREE_RIBBONS;
	public static ModConfigSpec.IntValue OBTAIN_CHAMPION_RIBBON;
	public static ModConfigSpec.IntValue OBTAIN_PLAQUES;
	public static ModConfigSpec.IntValue OBTAIN_TROPHIES;
	public static ModConfigSpec.IntValue OBTAIN_TOKENS_BREEDING;
	public static ModConfigSpec.IntValue OBTAIN_BOOSTERS;
	public static ModConfigSpec.IntValue OBTAIN_INFERTILITY_POTIONS;
	public static ModConfigSpec.IntValue OBTAIN_COINS;
	public static ModConfigSpec.IntValue OBTAIN_JUMPS;

	public static ModConfigSpec.BooleanValue SWECONM_EXCHANGE;

	public static void register(ModConfigSpec.Builder builder) {
		// The push makes every key's full path start with obtaining, e.g.
		// obtaining.obtainRosettes, which is the form the conditions match.
		builder.comment(" || =========== [Obtaining] =========== ||").push("obtaining");

		// The spec resets values outside 1 to 3 to the default. Defaults differ per item: this and
		// rosettes start at 1 (survival crafting), breeding tokens at 3 (/give).
		OBTAIN_AMETHYST_GEAR = builder.comment(" || How is Amethyst Weapons and Armor (Player) obtained? 1 = Survival Crafting, 2 = Creative Menu, 3 = /give")
				.defineInRange("obtainAmethystGear", 1, 1, 3);

		OBTAIN_ROSETTES = builder.comment(" || How are Rosettes obtained? 1 = Survival Crafting, 2 = Creative Menu, 3 = /give")
				.defineInRange("obtainRosettes", 1, 1, 3);
		OBTAIN_TWO_RIBBONS = builder.comment(" || How are Two Tailed Ribbons obtained? 1 = Survival Crafting, 2 = Creative Menu, 3 = /give")
				.defineInRange("obtainTwoTailedRibbons", 2, 1, 3);
		OBTAIN_THREE_RIBBONS = builder.comment(" || How are Three Tailed Ribbons obtained? 1 = Survival Crafting, 2 = Creative Menu, 3 = /give")
				.defineInRange("obtainThreeTailedRibbons", 2, 1, 3);
		OBTAIN_CHAMPION_RIBBON = builder.comment(" || How are Champion and Reserve Champion Ribbons obtained? 1 = Survival Crafting, 2 = Creative Menu, 3 = /give")
				.defineInRange("obtainChampionshipRibbons", 2, 1, 3);
		OBTAIN_PLAQUES = builder.comment(" || How are Plaques obtained? 1 = Survival Crafting, 2 = Creative Menu, 3 = /give")
				.defineInRange("obtainPlaques", 2, 1, 3);
		OBTAIN_TROPHIES = builder.comment(" || How are Trophies obtained? 1 = Survival Crafting, 2 = Creative Menu, 3 = /give")
				.defineInRange("obtainTrophies", 2, 1, 3);
		OBTAIN_TOKENS_BREEDING = builder.comment(" || How are Breeding Tokens obtained? 1 = Survival Crafting, 2 = Creative Menu, 3 = /give")
				.defineInRange("obtainTokensBreeding", 3, 1, 3);

		OBTAIN_BOOSTERS = builder.comment(" || How are Boosters obtained? 1 = Survival Crafting, 2 = Creative Menu, 3 = /give")
				.defineInRange("obtainBoosters", 1, 1, 3);
		OBTAIN_INFERTILITY_POTIONS = builder.comment(" || How are Infertility Potions obtained? 1 = Survival Crafting, 2 = Creative Menu, 3 = /give")
				.defineInRange("obtainInfertilityPotions", 1, 1, 3);
		OBTAIN_COINS = builder.comment(" || How are Equestrian Shop Coins obtained? 1 = Survival Crafting, 2 = Creative Menu, 3 = /give")
				.defineInRange("obtainCoins", 1, 1, 3);
		OBTAIN_JUMPS = builder.comment(" || How are XC Jump Eggs obtained? 1 = Survival Crafting, 2 = Creative Menu, 3 = /give")
				.defineInRange("obtainJumps", 1, 1, 3);

		// A plain boolean defaulting to false that also lives in the obtaining section, at path
		// obtaining.sweconmExchange.
		SWECONM_EXCHANGE = builder.comment(" || Should EQ Coins be exchangeable with SWEconM Thyms?")
				.define("sweconmExchange", false);

		// Closes the obtaining section so the builder is back at the root before it is built.
		builder.pop();
	}

	public static void setSpec(ModConfigSpec spec) {
		SPEC = spec;
	}

}
