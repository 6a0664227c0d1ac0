// Stand-in for Forge's RegisterGuiOverlaysEvent (mod bus, client): mods add HUD overlays, kept in drawing order.
package net.minecraftforge.client.event;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.event.IModBusEvent;

public class RegisterGuiOverlaysEvent extends Event implements IModBusEvent {
    /**
     * Forge rejects an id that is registered twice; this stub adds it again as a second entry.
     */
    private final List<Map.Entry<ResourceLocation, IGuiOverlay>> overlays = new ArrayList<>();

    private ResourceLocation id(String id) { return new ResourceLocation(ModLoadingContext.get().getActiveNamespace(), id); }

    public void registerBelowAll(String id, IGuiOverlay overlay) { overlays.add(0, Map.entry(id(id), overlay)); }

    public void registerAboveAll(String id, IGuiOverlay overlay) { overlays.add(Map.entry(id(id), overlay)); }

    public void registerBelow(ResourceLocation other, String id, IGuiOverlay overlay) { overlays.add(indexOf(other, 0), Map.entry(id(id), overlay)); }

    public void registerAbove(ResourceLocation other, String id, IGuiOverlay overlay) { overlays.add(indexOf(other, -1) + 1, Map.entry(id(id), overlay)); }

    private int indexOf(ResourceLocation other, int missing) {
        for (int i = 0; i < overlays.size(); i++) if (overlays.get(i).getKey().equals(other)) return i;
        return missing < 0 ? overlays.size() - 1 : missing;
    }

    public List<Map.Entry<ResourceLocation, IGuiOverlay>> getOverlays() { return Collections.unmodifiableList(overlays); }
}
