// Stand-in for Forge's MinecraftForge: holds the game-wide (FORGE) event bus.
package net.minecraftforge.common;

import java.util.List;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.capabilities.AttachCapabilitiesEvent;
import net.minecraftforge.common.capabilities.CapabilityDispatcher;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public class MinecraftForge {
    public static final IEventBus EVENT_BUS = new EventBus();

    static {
        // Capabilities are attached to game objects on first lookup, through AttachCapabilitiesEvent.
        CapabilityDispatcher.GATHERER = MinecraftForge::gatherCapabilities;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static List<net.minecraftforge.common.capabilities.ICapabilityProvider> gatherCapabilities(Object obj) {
        Class base = obj instanceof Entity ? Entity.class : obj instanceof BlockEntity ? BlockEntity.class
                : obj instanceof ItemStack ? ItemStack.class : obj instanceof Level ? Level.class : null;
        // Forge also attaches capabilities to level chunks. Here a chunk reaches this branch and
        // gets none.
        if (base == null) return List.of();
        AttachCapabilitiesEvent event = new AttachCapabilitiesEvent(base, obj);
        EVENT_BUS.post(event);
        return List.copyOf(event.getCapabilities().values());
    }
}
