/*
 * Declares an empty Forge mod class registered under the mod id "fabric_language_kotlin".
 */
package org.eldevex.generated.fabric_language_kotlin_ThlBK;

import net.minecraftforge.fml.common.Mod;

/**
 * Forge constructs this class for that id, but its empty body runs no setup.
 */
@Mod(value = "fabric_language_kotlin")
public class Entrypoint_fabric_language_kotlin {}
