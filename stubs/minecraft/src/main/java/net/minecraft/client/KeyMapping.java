// Stand-in for Minecraft's KeyMapping.
package net.minecraft.client;

public class KeyMapping {}
