// Stand-in for Minecraft's AbstractWidget: a GUI element with bounds, message and active/visible flags.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarratedElementType;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    // active/visible are one flag each under two names: the Forge code writes the SRG one, the
    // NeoForge code the official one, and the widget is active only while both say so.
    public boolean active = true;
    public boolean f_93623_ = true;
    public boolean visible = true;
    public boolean f_93624_ = true;
    protected int width, height;
    private int x, y;
    private Component message;

    public AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public int getX() { return x; }
    public int getY() { return y; }
    public void setX(int x) { this.x = x; }
    public void setY(int y) { this.y = y; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public Component getMessage() { return m_6035_(); }
    public void setMessage(Component message) { this.message = message; }
    public boolean isActive() { return active && f_93623_ && isVisible(); }
    public boolean isVisible() { return visible && f_93624_; }

    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        if (isVisible()) renderWidget(guiGraphics, mouseX, mouseY, partialTick);
    }

    protected void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        Component message = getMessage();
        if (message != null) guiGraphics.drawCenteredString(Minecraft.getInstance().font, message, x + width / 2, y + (height - 8) / 2, active ? 0xFFFFFF : 0xA0A0A0);
    }

    public void onClick(double mouseX, double mouseY) {}

    public boolean mouseClicked(double mouseX, double mouseY, int button) { return m_6375_(mouseX, mouseY, button); }

    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (!isActive() || button != 0 || mouseX < x || mouseY < y || mouseX >= x + width || mouseY >= y + height) return false;
        onClick(mouseX, mouseY);
        return true;
    }

    // What a screen reader speaks for the widget: the NeoForge code overrides the official name, the Forge code the SRG one.
    protected void updateWidgetNarration(NarrationElementOutput output) { m_168797_(output); }
    protected void m_168797_(NarrationElementOutput output) {}
    protected void defaultButtonNarrationText(NarrationElementOutput output) { output.add(NarratedElementType.TITLE, getMessage()); }
    protected void m_168802_(NarrationElementOutput output) { defaultButtonNarrationText(output); }

    public Component m_6035_() { return message; }
    public void m_93666_(Component message) { setMessage(message); }
    public int m_252754_() { return getX(); }
    public int m_252907_() { return getY(); }
}
