// Stand-in for Minecraft's ItemParticleOption: an item-textured particle.
package net.minecraft.core.particles;

import net.minecraft.world.item.ItemStack;

public class ItemParticleOption implements ParticleOptions {
    private final ParticleType<ItemParticleOption> type;
    private final ItemStack item;

    /**
     * No empty-stack check here, unlike Minecraft 1.21, which throws on an empty stack.
     */
    public ItemParticleOption(ParticleType<ItemParticleOption> type, ItemStack item) { this.type = type; this.item = item; }
    public ItemStack getItem() { return item; }
    @Override public ParticleType<ItemParticleOption> getType() { return type; }
}
