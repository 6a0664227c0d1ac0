// Stand-in for NeoForge's RegisterKeyMappingsEvent: mods add their key mappings.
package net.neoforged.neoforge.client.event;

import java.util.List;
import net.minecraft.client.KeyMapping;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterKeyMappingsEvent extends Event implements IModBusEvent {
    private final List<KeyMapping> keys;

    public RegisterKeyMappingsEvent(List<KeyMapping> keys) { this.keys = keys; }

    /**
     * Adds the mapping to the list passed to the constructor, unlike NeoForge, which appends it to
     * the game options' key mappings array.
     */
    public void register(KeyMapping key) { keys.add(key); }
}
