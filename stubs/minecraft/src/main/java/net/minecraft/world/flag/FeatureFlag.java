// Stand-in for Minecraft's FeatureFlag: one experimental-feature switch.
package net.minecraft.world.flag;

public final class FeatureFlag {
    final String name;
    FeatureFlag(String name) { this.name = name; }
    @Override public String toString() { return name; }
}
