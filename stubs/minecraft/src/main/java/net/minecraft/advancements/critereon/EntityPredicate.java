// Stand-in for Minecraft's EntityPredicate.
package net.minecraft.advancements.critereon;

public class EntityPredicate {}
