// Stand-in for Minecraft's MobCategory: spawn category of an entity type.
package net.minecraft.world.entity;

public enum MobCategory {
    MONSTER(false), CREATURE(true), AMBIENT(true), AXOLOTLS(true), UNDERGROUND_WATER_CREATURE(true), WATER_CREATURE(true), WATER_AMBIENT(true), MISC(true);

    private final boolean isFriendly;

    MobCategory(boolean isFriendly) { this.isFriendly = isFriendly; }

    public boolean isFriendly() { return isFriendly; }
    public boolean m_21609_() { return isFriendly(); }
}
