// Stand-in for Minecraft's PlayerRideableJumping: a mount the rider can make jump.
package net.minecraft.world.entity;

public interface PlayerRideableJumping {
    default boolean canJump() { return m_7132_(); }
    boolean m_7132_();
    // The rider's client let go of the jump key with this power (0-100): the mount readies its jump.
    default void onPlayerJump(int power) { m_7199_(power); }
    void m_7199_(int power);
    // The server heard the rider's jump with this power.
    default void handleStartJump(int power) { m_7888_(power); }
    void m_7888_(int power);
}
