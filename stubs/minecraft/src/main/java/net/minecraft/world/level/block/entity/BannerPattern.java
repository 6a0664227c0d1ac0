// Stand-in for Minecraft's BannerPattern: a banner pattern (only the type is named, e.g. for tag keys).
package net.minecraft.world.level.block.entity;

public class BannerPattern {}
