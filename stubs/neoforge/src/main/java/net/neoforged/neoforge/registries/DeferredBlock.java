// Stand-in for NeoForge's DeferredBlock.
package net.neoforged.neoforge.registries;

public class DeferredBlock<T> {}
