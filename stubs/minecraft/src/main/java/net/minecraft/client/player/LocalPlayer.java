// Stand-in for Minecraft's LocalPlayer: the client's own player (the server player's copy, with its id).
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.protocol.game.ServerboundMoveVehiclePacket;
import net.minecraft.network.protocol.game.ServerboundPlayerCommandPacket;
import net.minecraft.world.entity.Entity;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PlayerRideableJumping;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    private float jumpRidingScale;
    private int jumpRidingTicks;
    /** Set by whoever connects the client (the launcher). */
    public ClientPacketListener connection;
    private boolean wasShiftKeyDown;

    public LocalPlayer(ClientLevel level, GameProfile profile) {
        super(level, BlockPos.ZERO, 0, profile);
    }

    @Override public boolean isLocalPlayer() { return true; }

    // After its tick, the player tells the server where it moved the vehicle it controls.
    @Override public void m_8119_() {
        super.m_8119_();
        Entity vehicle = getRootVehicle();
        if (vehicle != this && vehicle.isControlledByLocalInstance() && connection != null) connection.send(new ServerboundMoveVehiclePacket(vehicle));
        // and whether it now sneaks, when that changed
        boolean shift = isShiftKeyDown();
        if (shift != wasShiftKeyDown && connection != null) {
            connection.send(new ServerboundPlayerCommandPacket(this, shift ? ServerboundPlayerCommandPacket.Action.PRESS_SHIFT_KEY : ServerboundPlayerCommandPacket.Action.RELEASE_SHIFT_KEY));
            wasShiftKeyDown = shift;
        }
    }

    // The movement keys held become the player's input: sideways (left positive), forward (back negative), jumping, sneaking.
    public void readInput(net.minecraft.client.Options options) {
        boolean wasJumping = jumping;
        xxa = f_20900_ = (options.keyLeft.isDown() ? 1.0F : 0.0F) - (options.keyRight.isDown() ? 1.0F : 0.0F);
        zza = f_20902_ = (options.keyUp.isDown() ? 1.0F : 0.0F) - (options.keyDown.isDown() ? 1.0F : 0.0F);
        jumping = options.keyJump.isDown();
        setShiftKeyDown(options.keyShift.isDown());
        tickRidingJump(wasJumping);
    }

    // Riding a mount that can jump, holding the jump key charges the jump (a tenth a tick up to 0.9, then back towards
    // 0.8); letting go makes the mount jump with that power here and tells the server.
    private void tickRidingJump(boolean wasJumping) {
        PlayerRideableJumping vehicle = jumpableVehicle();
        if (vehicle == null) { jumpRidingScale = 0.0F; return; }
        if (jumpRidingTicks < 0 && ++jumpRidingTicks == 0) jumpRidingScale = 0.0F;
        if (wasJumping && !jumping) {
            jumpRidingTicks = -10;
            int power = net.minecraft.util.Mth.floor(jumpRidingScale * 100.0F);
            vehicle.onPlayerJump(power);
            if (connection != null) connection.send(new ServerboundPlayerCommandPacket(this, ServerboundPlayerCommandPacket.Action.START_RIDING_JUMP, power));
        } else if (!wasJumping && jumping) {
            jumpRidingTicks = 0;
            jumpRidingScale = 0.0F;
        } else if (wasJumping) {
            jumpRidingTicks++;
            jumpRidingScale = jumpRidingTicks < 10 ? jumpRidingTicks * 0.1F : 0.8F + 2.0F / (jumpRidingTicks - 9) * 0.1F;
        }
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
