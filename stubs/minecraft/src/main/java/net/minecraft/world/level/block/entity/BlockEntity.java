// Stand-in for Minecraft's BlockEntity: data attached to a block position, saved to NBT.
// NBT hooks, both shapes: the stand-ins call the 1.21 forms (saveAdditional/loadAdditional with registries), which
// default to the 1.20.1 forms (saveAdditional/load), which default to the SRG ones (m_183515_/m_142466_).
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BlockEntity implements net.minecraftforge.common.capabilities.ICapabilityProvider {
    private final BlockEntityType<?> type;
    // level and f_58857_ are one value under two names; setLevel writes both.
    protected Level level;
    protected Level f_58857_;
    protected final BlockPos worldPosition;
    protected final BlockPos f_58858_;
    protected boolean remove;
    private BlockState blockState;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.worldPosition = pos.immutable();
        this.f_58858_ = worldPosition;
        this.blockState = state;
    }

    public BlockEntityType<?> getType() { return type; }
    public Level getLevel() { return level; }
    public boolean hasLevel() { return level != null; }
    public void setLevel(Level l) { level = l; f_58857_ = l; }
    public BlockPos getBlockPos() { return worldPosition; }
    public BlockState getBlockState() { return blockState; }
    public void setBlockState(BlockState s) { blockState = s; }
    public boolean isRemoved() { return remove; }
    public boolean m_58901_() { return isRemoved(); }
    public void setRemoved() { m_7651_(); }
    public void m_7651_() { remove = true; }
    public void clearRemoved() { remove = false; }
    public void setChanged() { m_6596_(); }
    /**
     * Does nothing here; Minecraft's setChanged marks the chunk for saving and updates neighbours
     * that read comparator output.
     */
    public void m_6596_() {}
    public void onLoad() {}
    protected HolderLookup.Provider registries() { return level != null ? level.registryAccess() : RegistryAccess.builtIn(); }

    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) { saveAdditional(tag); }
    protected void saveAdditional(CompoundTag tag) { m_183515_(tag); }
    protected void m_183515_(CompoundTag tag) {}
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) { load(tag); }
    public void load(CompoundTag tag) { m_142466_(tag); }
    public void m_142466_(CompoundTag tag) {}

    public final void loadWithComponents(CompoundTag tag, HolderLookup.Provider registries) { loadAdditional(tag, registries); }
    public final CompoundTag saveWithoutMetadata(HolderLookup.Provider registries) { CompoundTag t = new CompoundTag(); saveAdditional(t, registries); return t; }
    public final CompoundTag saveCustomOnly(HolderLookup.Provider registries) { return saveWithoutMetadata(registries); }
    public final CompoundTag saveWithId(HolderLookup.Provider registries) {
        CompoundTag t = saveWithoutMetadata(registries);
        ResourceLocation id = BlockEntityType.getKey(type);
        // A type with no registry key just gets no id here; Minecraft's saveWithId throws for an
        // unmapped type.
        if (id != null) t.putString("id", id.toString());
        return t;
    }
    public final CompoundTag saveWithFullMetadata(HolderLookup.Provider registries) {
        CompoundTag t = saveWithId(registries);
        t.putInt("x", worldPosition.getX()); t.putInt("y", worldPosition.getY()); t.putInt("z", worldPosition.getZ());
        return t;
    }
    public final CompoundTag saveWithoutMetadata() { return saveWithoutMetadata(registries()); }
    public final CompoundTag saveWithId() { return saveWithId(registries()); }
    public final CompoundTag saveWithFullMetadata() { return saveWithFullMetadata(registries()); }

    // 1.21 data components: an item stack's components go into the block entity when placed, and back out.
    protected void applyImplicitComponents(DataComponentInput in) {}
    protected void collectImplicitComponents(DataComponentMap.Builder b) {}
    public final void applyComponentsFromItemStack(ItemStack stack) {
        applyImplicitComponents(new DataComponentInput() {
            public <T> T get(DataComponentType<T> type) { return stack.get(type); }
            public <T> T getOrDefault(DataComponentType<? extends T> type, T def) { return stack.getOrDefault(type, def); }
        });
    }
    public final DataComponentMap collectComponents() { DataComponentMap.Builder b = DataComponentMap.builder(); collectImplicitComponents(b); return b.build(); }
    protected interface DataComponentInput {
        <T> T get(DataComponentType<T> type);
        <T> T getOrDefault(DataComponentType<? extends T> type, T def);
    }

    // Client sync: update tag/packet, and where the receiving side hands them back.
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) { return getUpdateTag(); }
    public CompoundTag getUpdateTag() { return m_5995_(); }
    public CompoundTag m_5995_() { return new CompoundTag(); }
    public Packet<ClientGamePacketListener> getUpdatePacket() { return m_58483_(); }
    public Packet<ClientGamePacketListener> m_58483_() { return null; }
    public void handleUpdateTag(CompoundTag tag, HolderLookup.Provider registries) { handleUpdateTag(tag); }
    public void handleUpdateTag(CompoundTag tag) { loadWithComponents(tag, registries()); }
    public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket pkt, HolderLookup.Provider registries) { onDataPacket(net, pkt); }
    public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket pkt) {
        CompoundTag tag = pkt.getTag();
        if (tag != null && !tag.isEmpty()) loadWithComponents(tag, registries());
    }

    public void saveToItem(ItemStack stack) { BlockItem.setBlockEntityData(stack, getType(), saveWithoutMetadata()); }
    public void saveToItem(ItemStack stack, HolderLookup.Provider registries) { BlockItem.setBlockEntityData(stack, getType(), saveWithoutMetadata(registries)); }
    public void m_187476_(ItemStack stack) { saveToItem(stack); }
    public Level m_58904_() { return getLevel(); }
    public BlockPos m_58899_() { return getBlockPos(); }
    public BlockState m_58900_() { return getBlockState(); }
}
