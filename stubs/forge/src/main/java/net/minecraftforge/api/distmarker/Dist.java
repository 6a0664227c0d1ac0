// Stand-in for Forge's Dist.
package net.minecraftforge.api.distmarker;

public class Dist {}
