// Stand-in for Minecraft's Options: the client settings the mod reads.
package net.minecraft.client;

public class Options {
    public boolean hideGui;
    public boolean f_92062_;

    // hideGui is one setting read under two names; either set to true hides the GUI.
    public boolean isGuiHidden() { return hideGui || f_92062_; }
}
