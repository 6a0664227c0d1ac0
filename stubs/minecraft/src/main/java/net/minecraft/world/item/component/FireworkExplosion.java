// Stand-in for Minecraft 1.21's FireworkExplosion: one explosion of a firework.
package net.minecraft.world.item.component;

import it.unimi.dsi.fastutil.ints.IntList;

public record FireworkExplosion(Shape shape, IntList colors, IntList fadeColors, boolean hasTrail, boolean hasTwinkle) {
    public enum Shape {
        SMALL_BALL(0, "small_ball"), LARGE_BALL(1, "large_ball"), STAR(2, "star"), CREEPER(3, "creeper"), BURST(4, "burst");
        private final int id;
        private final String name;
        Shape(int id, String name) { this.id = id; this.name = name; }
        public int getId() { return id; }
        public String getSerializedName() { return name; }
    }
}
