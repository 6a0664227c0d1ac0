// Stand-in for Minecraft's TextureManager: the registered textures by location.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public class TextureManager {
    private final Map<ResourceLocation, AbstractTexture> byPath = new HashMap<>();

    public void register(ResourceLocation location, AbstractTexture texture) { byPath.put(location, texture); }

    /**
     * Unknown gives null; the game creates and registers a SimpleTexture.
     */
    public AbstractTexture getTexture(ResourceLocation location) { return byPath.get(location); }

    public void m_118495_(ResourceLocation location, AbstractTexture texture) { register(location, texture); }
}
