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

    // The movement keys held become the player's input: sideways (left positive), forward (back negative), jumping, sneaking.
    public void readInput(net.minecraft.client.Options options) {
        xxa = f_20900_ = (options.keyLeft.isDown() ? 1.0F : 0.0F) - (options.keyRight.isDown() ? 1.0F : 0.0F);
        zza = f_20902_ = (options.keyUp.isDown() ? 1.0F : 0.0F) - (options.keyDown.isDown() ? 1.0F : 0.0F);
        jumping = options.keyJump.isDown();
        setShiftKeyDown(options.keyShift.isDown());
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
