/*
 * Stores scoop feed for a grain bin as a one-item template plus a count of scoops, capped at 12.
 * putFeed adds one scoop of the matching kind, and removeFeed hands back a copy of the template
 * and clears it when the count reaches zero. Each change goes through sync, which marks the entity
 * changed and pushes a block update from the server. The template and count are saved as Feed and
 * Amount, and the same data is sent to clients through the update tag and packet.
 */
package com.syveza.swem.forge.tileentity;

import com.syveza.swem.forge.items.ScoopFeedItem;
import com.syveza.swem.registry.BlockEntitySetup;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Holds up to 12 scoops of one kind of scoop feed: feed is a one-item template, amount the number
 * of scoops.
 */
public class GrainBinBE extends BlockEntity {

    /**
     * Empty whenever amount is 0; otherwise a single-item copy that stands for the stored kind.
     */
    private ItemStack feed = ItemStack.f_41583_;
    private int amount;

    public GrainBinBE(BlockPos pos, BlockState state) {
        super(BlockEntitySetup.GRAIN_BIN_BLOCK_ENTITY.get(), pos, state);
    }

    public ItemStack getFeedInBin() {
        return this.feed;
    }

    public int getFeedAmount() {
        return this.amount;
    }

    public boolean isEmpty() {
        return this.amount == 0;
    }

    /**
     * Takes one scoop of the bin's kind (any kind while empty); creative players keep theirs.
     */
    public boolean putFeed(Player player, ItemStack stack) {
        // Refused when the bin already holds 12, the item is not scoop feed, or the bin holds a
        // different kind. For example, a bin holding 5 scoops of kind A refuses kind B and accepts
        // a sixth A.
        if (this.amount == 12 || !(stack.m_41720_() instanceof ScoopFeedItem) || !(this.feed.m_41619_() || ItemStack.m_41656_(this.feed, stack))) {
            return false;
        }
        if (this.feed.m_41619_()) {
            // The template is a copy trimmed to one item, so shrinking the player's stack later
            // does not change it.
            this.feed = stack.m_41777_();
            this.feed.m_41764_(1);
        }
        this.amount++;
        if (!player.m_7500_()) {
            stack.m_41774_(1);
        }
        this.sync();
        return true;
    }

    /**
     * One scoop out, or an empty stack from an empty bin.
     */
    public ItemStack removeFeed() {
        if (this.amount == 0) {
            return ItemStack.f_41583_;
        }
        // A copy, so the caller can use or change it without touching the template.
        ItemStack scoop = this.feed.m_41777_();
        // Pre-decrement: with amount 1 it becomes 0 and the template is cleared, which keeps the
        // empty-bin rule.
        if (--this.amount == 0) {
            this.feed = ItemStack.f_41583_;
        }
        this.sync();
        return scoop;
    }

    private void sync() {
        // Only the server marks and broadcasts. With no level yet, or on the client, the change
        // stays local.
        if (this.f_58857_ == null || this.f_58857_.m_5776_()) {
            return;
        }
        this.m_6596_();
        this.f_58857_.m_7260_(this.f_58858_, this.m_58900_(), this.m_58900_(), 3);
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128365_("Feed", this.feed.m_41739_(new CompoundTag()));
        tag.m_128405_("Amount", this.amount);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // A missing Feed reads as an empty compound and so as an empty stack; a missing Amount
        // reads as 0.
        this.feed = ItemStack.m_41712_(tag.m_128469_("Feed"));
        this.amount = tag.m_128451_("Amount");
    }

    @Override
    public CompoundTag m_5995_() {
        CompoundTag tag = new CompoundTag();
        this.m_183515_(tag);
        return tag;
    }

    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }
}
