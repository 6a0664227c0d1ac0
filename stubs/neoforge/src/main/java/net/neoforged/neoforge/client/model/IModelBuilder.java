// Stand-in for NeoForge's IModelBuilder.
package net.neoforged.neoforge.client.model;

public class IModelBuilder<T> {}
