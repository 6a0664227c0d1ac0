// Stand-in for Minecraft's AttachFace: the face a FaceAttached block hangs on.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.util.StringRepresentable;

public enum AttachFace implements StringRepresentable {
    FLOOR("floor"), WALL("wall"), CEILING("ceiling");

    private final String name;

    AttachFace(String name) { this.name = name; }

    public String getSerializedName() { return name; }
    @Override public String toString() { return name; }
}
