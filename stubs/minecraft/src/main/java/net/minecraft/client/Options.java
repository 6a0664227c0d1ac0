// Stand-in for Minecraft's Options: the client settings the mod reads, and the vanilla movement keys.
package net.minecraft.client;

public class Options {
    public boolean hideGui;
    public boolean f_92062_;
    // The movement keys (GLFW codes of W, A, S, D, space and left shift).
    public final KeyMapping keyUp = new KeyMapping("key.forward", 87, "key.categories.movement");
    public final KeyMapping keyLeft = new KeyMapping("key.left", 65, "key.categories.movement");
    public final KeyMapping keyDown = new KeyMapping("key.back", 83, "key.categories.movement");
    public final KeyMapping keyRight = new KeyMapping("key.right", 68, "key.categories.movement");
    public final KeyMapping keyJump = new KeyMapping("key.jump", 32, "key.categories.movement");
    public final KeyMapping keyShift = new KeyMapping("key.sneak", 340, "key.categories.movement");
    public final KeyMapping[] keyMappings = {keyUp, keyLeft, keyDown, keyRight, keyJump, keyShift};

    // hideGui is one setting read under two names; either set to true hides the GUI.
    public boolean isGuiHidden() { return hideGui || f_92062_; }
}
