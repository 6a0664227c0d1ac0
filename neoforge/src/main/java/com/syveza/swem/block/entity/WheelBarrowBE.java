/*
 * Fills a single slot, capped at 8, with a load and composts it on a timer. startTicking resets
 * the count and starts the countdown. tickServer, called once per server tick, advances it, and
 * when COMPOST_TICKS is reached it empties the slot, drops one wet compost above the block and
 * sets the block's LEVEL to 0. The slot, the ticking flag and the count are all saved, so a
 * countdown survives a reload and is sent to clients in the update tag.
 */
package com.syveza.swem.block.entity;

import com.syveza.swem.block.WheelBarrowBlock;
import com.syveza.swem.setup.BlockEntitySetup;
import com.syveza.swem.setup.BlockSetup;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.Containers;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.items.ItemStackHandler;

/**
 * Collects up to 8 layers of soiled shavings. Once full it composts them: after COMPOST_TICKS the
 * load is tipped out as one wet compost and the barrow is empty again.
 */
public class WheelBarrowBE extends BlockEntity {

    /**
     * 1200 ticks is 60 seconds at the standard 20 ticks per second.
     */
    private static final int COMPOST_TICKS = 1200;

    public final ItemStackHandler inventory = new ItemStackHandler(1) {
        @Override
        public int getSlotLimit(int slot) {
            // The handler caps each stack at the smaller of this limit and the item's own maximum,
            // so a 64-stack item holds at most 8.
            return 8;
        }

        @Override
        protected void onContentsChanged(int slot) {
            // Every insert, extract or set on the slot marks the entity for saving.
            WheelBarrowBE.this.setChanged();
        }
    };

    private boolean ticking;
    private int ticks;

    public WheelBarrowBE(BlockPos pos, BlockState state) {
        super(BlockEntitySetup.WHEEL_BARROW.get(), pos, state);
    }

    /**
     * Resets ticks to 0, so calling it again mid-countdown restarts the full wait.
     */
    public void startTicking() {
        this.ticking = true;
        this.ticks = 0;
        this.setChanged();
    }

    public void tickServer() {
        // The pre-increment counts only while ticking. After startTicking, the 1200th call raises
        // ticks to 1200, fails the test and composts.
        if (!this.ticking || ++this.ticks < COMPOST_TICKS) {
            return;
        }
        // Cleared first so later ticks return at once; ticks stays at 1200 until the next
        // startTicking.
        this.ticking = false;
        this.inventory.setStackInSlot(0, ItemStack.EMPTY);
        // Dropped at the block's horizontal centre, one block above its base.
        Containers.dropItemStack(this.level, this.worldPosition.getX() + 0.5, this.worldPosition.getY() + 1.0, this.worldPosition.getZ() + 0.5, new ItemStack(BlockSetup.WET_COMPOST.get()));
        // UPDATE_ALL sends the emptied LEVEL to clients and neighbours.
        this.level.setBlock(this.worldPosition, this.getBlockState().setValue(WheelBarrowBlock.LEVEL, 0), Block.UPDATE_ALL);
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.put("inv", this.inventory.serializeNBT(registries));
        tag.putBoolean("Ticking", this.ticking);
        tag.putInt("Ticks", this.ticks);
    }

    /**
     * Public, because the block restores a placed barrow's load from its item with it.
     */
    @Override
    public void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // Without "inv" the current slot contents are kept.
        if (tag.contains("inv")) {
            this.inventory.deserializeNBT(registries, tag.getCompound("inv"));
        }
        // Missing keys read as false and 0, so such a tag leaves the barrow idle.
        this.ticking = tag.getBoolean("Ticking");
        this.ticks = tag.getInt("Ticks");
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        // Includes the flag and count, so clients see the countdown state as well as the load.
        CompoundTag tag = new CompoundTag();
        this.saveAdditional(tag, registries);
        return tag;
    }

    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }
}
