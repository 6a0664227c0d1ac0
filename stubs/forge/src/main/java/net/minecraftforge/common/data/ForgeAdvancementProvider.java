// Stand-in for Forge's ForgeAdvancementProvider.
package net.minecraftforge.common.data;

public interface ForgeAdvancementProvider {}
