/*
 * Keeps a single whistle bound to one horse per player and uses it to toggle the ridden horse's
 * home or to call the bound horse at a chosen gait. While the stack is held on the server, its
 * "Bound" tag gets the live horse's current name, which getBoundHorseName later reads back.
 * Hitting a horse runs tryBindingHorse against the shared HorseWhistleBinding store.
 * Right-clicking while riding runs tryHomeWhistle. Otherwise the use starts, and on release the
 * held time is turned into a gait and passed to HorseWhistleBinding.handleWhistle.
 */
package com.syveza.swem.items;

import com.syveza.swem.data.world.whistle.HorseWhistleBinding;
import com.syveza.swem.entities.horse.SWEMHorseEntityBase;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

public class WhistleItem extends Item {

    public WhistleItem() {
        super(new Properties().m_41487_(1));
    }

    @Override
    public void m_6883_(ItemStack stack, Level pLevel, Entity entity, int slot, boolean isSelected) {
        // Works only on a server level, and only for stacks that already carry a "Bound" compound;
        // the name is refreshed on every call.
        if (pLevel instanceof ServerLevel level) {
            CompoundTag boundTag = stack.m_41737_("Bound");
            if (boundTag == null) {
                return;
            }
            UUID horseId = boundTag.m_128342_("HorseId");
            // If the UUID does not resolve to a loaded SWEM horse in this level, the stored name
            // is left as it was, so the last known name stays visible.
            if (level.m_8791_(horseId) instanceof SWEMHorseEntityBase horse) {
                // The name is stored as serialized JSON text so getBoundHorseName can turn it back
                // into a Component.
                boundTag.m_128359_("HorseName", Component.Serializer.m_130703_(horse.m_7755_()));
            }
        }
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player player, InteractionHand hand) {
        ItemStack held = player.m_21120_(hand);

        // Right click while mounted: set the home location if not set, else clear it.
        Entity mount = player.m_20202_();
        // A rider with access to their mount gets the home toggle and returns at once, so no use
        // starts; a rider without access falls through to a normal whistle use.
        if (mount instanceof SWEMHorseEntityBase horse) {
            if (tryHomeWhistle(horse, player)) {
                return InteractionResultHolder.m_19092_(held, pLevel.m_5776_());
            }
        }

        // Starting the use is what leads to m_5551_, which receives the ticks still remaining when
        // the player lets go.
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(held);
    }

    @Override
    public InteractionResult m_6880_(ItemStack pStack, Player pPlayer, LivingEntity pTarget, InteractionHand pHand) {
        if (!(pTarget instanceof SWEMHorseEntityBase horse)) {
            return InteractionResult.PASS;
        }

        // The client reports success right away; binding runs only on the server, which is also
        // why the cast to ServerPlayer below holds.
        if (pPlayer.m_9236_().m_5776_()) {
            return InteractionResult.SUCCESS;
        }

        ServerPlayer player = (ServerPlayer) pPlayer;

        if (tryBindingHorse(horse, player)) {
            return InteractionResult.CONSUME;
        } else {
            return InteractionResult.FAIL;
        }
    }

    @Override
    public void m_5551_(ItemStack pStack, Level pLevel, LivingEntity pEntity, int pRemainder) {
        if (pLevel.m_5776_()) {
            return;
        }

        if (pEntity instanceof Player player) {
            // Held time is the 40-tick use duration minus the ticks remaining; for example,
            // releasing with 15 left gives 25 and so CANTER.
            SWEMHorseEntityBase.Gait speed = this.getWhistleSpeed(this.m_8105_(pStack) - pRemainder);

            ServerLevel level = (ServerLevel) pLevel;

            // The 40-tick cooldown is applied only when the binding store reports that the whistle
            // was handled.
            if (HorseWhistleBinding.get(level).handleWhistle(player, speed))
                player.m_36335_().m_41524_(this, 40);

        }
    }

    /**
     * A hold of 40 maps to CANTER_EXT, 21 to 39 maps to CANTER, and 20 or less maps to TROT; with
     * a 40-tick duration, 40 is reached only when no ticks remain.
     */
    public SWEMHorseEntityBase.Gait getWhistleSpeed(int whistleTime) {
        if (whistleTime == 40) { // Canter Ext
            return SWEMHorseEntityBase.Gait.CANTER_EXT;
        } else if (whistleTime > 20) { // Canter
            return SWEMHorseEntityBase.Gait.CANTER;
        } else { // Trot
            return SWEMHorseEntityBase.Gait.TROT;
        }
    }

    @Override
    public int m_8105_(ItemStack pStack) {
        // Matches the CANTER_EXT threshold in getWhistleSpeed, so the fastest gait needs the full
        // hold.
        return 40;
    }

    @Override
    public ItemStack m_5922_(ItemStack pStack, Level pLevel, LivingEntity pLivingEntity) {
        pLivingEntity.m_21253_();
        // The stack is returned unchanged, so finishing a use never uses up the whistle.
        return pStack;
    }

    /**
     * Returns false only when access is denied. If the horse has a home it is cleared; if not, the
     * home is set to the horse's current level and block position.
     */
    public static boolean tryHomeWhistle(SWEMHorseEntityBase horse, Player player) {
        if (!horse.canAccessHorse(player)) {
            return false;
        }
        if (horse.hasHome()) {
            horse.clearHome();
            player.m_5661_(Component.m_237110_("swem.horse.whistle.home.clear", horse.m_5446_()), true);
        } else {
            // The coordinates are formatted as "x, y, z" for the chat message before setHome is
            // called.
            String posText = String.format("%d, %d, %d", horse.m_20183_().m_123341_(), horse.m_20183_().m_123342_(), horse.m_20183_().m_123343_());
            horse.setHome(horse.m_9236_(), horse.m_20183_());
            player.m_5661_(Component.m_237110_("swem.horse.whistle.home.set", horse.m_5446_(), posText), true);
        }
        return true;
    }

    /**
     * The checks run in order: tamed, then access, then whether the horse is already bound (to
     * this player or to another), then any binding the player already has is replaced. Returns
     * true only when a new binding is made.
     */
    public static boolean tryBindingHorse(SWEMHorseEntityBase horse, ServerPlayer player) {
        if (!horse.m_30614_()) {
            player.m_5661_(Component.m_237115_("swem.horse.whistle.not_tamed"), true);
            return false;
        }

        if (!horse.canAccessHorse(player)) {
            player.m_5661_(Component.m_237115_("swem.horse.whistle.no_access"), true);
            return false;
        }

        // The store comes from the server's m_129783_ level, so the player's current dimension
        // does not change which store is used.
        HorseWhistleBinding whistleBinding = HorseWhistleBinding.get(player.f_8924_.m_129783_());

        UUID horseId = horse.m_20148_();
        UUID playerId = player.m_20148_();

        HorseWhistleBinding.HorseData currentHorseOwner = whistleBinding.getByHorse(horseId);
        if (currentHorseOwner != null) {
            // A horse bound to this same player or to another player both fail; only the message
            // differs.
            if (whistleBinding.getBoundPlayerId(horseId).equals(playerId)) {
                player.m_5661_(Component.m_237110_("swem.horse.whistle.already_bound_to_horse", horse.m_7755_().getString()), true);
                return false;
            }
            player.m_5661_(Component.m_237115_("swem.horse.whistle.horse_bound_to_other_player"), true);
            return false;
        }


        // Check if the player is already bound to another horse, if so change bound horse.
        HorseWhistleBinding.HorseData currentBoundHorse = whistleBinding.getByPlayer(playerId);
        if (currentBoundHorse != null) {
            Component oldHorseName = currentBoundHorse.horseName;
            player.f_8924_.m_129880_(currentBoundHorse.dimension).m_8791_(currentBoundHorse.horseUUID);
            // The old binding is removed before the new one is added, so the player ends up with a
            // single bound horse.
            whistleBinding.unbindPlayerHorse(playerId);
            whistleBinding.bindHorseToPlayer(player, horse);
            // The message names the new horse and uses the name saved in the old binding record.
            player.m_5661_(Component.m_237110_("swem.horse.whistle.unbound_from_previous_horse", horse.m_5446_(), oldHorseName), true);
            return true;
        }

        whistleBinding.bindHorseToPlayer(player, horse);

        player.m_5661_(Component.m_237110_("swem.horse.whistle.bound_to_horse", horse.m_7755_().getString()), true);
        return true;

    }

    @Override
    public UseAnim m_6164_(ItemStack pStack) {
        return UseAnim.BOW;
    }

    /**
     * Returns null for a stack that was never bound; otherwise it deserializes the name written by
     * the inventory tick.
     */
    public static Component getBoundHorseName(Level level, ItemStack stack) {
        CompoundTag boundTag = stack.m_41737_("Bound");
        if (boundTag == null) {
            return null;
        }

        return Component.Serializer.m_130701_(boundTag.m_128461_("HorseName"));
    }
}
