// Stand-in for Minecraft's MutableComponent.
package net.minecraft.network.chat;

public class MutableComponent {}
