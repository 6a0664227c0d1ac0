// Stand-in for NeoForge's IEntityExtension.
package net.neoforged.neoforge.common.extensions;

public interface IEntityExtension {}
