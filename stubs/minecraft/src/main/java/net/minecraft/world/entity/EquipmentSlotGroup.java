// Stand-in for Minecraft's EquipmentSlotGroup (1.21): a set of slots an item attribute modifier applies in.
package net.minecraft.world.entity;

public enum EquipmentSlotGroup {
    ANY, MAINHAND(EquipmentSlot.MAINHAND), OFFHAND(EquipmentSlot.OFFHAND), HAND(EquipmentSlot.MAINHAND, EquipmentSlot.OFFHAND),
    FEET(EquipmentSlot.FEET), LEGS(EquipmentSlot.LEGS), CHEST(EquipmentSlot.CHEST), HEAD(EquipmentSlot.HEAD),
    ARMOR(EquipmentSlot.FEET, EquipmentSlot.LEGS, EquipmentSlot.CHEST, EquipmentSlot.HEAD);

    /**
     * An unknown name throws from valueOf here, where the game's codec gives an error result
     * instead.
     */
    public static final com.mojang.serialization.Codec<EquipmentSlotGroup> CODEC = com.mojang.serialization.Codec.STRING.xmap(
            n -> valueOf(n.toUpperCase(java.util.Locale.ROOT)), g -> g.name().toLowerCase(java.util.Locale.ROOT));
    private final EquipmentSlot[] slots;

    EquipmentSlotGroup(EquipmentSlot... slots) { this.slots = slots; }

    public boolean test(EquipmentSlot slot) {
        if (slots.length == 0) return true;
        for (EquipmentSlot s : slots) if (s == slot) return true;
        return false;
    }
    public static EquipmentSlotGroup bySlot(EquipmentSlot slot) { return valueOf(slot.name()); }
}
