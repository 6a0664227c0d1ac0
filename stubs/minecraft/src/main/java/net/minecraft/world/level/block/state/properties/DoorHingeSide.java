// Stand-in for Minecraft's DoorHingeSide: a door's hinge side.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.util.StringRepresentable;

public enum DoorHingeSide implements StringRepresentable {
    LEFT("left"), RIGHT("right");

    private final String name;

    DoorHingeSide(String name) { this.name = name; }

    public String getSerializedName() { return name; }
    @Override public String toString() { return name; }
}
