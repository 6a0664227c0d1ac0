/*
 * Defines an empty keys section; the pop after the push returns the builder to the root level.
 */
package com.syveza.swem.config;

import net.neoforged.neoforge.common.ModConfigSpec;

public final class KeysConfig {

	public static void register(ModConfigSpec.Builder builder) {
		builder.comment(" || =========== [Keys] =========== ||").push("keys");

		builder.pop();
	}
}
