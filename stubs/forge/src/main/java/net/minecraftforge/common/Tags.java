// Stand-in for Forge's Tags.
package net.minecraftforge.common;

public class Tags {}
