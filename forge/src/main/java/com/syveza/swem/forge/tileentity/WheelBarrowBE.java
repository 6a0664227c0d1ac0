/*
 * Holds items in one slot capped at 8 and runs a composting countdown on the server. startTicking
 * arms the countdown and resets the counter. Each later tickServer call counts up, and on the
 * COMPOST_TICKS-th call it empties the slot, drops one wet compost above the block and sets the
 * block's LEVEL to 0. The slot contents, the ticking flag and the counter are all saved and
 * loaded, so a countdown in progress resumes from its stored count after reload.
 */
package com.syveza.swem.forge.tileentity;

import com.syveza.swem.forge.blocks.WheelBarrowBlock;
import com.syveza.swem.forge.registry.BlockSetup;
import com.syveza.swem.registry.BlockEntitySetup;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.Containers;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.items.ItemStackHandler;

/**
 * Collects up to 8 layers of soiled shavings. Once full it composts them: after COMPOST_TICKS the
 * load is tipped out as one wet compost and the barrow is empty again.
 */
public class WheelBarrowBE extends BlockEntity {

    /**
     * Number of tickServer calls between startTicking and the compost drop.
     */
    private static final int COMPOST_TICKS = 1200;

    public final ItemStackHandler itemHandler = new ItemStackHandler(1) {
        @Override
        public int getSlotLimit(int slot) {
            // The same cap of 8 applies to any slot index; with one slot, it caps the whole
            // barrow.
            return 8;
        }

        @Override
        protected void onContentsChanged(int slot) {
            WheelBarrowBE.this.m_6596_();
        }
    };

    private boolean ticking;
    private int ticks;

    public WheelBarrowBE(BlockPos pos, BlockState state) {
        super(BlockEntitySetup.WHEEL_BARROW.get(), pos, state);
    }

    public void startTicking() {
        this.ticking = true;
        // Resetting here means calling startTicking again mid-countdown restarts the full wait.
        this.ticks = 0;
        this.m_6596_();
    }

    public void tickServer() {
        // The counter advances only while ticking; the pre-increment makes the 1200th call fall
        // through, since ticks goes from 1199 to 1200, which is not below COMPOST_TICKS.
        if (!this.ticking || ++this.ticks < COMPOST_TICKS) {
            return;
        }
        // Turned off first, so later calls return at once until startTicking arms it again.
        this.ticking = false;
        this.itemHandler.setStackInSlot(0, ItemStack.f_41583_);
        // One wet compost is dropped at the centre of the block's x and z, one block above its y.
        Containers.m_18992_(this.f_58857_, this.f_58858_.m_123341_() + 0.5D, this.f_58858_.m_123342_() + 1.0D, this.f_58858_.m_123343_() + 0.5D, new ItemStack(BlockSetup.WET_COMPOST.get()));
        this.f_58857_.m_7731_(this.f_58858_, this.m_58900_().m_61124_(WheelBarrowBlock.LEVEL, 0), 3);
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128365_("inv", this.itemHandler.serializeNBT());
        // The flag and the count are saved so a countdown survives a reload.
        tag.m_128379_("Ticking", this.ticking);
        tag.m_128405_("Ticks", this.ticks);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        if (tag.m_128441_("inv")) {
            this.itemHandler.deserializeNBT(tag.m_128469_("inv"));
        }
        // A tag without these keys reads as false and 0, which leaves the barrow idle.
        this.ticking = tag.m_128471_("Ticking");
        this.ticks = tag.m_128451_("Ticks");
    }

    @Override
    public CompoundTag m_5995_() {
        // Carries inv, Ticking and Ticks, the same keys as the saved data.
        CompoundTag tag = new CompoundTag();
        this.m_183515_(tag);
        return tag;
    }

    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }
}
