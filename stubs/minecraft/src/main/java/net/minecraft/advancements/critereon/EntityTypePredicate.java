// Stand-in for Minecraft's EntityTypePredicate.
package net.minecraft.advancements.critereon;

public class EntityTypePredicate {}
