// Stand-in for Minecraft's Button: a button that runs its OnPress when pressed.
package net.minecraft.client.gui.components;

import java.util.function.Supplier;
import net.minecraft.network.chat.Component;

public class Button extends AbstractButton {
    /**
     * With no abstract method, OnPress takes no lambda here, unlike Minecraft's; an implementation
     * must override onPress or m_93750_, or pressing does nothing.
     */
    public interface OnPress {
        default void onPress(Button button) { m_93750_(button); }
        default void m_93750_(Button button) {}
    }

    @FunctionalInterface
    public interface CreateNarration { Component createNarrationMessage(Supplier<Component> defaultNarration); }

    public static final CreateNarration DEFAULT_NARRATION = Supplier::get;
    public static final CreateNarration f_252438_ = DEFAULT_NARRATION;

    protected final OnPress onPress;
    protected final CreateNarration createNarration;

    protected Button(int x, int y, int width, int height, Component message, OnPress onPress, CreateNarration createNarration) {
        super(x, y, width, height, message);
        this.onPress = onPress;
        this.createNarration = createNarration;
    }

    public static Builder builder(Component message, OnPress onPress) { return new Builder(message, onPress); }

    @Override
    public void m_5691_() { onPress.onPress(this); }

    public static class Builder {
        private final Component message;
        private final OnPress onPress;
        private int x, y, width = 150, height = 20;

        public Builder(Component message, OnPress onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public Builder pos(int x, int y) { this.x = x; this.y = y; return this; }
        public Builder size(int width, int height) { this.width = width; this.height = height; return this; }
        public Builder bounds(int x, int y, int width, int height) { return pos(x, y).size(width, height); }
        public Button build() { return new Button(x, y, width, height, message, onPress, DEFAULT_NARRATION); }
    }
}
