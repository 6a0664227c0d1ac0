// Stand-in for Minecraft's FrameType: (1.20.1) the frame of an advancement.
package net.minecraft.advancements;

public enum FrameType {
    TASK, CHALLENGE, GOAL;

    public AdvancementType toType() { return AdvancementType.valueOf(name()); }
}
