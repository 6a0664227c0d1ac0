// Stand-in for Minecraft's ComponentSerialization.
package net.minecraft.network.chat;

public class ComponentSerialization {}
