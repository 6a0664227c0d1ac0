// Stand-in for Minecraft's RenderStateShard: named pieces of render state (no GL here).
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

/**
 * Keeps only a name for toString; unlike Minecraft's, the setup and clear callbacks are dropped
 * and never run.
 */
public class RenderStateShard {
    protected final String name;

    public RenderStateShard(String name, Runnable setupState, Runnable clearState) { this.name = name; }

    protected static final RenderStateShard RENDERTYPE_ENTITY_TRANSLUCENT_SHADER = new RenderStateShard("rendertype_entity_translucent_shader", () -> {}, () -> {});
    protected static final RenderStateShard TRANSLUCENT_TRANSPARENCY = new RenderStateShard("translucent_transparency", () -> {}, () -> {});
    protected static final RenderStateShard NO_CULL = new RenderStateShard("no_cull", () -> {}, () -> {});
    protected static final RenderStateShard LEQUAL_DEPTH_TEST = new RenderStateShard("lequal_depth_test", () -> {}, () -> {});
    protected static final RenderStateShard LIGHTMAP = new RenderStateShard("lightmap", () -> {}, () -> {});
    protected static final RenderStateShard OVERLAY = new RenderStateShard("overlay", () -> {}, () -> {});

    public static class TextureStateShard extends RenderStateShard {
        private final ResourceLocation texture;

        public TextureStateShard(ResourceLocation texture, boolean blur, boolean mipmap) {
            super("texture", () -> {}, () -> {});
            this.texture = texture;
        }

        @Override
        public String toString() { return name + "[" + texture + "]"; }
    }

    @Override
    public String toString() { return name; }
}
