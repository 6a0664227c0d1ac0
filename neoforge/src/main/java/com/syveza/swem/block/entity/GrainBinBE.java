/*
 * Feed bin block entity that stores up to 12 scoops of one feed type as a template stack plus a
 * count. putFeed accepts a scoop item directly, or takes one scoop from a grain feed item by
 * adding durability damage to it. removeFeed returns a copy of the template one scoop at a time
 * and clears the bin when the count reaches zero. Each change on the server is saved and sent to
 * clients through a block update whose packet carries the same tag that saveAdditional writes.
 */
package com.syveza.swem.block.entity;

import com.syveza.swem.item.GrainFeedItem;
import com.syveza.swem.item.ScoopFeedItem;
import com.syveza.swem.setup.BlockEntitySetup;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class GrainBinBE extends BlockEntity {

    /**
     * Template for the stored feed. Only its item is saved; its count and components are not.
     */
    private ItemStack feed = ItemStack.EMPTY;
    /**
     * Number of scoops stored; putFeed refuses more once it reaches 12.
     */
    private int amount;

    public GrainBinBE(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    public GrainBinBE(BlockPos pos, BlockState state) {
        super(BlockEntitySetup.GRAIN_BIN_BLOCK_ENTITY.get(), pos, state);
    }

    public ItemStack getFeedInBin() {
        return this.feed;
    }

    public int getFeedAmount() {
        return this.amount;
    }

    public boolean putFeed(Player player, ItemStack stack) {
        // A full bin with 12 scoops refuses any item.
        if (this.amount == 12) {
            return false;
        }

        if (stack.getItem() instanceof ScoopFeedItem) {
            // A scoop of the same item as the template adds one scoop. An empty bin takes a
            // one-item copy of the stack. A scoop of a different feed is refused.
            if (ItemStack.isSameItem(this.feed, stack)) {
                this.amount++;
                syncToClient();
                if (!player.getAbilities().instabuild) {
                    stack.shrink(1);
                }
                return true;
            } else if (this.feed.isEmpty()) {
                this.feed = stack.copy();
                this.feed.setCount(1);
                this.amount++;
                syncToClient();
                if (!player.getAbilities().instabuild) {
                    stack.shrink(1);
                }

                return true;
            } else {
                return false;
            }

        } else if (stack.getItem() instanceof GrainFeedItem grainFeed && (this.feed.isEmpty() || this.feed.is(grainFeed.scoopItem))) {
            // Grain feed is accepted only into an empty bin or one that already holds its
            // scoopItem. Each use adds one scoop, and an empty bin takes that scoop item as its
            // template.
            this.amount++;
            if (feed.isEmpty()) {
                this.feed = new ItemStack(grainFeed.scoopItem);
            }
            syncToClient();
            // Durability acts as a use counter. If one more point of damage would reach the
            // maximum the item is consumed; otherwise damage rises by one. For example, with max
            // 10 and damage 9 the stack shrinks. Creative players keep the item unchanged, but the
            // bin still gains the scoop.
            if (stack.getDamageValue() + 1 == stack.getMaxDamage()) {
                if (!player.getAbilities().instabuild) {
                    stack.shrink(1);
                }
                return true;
            } else {
                if (!player.getAbilities().instabuild) {
                    stack.setDamageValue(stack.getDamageValue() + 1);
                }
                return true;
            }
        }

        return false;
    }

    public ItemStack removeFeed() {
        // An empty bin returns EMPTY and changes nothing.
        if (this.amount == 0) {
            return ItemStack.EMPTY;
        }

        this.amount--;
        syncToClient();

        // The copy is taken before emptyBin can clear the template, so the last scoop is still
        // returned.
        ItemStack scoop = this.feed.copy();

        if (this.amount == 0) {
            emptyBin();
        }

        return scoop;
    }

    private void emptyBin() {
        this.feed = ItemStack.EMPTY;
        this.amount = 0;
    }

    public boolean isEmpty() {
        return this.amount == 0;
    }

    private void syncToClient() {
        // Skipped when the entity has no level yet or runs on the client. On the server it marks
        // the entity changed and sends a block update so clients get the new tag.
        if (level == null || level.isClientSide()) {
            return;
        }

        this.setChanged();
        this.getLevel().sendBlockUpdated(this.getBlockPos(), this.getBlockState(), this.getBlockState(), Block.UPDATE_ALL);
    }

    @Override
    public void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        if (feed != null) {
            tag.putString("Feed", BuiltInRegistries.ITEM.getKey(feed.getItem()).toString());
            tag.putInt("Amount", this.amount);
        }
        super.saveAdditional(tag, registries);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        // Amount is read only together with Feed, and the feed is rebuilt as a fresh single item
        // from the saved registry key.
        if (tag.contains("Feed")) {
            this.feed = new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(tag.getString("Feed"))));
            this.amount = tag.getInt("Amount");
        }

        super.loadAdditional(tag, registries);
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        // The client update tag is exactly what saveAdditional writes, so clients learn both the
        // feed and the amount.
        CompoundTag tag = new CompoundTag();
        this.saveAdditional(tag, registries);
        return tag;
    }

    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        // The packet is built from getUpdateTag and is sent when syncToClient triggers a block
        // update.
        return ClientboundBlockEntityDataPacket.create(this);
    }
}
