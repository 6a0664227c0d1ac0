// Stand-in for Minecraft's MilkBucketItem.
package net.minecraft.world.item;

public class MilkBucketItem {}
