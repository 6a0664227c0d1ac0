// Stand-in for Minecraft's GuiGraphics: draws nothing but keeps the text it was asked to draw.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws nothing: text calls are only kept as DrawnText at the coordinates passed, untouched by the
 * pose, where Minecraft renders them through the pose matrix.
 */
public class GuiGraphics {
    public record DrawnText(String text, float x, float y, int color) {}

    private final int guiWidth, guiHeight;
    private final PoseStack pose = new PoseStack();
    private final List<DrawnText> drawnText = new ArrayList<>();

    public GuiGraphics(int guiWidth, int guiHeight) {
        this.guiWidth = guiWidth;
        this.guiHeight = guiHeight;
    }

    public List<DrawnText> getDrawnText() { return drawnText; }

    public int guiWidth() { return guiWidth; }
    public int guiHeight() { return guiHeight; }
    public PoseStack pose() { return pose; }

    public int drawString(Font font, String text, float x, float y, int color, boolean dropShadow) {
        if (text == null) return 0;
        drawnText.add(new DrawnText(text, x, y, color));
        return (int) x + (font == null ? 0 : font.width(text));
    }

    public int drawString(Font font, String text, int x, int y, int color) { return drawString(font, text, x, y, color, true); }
    public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) { return drawString(font, text, (float) x, (float) y, color, dropShadow); }
    public int drawString(Font font, Component text, int x, int y, int color) { return drawString(font, text.getString(), x, y, color, true); }
    public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) { return drawString(font, text.getString(), x, y, color, dropShadow); }

    public void drawCenteredString(Font font, String text, int x, int y, int color) {
        drawString(font, text, x - (font == null ? 0 : font.width(text)) / 2, y, color, true);
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) { drawCenteredString(font, text.getString(), x, y, color); }

    /**
     * Records the text at the given point, where Minecraft draws a tooltip box offset from the
     * mouse.
     */
    public void renderTooltip(Font font, Component text, int x, int y) { drawString(font, text.getString(), x, y, 0xFFFFFFFF, true); }

    /**
     * Does nothing here, unlike Minecraft, which draws the texture region.
     */
    public void blit(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {}
    public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {}
    public void fill(int minX, int minY, int maxX, int maxY, int color) {}

    public int m_280614_(Font font, Component text, int x, int y, int color, boolean dropShadow) { return drawString(font, text, x, y, color, dropShadow); }
    public int m_280056_(Font font, String text, int x, int y, int color, boolean dropShadow) { return drawString(font, text, x, y, color, dropShadow); }
    public void m_280557_(Font font, Component text, int x, int y) { renderTooltip(font, text, x, y); }
    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) { blit(texture, x, y, u, v, width, height); }
    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) { blit(texture, x, y, u, v, width, height, textureWidth, textureHeight); }
    public int m_280182_() { return guiWidth(); }
    public int m_280206_() { return guiHeight(); }
    public PoseStack m_280168_() { return pose(); }
}
