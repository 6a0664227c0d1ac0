// Stand-in for NeoForge's InvWrapper.
package net.neoforged.neoforge.items.wrapper;

public class InvWrapper {}
