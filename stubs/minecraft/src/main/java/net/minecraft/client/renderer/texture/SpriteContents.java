// Stand-in for Minecraft's SpriteContents: a sprite's name, size and image.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;
import net.minecraft.client.resources.metadata.animation.FrameSize;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceMetadata;

public class SpriteContents {
    private final ResourceLocation name;
    private final FrameSize frameSize;
    private final NativeImage originalImage;

    /**
     * Ignores metadata, so nothing animates; the game builds animation from it.
     */
    public SpriteContents(ResourceLocation name, FrameSize frameSize, NativeImage image, ResourceMetadata metadata) {
        this.name = name;
        this.frameSize = frameSize;
        this.originalImage = image;
    }

    public ResourceLocation name() { return name; }
    public int width() { return frameSize.width(); }
    public int height() { return frameSize.height(); }
}
