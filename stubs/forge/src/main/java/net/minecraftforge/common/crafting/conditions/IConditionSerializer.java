// Stand-in for Forge's IConditionSerializer.
package net.minecraftforge.common.crafting.conditions;

public interface IConditionSerializer<T> {}
