// Stand-in for Forge's InvWrapper.
package net.minecraftforge.items.wrapper;

public class InvWrapper {}
