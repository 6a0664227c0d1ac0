// Stand-in for Forge's NetworkHooks.
package net.minecraftforge.network;

public class NetworkHooks {}
