// Stand-in for Minecraft's AbstractButton: a widget that is pressed when clicked.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class AbstractButton extends AbstractWidget {
    public AbstractButton(int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public void onPress() { m_5691_(); }

    public void m_5691_() {}

    @Override
    public void onClick(double mouseX, double mouseY) { onPress(); }
}
