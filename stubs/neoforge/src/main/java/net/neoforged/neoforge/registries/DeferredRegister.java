// Stand-in for NeoForge's DeferredRegister.
package net.neoforged.neoforge.registries;

public class DeferredRegister<T> {}
