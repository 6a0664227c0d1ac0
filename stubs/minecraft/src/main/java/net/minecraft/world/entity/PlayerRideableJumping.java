// Stand-in for Minecraft's PlayerRideableJumping: a mount the rider can make jump.
package net.minecraft.world.entity;

public interface PlayerRideableJumping {
    default boolean canJump() { return m_7132_(); }
    boolean m_7132_();
}
