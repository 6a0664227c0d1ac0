/*
 * Adds slot names to container screen tooltips. Code is injected at the tail of
 * AbstractContainerScreen's renderTooltip, so it runs after the screen's own tooltip code. It
 * checks the shadowed menu and Slot fields and, when the checks pass, hands the INamedSlot's name
 * to m_280557_ with f_96547_ and the coordinates renderTooltip received. The shadowed members bind
 * to the target class's own members.
 */
package com.syveza.swem.mixin.client;

import com.syveza.swem.container.INamedSlot;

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

	@Shadow
	@Final
	protected T f_97732_;

	@Shadow
	@Nullable
	protected Slot f_97734_;

	@Shadow
	protected abstract void m_280072_(GuiGraphics guiGraphics, int mouseX, int mouseY);

	/**
	 * Exists only so the class compiles against Screen's constructor; the mixin class itself is
	 * never instantiated.
	 */
	protected AbstractContainerScreenMixin(Component pTitle) {
		super(pTitle);
	}

	@Inject(method = "renderTooltip", at = @At(value = "TAIL"))
	public void renderNamedSlotTooltip(GuiGraphics pGuiGraphics, int pX, int pY, CallbackInfo ci) {
		// instanceof fails on null, so a null f_97734_ skips the name. The menu check through
		// m_142621_ and m_41619_ must pass first, and m_6657_ must return false; an empty Optional
		// draws nothing.
		if (this.f_97732_.m_142621_().m_41619_() && this.f_97734_ instanceof INamedSlot named && !this.f_97734_.m_6657_()) {
			named.getName().ifPresent(name -> pGuiGraphics.m_280557_(this.f_96547_, name, pX, pY));
		}
	}
}
