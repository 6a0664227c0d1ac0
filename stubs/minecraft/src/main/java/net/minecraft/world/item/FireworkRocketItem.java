// Stand-in for Minecraft's FireworkRocketItem and its 1.20.1 explosion Shape.
package net.minecraft.world.item;

/**
 * Has no use hooks, so unlike the game's rocket it launches nothing and gives no elytra boost.
 */
public class FireworkRocketItem extends Item {
    public static final String TAG_FIREWORKS = "Fireworks";
    public static final String TAG_EXPLOSIONS = "Explosions";
    public static final String TAG_FLIGHT = "Flight";
    public static final String TAG_EXPLOSION = "Explosion";
    public static final String TAG_EXPLOSION_TYPE = "Type";
    public static final String TAG_EXPLOSION_COLORS = "Colors";

    public FireworkRocketItem(Item.Properties properties) { super(properties); }

    public enum Shape {
        SMALL_BALL(0, "small_ball"), LARGE_BALL(1, "large_ball"), STAR(2, "star"), CREEPER(3, "creeper"), BURST(4, "burst");
        private final int id;
        private final String name;
        Shape(int id, String name) { this.id = id; this.name = name; }
        public int getId() { return id; }
        public int m_41236_() { return getId(); }
        public String getName() { return name; }
        public static Shape byId(int id) { for (Shape s : values()) if (s.id == id) return s; return SMALL_BALL; }
    }
}
