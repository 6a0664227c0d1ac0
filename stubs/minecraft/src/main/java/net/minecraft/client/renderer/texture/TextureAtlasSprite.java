// Stand-in for Minecraft's TextureAtlasSprite: a sprite placed in an atlas.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public class TextureAtlasSprite {
    private final ResourceLocation atlasLocation;
    private final SpriteContents contents;
    private final int x, y;

    /**
     * Ignores originX/originY, which the game uses to compute UV bounds.
     */
    protected TextureAtlasSprite(ResourceLocation atlasLocation, SpriteContents contents, int originX, int originY, int x, int y) {
        this.atlasLocation = atlasLocation;
        this.contents = contents;
        this.x = x;
        this.y = y;
    }

    public ResourceLocation atlasLocation() { return atlasLocation; }
    public SpriteContents contents() { return contents; }
    public int getX() { return x; }
    public int getY() { return y; }
}
