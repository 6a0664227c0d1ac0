// Stand-in for Minecraft's AbstractContainerScreen: a screen over a menu; rendering records the labels.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

/**
 * Centres the image and, on render, finds the hovered slot, then runs the background hook, widgets
 * and labels; unlike Minecraft it draws no slots, items, carried stack or slot highlight.
 */
public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen implements MenuAccess<T> {
    private static final int W = 176, H = 166;
    protected final T menu;
    protected final T f_97732_;
    protected final Component playerInventoryTitle;
    // Layout fields under both names: each program writes only its own name, so the stand-in's
    // code reads whichever one left its default.
    protected int imageWidth = W, f_97726_ = W;
    protected int imageHeight = H, f_97727_ = H;
    protected int titleLabelX = 8, f_97728_ = 8;
    protected int titleLabelY = 6, f_97729_ = 6;
    protected int inventoryLabelX = 8, f_97730_ = 8;
    protected int inventoryLabelY = H - 94, f_97731_ = H - 94;
    protected int leftPos, f_97735_;
    protected int topPos, f_97736_;
    protected Slot hoveredSlot, f_97734_;

    public AbstractContainerScreen(T menu, Inventory playerInventory, Component title) {
        super(title);
        this.menu = this.f_97732_ = menu;
        this.playerInventoryTitle = Component.translatable("container.inventory");
    }

    private static int pick(int official, int srg, int def) { return official != def ? official : srg; }

    protected int imageWidth() { return pick(imageWidth, f_97726_, W); }
    protected int imageHeight() { return pick(imageHeight, f_97727_, H); }

    @Override
    public T getMenu() { return menu; }

    @Override
    protected void m_7856_() {
        this.leftPos = this.f_97735_ = (width - imageWidth()) / 2;
        this.topPos = this.f_97736_ = (height - imageHeight()) / 2;
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // The slot under the mouse, one state under both names.
        this.hoveredSlot = this.f_97734_ = null;
        for (Slot slot : menu.slots) {
            int x = mouseX - leftPos - slot.x, y = mouseY - topPos - slot.y;
            if (slot.isActive() && x >= -1 && x < 17 && y >= -1 && y < 17) this.hoveredSlot = this.f_97734_ = slot;
        }
        renderBg(guiGraphics, partialTick, mouseX, mouseY);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        guiGraphics.pose().pushPose();
        guiGraphics.pose().translate(leftPos, topPos, 0);
        // Labels are recorded at image-relative coordinates such as 8 and 6, since the GuiGraphics
        // stub ignores this translation, which Minecraft applies.
        renderLabels(guiGraphics, mouseX, mouseY);
        guiGraphics.pose().popPose();
    }

    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) { m_7286_(guiGraphics, partialTick, mouseX, mouseY); }

    protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {}

    protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) { m_280003_(guiGraphics, mouseX, mouseY); }

    protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        guiGraphics.drawString(font, title, pick(titleLabelX, f_97728_, 8), pick(titleLabelY, f_97729_, 6), 0x404040, false);
        guiGraphics.drawString(font, playerInventoryTitle, pick(inventoryLabelX, f_97730_, 8), pick(inventoryLabelY, f_97731_, H - 94), 0x404040, false);
    }

    protected void renderTooltip(GuiGraphics guiGraphics, int x, int y) { m_280072_(guiGraphics, x, y); }

    protected void m_280072_(GuiGraphics guiGraphics, int x, int y) {
        Slot slot = hoveredSlot != null ? hoveredSlot : f_97734_;
        if (menu.getCarried().isEmpty() && slot != null && slot.hasItem()) guiGraphics.renderTooltip(font, slot.getItem().getHoverName(), x, y);
    }

    @Override
    public boolean isPauseScreen() { return false; }

    @Override
    public void m_7379_() {
        if (minecraft != null && minecraft.player != null) menu.removed(minecraft.player);
        super.m_7379_();
    }
}
