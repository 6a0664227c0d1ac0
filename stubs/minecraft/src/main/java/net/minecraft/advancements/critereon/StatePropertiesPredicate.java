// Stand-in for Minecraft's StatePropertiesPredicate.
package net.minecraft.advancements.critereon;

public class StatePropertiesPredicate {}
