// Stand-in for Minecraft's horse Variant: the vanilla horse coat colours.
package net.minecraft.world.entity.animal.horse;

public enum Variant {
    WHITE(0), CREAMY(1), CHESTNUT(2), BROWN(3), BLACK(4), GRAY(5), DARK_BROWN(6);

    private final int id;

    Variant(int id) { this.id = id; }

    public int getId() { return id; }
    public static Variant byId(int id) { return values()[Math.floorMod(id, values().length)]; }
}
