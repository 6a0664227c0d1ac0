// Stand-in for NeoForge's ItemCapability: a named capability looked up on item stacks; providers registered per item.
package net.neoforged.neoforge.capabilities;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.annotation.Nullable;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class ItemCapability<T, C> {
    private static final Map<ResourceLocation, ItemCapability<?, ?>> BY_NAME = new ConcurrentHashMap<>();
    private final ResourceLocation name;
    private final Map<Item, ICapabilityProvider<ItemStack, C, T>> providers = new HashMap<>();

    private ItemCapability(ResourceLocation name) { this.name = name; }

    @SuppressWarnings("unchecked")
    public static <T, C> ItemCapability<T, C> create(ResourceLocation name, Class<T> typeClass, Class<C> contextClass) {
        return (ItemCapability<T, C>) BY_NAME.computeIfAbsent(name, ItemCapability::new);
    }

    public static <T> ItemCapability<T, Void> createVoid(ResourceLocation name, Class<T> typeClass) { return create(name, typeClass, Void.class); }

    public ResourceLocation name() { return name; }

    /**
     * Keeps one provider per item, so a later registration replaces an earlier one; NeoForge keeps
     * every provider and returns the first non-null result.
     */
    void registerProvider(Item item, ICapabilityProvider<ItemStack, C, T> provider) { providers.put(item, provider); }

    @Nullable
    public T getCapability(ItemStack stack, C context) {
        ICapabilityProvider<ItemStack, C, T> p = stack.isEmpty() ? null : providers.get(stack.getItem());
        return p == null ? null : p.getCapability(stack, context);
    }
}
