// Stand-in for Forge's ForgeGui: the HUD that draws the registered overlays.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;

public class ForgeGui extends Gui {
    public int leftHeight = 39;
    public int rightHeight = 39;

    public ForgeGui(Minecraft mc) { super(mc); }

    /** Sets blending and depth testing for an overlay (nothing is drawn here). */
    public void setupOverlayRenderState(boolean blend, boolean depthTest) {}
}
