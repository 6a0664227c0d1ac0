// Stand-in for Minecraft's VariantHolder: an entity with a variant.
package net.minecraft.world.entity;

public interface VariantHolder<T> {
    void setVariant(T variant);
    T getVariant();
}
