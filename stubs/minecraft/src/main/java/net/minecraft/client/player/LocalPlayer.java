// Stand-in for Minecraft's LocalPlayer: the client's own player.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PlayerRideableJumping;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    private float jumpRidingScale;

    public LocalPlayer(ClientLevel level, GameProfile profile) {
        super(level, BlockPos.ZERO, 0, profile);
    }

    public float getJumpRidingScale() { return jumpRidingScale; }

    public void setJumpRidingScale(float scale) { this.jumpRidingScale = scale; }

    // The vehicle being ridden, when it can jump.
    public PlayerRideableJumping jumpableVehicle() {
        return getVehicle() instanceof PlayerRideableJumping j && j.canJump() ? j : null;
    }

    public float m_108634_() { return getJumpRidingScale(); }
    public PlayerRideableJumping m_245714_() { return jumpableVehicle(); }
}
