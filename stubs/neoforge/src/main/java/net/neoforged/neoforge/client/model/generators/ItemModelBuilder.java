// Stand-in for NeoForge's ItemModelBuilder.
package net.neoforged.neoforge.client.model.generators;

public class ItemModelBuilder {}
