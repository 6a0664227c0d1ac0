// Stand-in for Minecraft's ItemPredicate.
package net.minecraft.advancements.critereon;

public class ItemPredicate {}
