// Stand-in for NeoForge's CommonHooks.
package net.neoforged.neoforge.common;

public class CommonHooks {}
