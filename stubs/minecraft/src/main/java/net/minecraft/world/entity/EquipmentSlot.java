// Stand-in for Minecraft's EquipmentSlot: hand and armor slots of a living entity.
package net.minecraft.world.entity;

/**
 * Has no BODY slot, which the game's 1.21 enum has.
 */
public enum EquipmentSlot {
    MAINHAND(Type.HAND, 0, "mainhand"), OFFHAND(Type.HAND, 1, "offhand"),
    FEET(Type.ARMOR, 0, "feet"), LEGS(Type.ARMOR, 1, "legs"), CHEST(Type.ARMOR, 2, "chest"), HEAD(Type.ARMOR, 3, "head");

    private final Type type;
    private final int index;
    private final String name;

    EquipmentSlot(Type type, int index, String name) { this.type = type; this.index = index; this.name = name; }

    public Type getType() { return type; }
    public int getIndex() { return index; }
    public int getIndex(int baseIndex) { return baseIndex + index; }
    public String getName() { return name; }
    public boolean isArmor() { return type == Type.ARMOR; }

    public enum Type { HAND, ARMOR }
}
