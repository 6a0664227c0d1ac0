// Stand-in for Forge's ICondition.
package net.minecraftforge.common.crafting.conditions;

public interface ICondition {}
