// Stand-in for Forge's NetworkDirection.
package net.minecraftforge.network;

public class NetworkDirection {}
