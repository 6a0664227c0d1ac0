// Stand-in for Minecraft's VariantHolder.
package net.minecraft.world.entity;

public interface VariantHolder<T> {}
