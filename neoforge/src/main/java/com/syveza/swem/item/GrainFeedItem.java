/*
 * Grain feed items carry the texture used to render them as feed and a link to their matching
 * scoop feed item, and cannot be enchanted. UnopenedGrainFeed is a separate item, stacking to 16,
 * that when used on the server turns one unopened bag into one item of its configured feed. If the
 * inventory has no room, the feed is dropped at the player instead.
 */
package com.syveza.swem.item;

import com.syveza.swem.client.render.IFeedRenderer;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;

public class GrainFeedItem extends Item implements IFeedRenderer {

    /**
     * The scoop feed item paired with this grain feed, public for other code to look up.
     */
    public final ScoopFeedItem scoopItem;
    /**
     * Returned through getFeedTexture for IFeedRenderer.
     */
    private final ResourceLocation feedTexture;

    public GrainFeedItem(ScoopFeedItem scoopItem, ResourceLocation feedTexture, Properties item) {
        super(item);
        this.scoopItem = scoopItem;
        this.feedTexture = feedTexture;
    }

    @Override
    public boolean isEnchantable(ItemStack pStack) {
        return false;
    }

    @Override
    public boolean supportsEnchantment(ItemStack stack, Holder<Enchantment> enchantment) {
        return false;
    }

    @Override
    public ResourceLocation getFeedTexture() {
        return feedTexture;
    }

    public static class UnopenedGrainFeed extends Item {

        private final Item sweetFeed;

        public UnopenedGrainFeed(Item sweetFeed) {
            // Properties are fixed here, so the stack size is 16 whatever the caller.
            super(new Properties().stacksTo(16));
            this.sweetFeed = sweetFeed;
        }

        @Override
        public InteractionResultHolder<ItemStack> use(Level pLevel, Player pPlayer, InteractionHand pHand) {
            if (!pLevel.isClientSide) {
                // One bag is removed before the feed is handed over; if addItem cannot fit the new
                // stack it is dropped in the world, so the feed ends up either in the inventory or
                // on the ground.
                pPlayer.getItemInHand(pHand).shrink(1);
                ItemStack sweetFeed = new ItemStack(this.sweetFeed);
                if (!pPlayer.addItem(sweetFeed)) {
                    pPlayer.drop(sweetFeed, false);
                }
            }
            // Returns the base Item result; the conversion above runs only on the server, and the
            // client sees it through the inventory sync.
            return super.use(pLevel, pPlayer, pHand);
        }

        @Override
        public boolean isEnchantable(ItemStack pStack) {
            return false;
        }

        @Override
        public boolean supportsEnchantment(ItemStack stack, Holder<Enchantment> enchantment) {
            return false;
        }
    }
}
