/*
 * Shows a name tooltip over empty named slots in container screens. The injected method runs after
 * AbstractContainerScreen's own renderTooltip. It reads the menu and the hovered slot through
 * shadowed fields. If the cursor carries nothing and the hovered slot implements INamedSlot but
 * holds no item, it draws that slot's name at the mouse position.
 */
package com.syveza.swem.mixin.client;

import com.syveza.swem.menu.INamedSlot;

import javax.annotation.Nullable;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.MenuAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AbstractContainerScreen.class)
public abstract class AbstractContainerScreenMixin<T extends AbstractContainerMenu> extends Screen implements MenuAccess<T> {

	@Shadow @Final protected T menu;

	@Shadow @Nullable protected Slot hoveredSlot;

	@Shadow protected abstract void renderTooltip(GuiGraphics guiGraphics, int x, int y);

	protected AbstractContainerScreenMixin(Component title) {
		super(title);
	}

	/**
	 * Injecting at TAIL draws the name after the vanilla tooltip logic on every renderTooltip
	 * call.
	 */
	@Inject(method = "renderTooltip", at = @At(value = "TAIL"))
	public void renderNamedSlotTooltip(GuiGraphics guiGraphics, int x, int y, CallbackInfo ci) {

		// The carried-stack check keeps the name hidden while an item is on the cursor.
		if (this.menu.getCarried().isEmpty() && this.hoveredSlot instanceof INamedSlot named && !this.hoveredSlot.hasItem()) {
			named.getName().ifPresent(name -> guiGraphics.renderTooltip(this.font, name, x, y));
		}

	}
}
