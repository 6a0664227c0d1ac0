// Stand-in for NeoForge's AdvancementProvider.
package net.neoforged.neoforge.common.data;

public interface AdvancementProvider {}
