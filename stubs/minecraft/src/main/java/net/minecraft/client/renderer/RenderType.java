// Stand-in for Minecraft's RenderType: a named render state; nothing is drawn.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.resources.ResourceLocation;

/**
 * Builds types whose names list their states, for telling them apart; unlike Minecraft's, buffer
 * size, crumbling and sorting flags are ignored and nothing is set up for drawing.
 */
public class RenderType extends RenderStateShard {
    public static final class CompositeState {
        final List<RenderStateShard> states;

        CompositeState(List<RenderStateShard> states) { this.states = states; }

        public static Builder builder() { return new Builder(); }

        public static final class Builder {
            private final List<RenderStateShard> states = new ArrayList<>();

            /**
             * Each setter appends, so setting one kind twice keeps both entries in the name,
             * unlike Minecraft's builder, where the later value replaces the earlier.
             */
            private Builder with(RenderStateShard s) { states.add(s); return this; }

            public Builder setShaderState(RenderStateShard s) { return with(s); }
            public Builder setTextureState(RenderStateShard s) { return with(s); }
            public Builder setTransparencyState(RenderStateShard s) { return with(s); }
            public Builder setCullState(RenderStateShard s) { return with(s); }
            public Builder setDepthTestState(RenderStateShard s) { return with(s); }
            public Builder setLightmapState(RenderStateShard s) { return with(s); }
            public Builder setOverlayState(RenderStateShard s) { return with(s); }
            public CompositeState createCompositeState(boolean outline) { return new CompositeState(List.copyOf(states)); }
        }
    }

    private final VertexFormat format;
    private final VertexFormat.Mode mode;

    public RenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling, boolean sortOnUpload, Runnable setupState, Runnable clearState) {
        super(name, setupState, clearState);
        this.format = format;
        this.mode = mode;
    }

    public VertexFormat format() { return format; }
    public VertexFormat.Mode mode() { return mode; }

    public static RenderType create(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling, boolean sortOnUpload, CompositeState state) {
        return new RenderType(name + state.states, format, mode, bufferSize, affectsCrumbling, sortOnUpload, () -> {}, () -> {});
    }

    private static RenderType entity(String name, ResourceLocation texture) {
        return new RenderType(name + "[" + texture + "]", DefaultVertexFormat.NEW_ENTITY, VertexFormat.Mode.QUADS, 256, true, false, () -> {}, () -> {});
    }

    /**
     * Each call makes a new instance, while Minecraft memoizes these per texture, so identity
     * comparisons differ.
     */
    public static RenderType entityCutout(ResourceLocation texture) { return entity("entity_cutout", texture); }
    public static RenderType entityCutoutNoCull(ResourceLocation texture) { return entity("entity_cutout_no_cull", texture); }
    public static RenderType entityTranslucent(ResourceLocation texture) { return entity("entity_translucent", texture); }
    public static RenderType text(ResourceLocation texture) { return entity("text", texture); }
    /**
     * Named translucent[null] with the entity vertex format here; Minecraft's translucent type
     * uses the block format.
     */
    public static RenderType translucent() { return entity("translucent", null); }

    public static RenderType m_110452_(ResourceLocation texture) { return entityCutout(texture); }
    public static RenderType m_110458_(ResourceLocation texture) { return entityCutoutNoCull(texture); }
    public static RenderType m_110473_(ResourceLocation texture) { return entityTranslucent(texture); }
    public static RenderType m_110497_(ResourceLocation texture) { return text(texture); }
    public static RenderType m_110466_() { return translucent(); }
}
