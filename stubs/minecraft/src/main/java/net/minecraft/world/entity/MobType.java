// Stand-in for Minecraft's MobType (1.20.1): creature kind for enchantment damage bonuses.
package net.minecraft.world.entity;

public class MobType {
    public static final MobType UNDEFINED = new MobType();
    public static final MobType f_21640_ = UNDEFINED;
}
