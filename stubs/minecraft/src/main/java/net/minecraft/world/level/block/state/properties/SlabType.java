// Stand-in for Minecraft's SlabType: a slab's half.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.util.StringRepresentable;

public enum SlabType implements StringRepresentable {
    TOP("top"), BOTTOM("bottom"), DOUBLE("double");

    private final String name;

    SlabType(String name) { this.name = name; }

    public String getSerializedName() { return name; }
    @Override public String toString() { return name; }
}
