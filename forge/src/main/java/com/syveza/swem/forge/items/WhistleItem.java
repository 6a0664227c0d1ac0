/*
 * Implements a whistle tied to one SWEM horse through a "Bound" compound on the stack. Using it on
 * a horse the player owns (m_6880_) writes the horse's UUID and serialized name into that
 * compound. The per-tick hook m_6883_ refreshes the name on the server, and the tooltip shows the
 * name and any saved home. Ending a use (m_5551_) calls the horse with a gait chosen from how long
 * the whistle was held. Using it while m_6144_ holds on a block (m_6225_) adds a "Home" entry and
 * sets the horse's home. getBoundHorse casts the level to ServerLevel, so its callers run it only
 * on the server side.
 */
package com.syveza.swem.forge.items;

import com.syveza.swem.forge.entities.horse.SWEMHorseEntityBase;
import com.syveza.swem.forge.registry.ParticleSetup;

import java.util.List;
import java.util.Objects;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

import oshi.util.tuples.Pair;

public class WhistleItem extends Item {
    public WhistleItem()
    {
        super(new Properties()
            .m_41487_(1)
        );
    }

    @Override
    public void m_6883_(ItemStack pStack, Level pLevel, Entity pEntity, int pSlotId, boolean pIsSelected) {

        // The UUID lookup m_8791_ exists only on ServerLevel, so other levels skip the refresh.
        if (pLevel instanceof ServerLevel level) {

            CompoundTag boundTag = pStack.m_41737_("Bound");
            if (boundTag == null) { return; }

            UUID horseId = boundTag.m_128342_("HorseId");
            // If no SWEM horse is found for HorseId, the stored name stays as it was last written.
            if (!(level.m_8791_(horseId) instanceof SWEMHorseEntityBase horse)) { return; }

            // Update bindTag with latest horse name
            boundTag.m_128359_("HorseName", Component.Serializer.m_130703_(horse.m_7755_()));
        }
    }

    @Override
    public UseAnim m_6164_(ItemStack pStack) {
        return UseAnim.BOW;
    }

    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int remainder) {
        // This runs only when level.m_5776_() is false, because getBoundHorse below casts the
        // level to ServerLevel.
        if (level.m_5776_()) return;

        if (entity instanceof Player player) {
            // The bound flag in getA is ignored here. An unbound whistle, a horse that was not
            // found and a player who is not the owner all return without any message.
            Pair<Boolean, SWEMHorseEntityBase> bind = getBoundHorse(level, stack);
            SWEMHorseEntityBase horse = bind.getB();

            if (horse != null && horse.isOwner(player)) {
                // Check distance
                if (!horse.m_20183_().m_123314_(player.m_20183_(), 100)) return;

                // Elapsed time is the 40-tick duration minus the remainder ticks left. For
                // example, remainder 15 gives 25, which getWhistleSpeed maps to CANTER.
                horse.onPlayerWhistle(player, getWhistleSpeed(this.m_8105_(stack)-remainder));
                // Only a call that passed the owner and 100-block checks reaches this call and the
                // particles.
                player.m_36335_().m_41524_(this, 40);
                ((ServerLevel) level).m_8767_(ParticleSetup.YAY.get(), horse.m_20185_(), horse.m_20186_(), horse.m_20189_(), 20, 0, 0, 0, 0);
            }
        }

    }

    /**
     * Exactly 40 (the full duration) gives CANTER_EXT, 21 to 39 gives CANTER, and 20 or less gives
     * TROT.
     */
    public SWEMHorseEntityBase.Gait getWhistleSpeed(int whistleTime) {
        if (whistleTime == 40) return SWEMHorseEntityBase.Gait.CANTER_EXT;
        if (whistleTime > 20) return SWEMHorseEntityBase.Gait.CANTER;
        return SWEMHorseEntityBase.Gait.TROT;
    }

    @Override
    public int m_8105_(ItemStack pStack) {
        // whistleTime is measured against this 40. Changing it alone would break the hardcoded 40
        // test in getWhistleSpeed.
        return 40;
    }

    @Override
    public ItemStack m_5922_(ItemStack pStack, Level pLevel, LivingEntity pLivingEntity) {
        pLivingEntity.m_21253_();
        // The same stack is returned, so finishing a use neither consumes nor replaces the
        // whistle.
        return pStack;
    }

    @Override
    public InteractionResult m_6225_(UseOnContext pContext) {
        final Player player = pContext.m_43723_();
        final ItemStack stack = pContext.m_43722_();
        final Level level = pContext.m_43725_();

        // Unless player.m_6144_() holds, the block interaction returns PASS and no home is set.
        if (!player.m_6144_()) {
            return InteractionResult.PASS;
        }

        // When m_5776_ is true, SUCCESS is reported without touching the tag. Everything below,
        // including getBoundHorse's ServerLevel cast, runs only otherwise.
        if (level.m_5776_()) {
            return InteractionResult.SUCCESS;
        }

        Pair<Boolean, SWEMHorseEntityBase> bind = getBoundHorse(level, stack);

        // getA is false only when the stack has no Bound tag. A bound horse that cannot be found
        // is handled by the range check below.
        if (!bind.getA()) {
            player.m_213846_(Component.m_237113_("Whistle is not bound to a SWEM Horse"));
            return InteractionResult.FAIL;
        }

        SWEMHorseEntityBase horse = bind.getB();
        // The name comes from the tag, so it is whatever binding or the last m_6883_ refresh
        // stored.
        Component horseName = getBoundHorseName(level, stack);

        // Check horse within 100 block distance
        if (horse == null || !horse.m_20183_().m_123314_(player.m_20183_(), 100)) {
            // This message covers both a horse missing from this level and one more than 100
            // blocks away.
            player.m_213846_(Component.m_237119_().m_7220_(horseName).m_7220_(Component.m_237113_(" did not hear the whistle.")));
            return InteractionResult.FAIL;
        }


        final BlockPos markedHome = pContext.m_8083_().m_121945_(pContext.m_43719_());
        player.m_213846_(Component.m_237113_("You have marked a new home for ").m_7220_(horseName));

        if (!level.m_5776_()) {
            // Set horse home
            horse.setHome(pContext.m_43725_(), markedHome);
        }

        // Update bindTag
        CompoundTag tag = stack.m_41737_("Bound");
        // Bound is known to exist here because getA was true. The home is stored as a dimension id
        // string plus the encoded position, replacing any earlier home, under the keys the tooltip
        // reads.
        CompoundTag homeTag = new CompoundTag();
        homeTag.m_128359_("Dimension", level.m_46472_().m_135782_().toString());
        homeTag.m_128365_("Pos", NbtUtils.m_129224_(markedHome));
        tag.m_128365_("Home", homeTag);

        return InteractionResult.m_19078_(level.m_5776_());
    }

    /**
     * getA reports whether a Bound tag exists. getB is the UUID lookup result and is null when no
     * entity matches. The ServerLevel cast requires a server-side level.
     */
    public static Pair<Boolean, SWEMHorseEntityBase> getBoundHorse(Level level, ItemStack stack) {
        CompoundTag boundTag = stack.m_41737_("Bound");
        if (boundTag == null) { return new Pair<>(false, null); }

        UUID horseId = boundTag.m_128342_("HorseId");

        return new Pair<>(true, ((SWEMHorseEntityBase) ((ServerLevel) level).m_8791_(horseId)));
    }

    public static Component getBoundHorseName(Level level, ItemStack stack) {
        CompoundTag boundTag = stack.m_41737_("Bound");
        // A null return means the stack is unbound. m_6225_ calls this only after confirming a
        // binding.
        if (boundTag == null) { return null; }

        return Component.Serializer.m_130701_(boundTag.m_128461_("HorseName"));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // Every use starts m_6672_ on the hand whether or not the whistle is bound. Binding and
        // range are checked only when the use ends in m_5551_.
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(stack);
    }

    @Override
    public InteractionResult m_6880_(ItemStack stack, Player playerIn, LivingEntity target, InteractionHand hand) {
        if (target instanceof SWEMHorseEntityBase horse) {
            if (playerIn.m_9236_().m_5776_()) {
                return InteractionResult.SUCCESS;
            } else {

                // Only the owner may bind the whistle
                UUID horseOwnerId = horse.m_21805_();
                UUID playerId = playerIn.m_20148_();
                // The player's id is compared with the horse's owner id. A horse with a null owner
                // id never matches, so it cannot be bound.
                if (!Objects.equals(playerId, horseOwnerId)) {
                    playerIn.m_213846_(Component.m_237113_("You are not the owner."));
                    return InteractionResult.FAIL;
                }

                CompoundTag boundTag = new CompoundTag();
                boundTag.m_128362_("HorseId", horse.m_20148_());
                boundTag.m_128359_("HorseName", Component.Serializer.m_130703_(horse.m_7755_()));
                // Rebinding replaces the whole Bound compound, so a previously saved Home is
                // dropped.
                stack.m_41700_("Bound", boundTag);
            }

            return InteractionResult.m_19078_(playerIn.m_9236_().m_5776_());
        }

        return InteractionResult.PASS;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag isAdvanced) {
        CompoundTag boundTag = stack.m_41737_("Bound");
        if (boundTag == null) { return; }

        tooltip.add(Component.m_237113_("Bound to ").m_7220_(Component.Serializer.m_130701_(boundTag.m_128461_("HorseName"))).m_130940_(ChatFormatting.GRAY));

        CompoundTag homeTag = boundTag.m_128469_("Home");
        // Home lines appear only with a non-null level and an existing Home key.
        if (level == null || !boundTag.m_128441_("Home")) { return ; }

        ResourceLocation dimension = new ResourceLocation(homeTag.m_128461_("Dimension"));
        BlockPos pos = NbtUtils.m_129239_(homeTag.m_128469_("Pos"));

        tooltip.add(Component.m_237113_("Home").m_130940_(ChatFormatting.GOLD).m_130940_(ChatFormatting.BOLD));
        tooltip.add(Component.m_237113_("Dimension: ").m_7220_(Component.m_237113_(dimension.toString())));
        tooltip.add(Component.m_237113_("Position: ").m_7220_(Component.m_237113_(pos.toString())));
    }
}
