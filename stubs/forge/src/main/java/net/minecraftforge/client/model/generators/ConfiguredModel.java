// Stand-in for Forge's ConfiguredModel.
package net.minecraftforge.client.model.generators;

public class ConfiguredModel {}
