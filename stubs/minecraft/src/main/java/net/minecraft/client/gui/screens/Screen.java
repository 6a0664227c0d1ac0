// Stand-in for Minecraft's Screen: a GUI screen with a title and widgets; rendering records text.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

/**
 * Keeps widgets in one list for both rendering and clicks, where the first widget taking a click
 * ends the search; Minecraft's focus and keyboard handling is absent.
 */
public class Screen {
    protected final Component title;
    protected final Component f_96539_;
    protected Minecraft minecraft;
    protected Minecraft f_96541_;
    protected Font font;
    protected Font f_96547_;
    // width/height are set by init(Minecraft, int, int) under both names.
    public int width, f_96543_;
    public int height, f_96544_;
    protected final List<AbstractWidget> renderables = new ArrayList<>();

    protected Screen(Component title) {
        this.title = this.f_96539_ = title;
    }

    public Component getTitle() { return title; }

    public List<AbstractWidget> getRenderables() { return renderables; }

    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = this.f_96541_ = minecraft;
        this.font = this.f_96547_ = minecraft.font;
        this.width = this.f_96543_ = width;
        this.height = this.f_96544_ = height;
        renderables.clear();
        init();
    }

    protected void init() { m_7856_(); }

    protected void m_7856_() {}

    protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
        renderables.add(widget);
        return widget;
    }

    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) { m_88315_(guiGraphics, mouseX, mouseY, partialTick); }

    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        for (AbstractWidget w : renderables) w.render(guiGraphics, mouseX, mouseY, partialTick);
    }

    /**
     * Draws nothing, where Minecraft darkens or paints the area behind the screen.
     */
    public void renderBackground(GuiGraphics guiGraphics) {}

    public void renderBackground(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) { renderBackground(guiGraphics); }

    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        for (AbstractWidget w : List.copyOf(renderables)) if (w.mouseClicked(mouseX, mouseY, button)) return true;
        return false;
    }

    public void tick() {}

    public boolean isPauseScreen() { return true; }

    public void onClose() { m_7379_(); }

    public void m_7379_() { if (minecraft != null) minecraft.setScreen(null); }

    public void removed() { m_7861_(); }

    public void m_7861_() {}

    public void m_280273_(GuiGraphics guiGraphics) { renderBackground(guiGraphics); }
    protected <T extends AbstractWidget> T m_142416_(T widget) { return addRenderableWidget(widget); }
}
