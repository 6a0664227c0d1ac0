// Stand-in for Minecraft's ServerboundPlayerCommandPacket: the client tells the server its player pressed or released the sneak key, or jumped its mount.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;

public class ServerboundPlayerCommandPacket implements Packet<ServerGamePacketListener> {
    private final int id;
    private final Action action;
    private final int data;

    public ServerboundPlayerCommandPacket(Entity entity, Action action) {
        this(entity, action, 0);
    }

    // With data: the power of a riding jump.
    public ServerboundPlayerCommandPacket(Entity entity, Action action, int data) {
        this.id = entity.getId();
        this.action = action;
        this.data = data;
    }

    public int getData() { return data; }

    public int getId() { return id; }
    public Action getAction() { return action; }
    @Override public void handle(ServerGamePacketListener listener) { listener.handlePlayerCommand(this); }

    public enum Action { PRESS_SHIFT_KEY, RELEASE_SHIFT_KEY, START_RIDING_JUMP }
}
