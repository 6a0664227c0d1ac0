// Stand-in for Minecraft's ClientboundBlockEntityDataPacket: a block entity's update tag sent to clients.
package net.minecraft.network.protocol.game;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class ClientboundBlockEntityDataPacket implements Packet<ClientGamePacketListener> {
    private final BlockPos pos;
    private final BlockEntityType<?> type;
    private final CompoundTag tag;

    private ClientboundBlockEntityDataPacket(BlockPos pos, BlockEntityType<?> type, CompoundTag tag) { this.pos = pos; this.type = type; this.tag = tag; }
    /**
     * With no level, this stub falls back to built-in registries; Minecraft reads the level's
     * registries, so the block entity needs a level.
     */
    public static ClientboundBlockEntityDataPacket create(BlockEntity be) { return new ClientboundBlockEntityDataPacket(be.getBlockPos(), be.getType(), be.getUpdateTag(be.getLevel() != null ? be.getLevel().registryAccess() : net.minecraft.core.RegistryAccess.builtIn())); }
    public static ClientboundBlockEntityDataPacket m_195640_(BlockEntity be) { return create(be); }
    public BlockPos getPos() { return pos; }
    public BlockEntityType<?> getType() { return type; }
    public CompoundTag getTag() { return tag; }
    @Override public void handle(ClientGamePacketListener listener) { listener.handleBlockEntityData(this); }
}
