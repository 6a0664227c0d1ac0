/*
 * Attaches a key holder to each player when its capabilities are gathered, and carries the keys
 * across to the new player object on clone by serializing the old holder into the new one.
 */
package com.syveza.swem.forge.capability;

import com.syveza.swem.ModRef;
import com.syveza.swem.keys.IKeyHolder;
import com.syveza.swem.keys.KeyHolder;
import com.syveza.swem.registry.CapabilitySetup;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.AttachCapabilitiesEvent;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.entity.player.PlayerEvent;

/**
 * Gives every player a key holder (saved with the player, kept on respawn) through the FORGE bus.
 */
public class CapabilityHandler {

    /**
     * Only entities whose capabilities are gathered after this runs receive a holder.
     */
    public static void register() {
        MinecraftForge.EVENT_BUS.addGenericListener(Entity.class, CapabilityHandler::attachEntityCapabilities);
        MinecraftForge.EVENT_BUS.addListener(CapabilityHandler::copyOnClone);
    }

    // The respawned player gets a new holder: the keys are copied from the old one.
    private static void copyOnClone(PlayerEvent.Clone event) {
        // The original's capabilities are invalidated by this point, so they are revived for the
        // copy and invalidated again afterwards.
        event.getOriginal().reviveCaps();
        // Keys are copied through an NBT round trip rather than by sharing the old holder.
        event.getOriginal().getCapability(CapabilitySetup.KEY_HOLDER).ifPresent(old ->
                event.getEntity().getCapability(CapabilitySetup.KEY_HOLDER).ifPresent(holder -> holder.deserializeNBT(old.serializeNBT())));
        event.getOriginal().invalidateCaps();
    }

    private static void attachEntityCapabilities(AttachCapabilitiesEvent<Entity> event) {
        if (event.getObject() instanceof Player) {
            event.addCapability(ModRef.res("key_holder"), new KeyHolderProvider());
        }
    }

    private static class KeyHolderProvider implements ICapabilitySerializable<CompoundTag> {
        private final IKeyHolder holder = new KeyHolder();
        /**
         * Every request for the capability is answered with this single optional, so all callers
         * see the same holder.
         */
        private final LazyOptional<IKeyHolder> optional = LazyOptional.of(() -> this.holder);

        @Override
        public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
            // The side is ignored, and any other capability gets an empty optional.
            return cap == CapabilitySetup.KEY_HOLDER ? this.optional.cast() : LazyOptional.empty();
        }

        @Override
        public CompoundTag serializeNBT() {
            return this.holder.serializeNBT();
        }

        @Override
        public void deserializeNBT(CompoundTag nbt) {
            this.holder.deserializeNBT(nbt);
        }
    }
}
