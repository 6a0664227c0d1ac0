// Stand-in for Forge's ItemModelProvider.
package net.minecraftforge.client.model.generators;

public class ItemModelProvider {}
