// Stand-in for Minecraft's ModelResourceLocation.
package net.minecraft.client.resources.model;

public class ModelResourceLocation {}
