/*
 * Whistle bound to one owned horse, with all of its state kept in the WHISTLE_DATA component
 * (horse UUID, horse name, optional home). Right-clicking an owned horse writes that data.
 * inventoryTick keeps the stored name matching the horse's current name while the horse is found
 * in the holder's level. A normal use starts a hold of up to 40 ticks; on release, releaseUsing
 * turns the hold length into a gait and calls the horse if it is within 100 blocks. Sneak-using on
 * a block instead marks the block in front of the clicked face as the horse's home.
 */
package com.syveza.swem.item;

import com.syveza.swem.entity.horse.AbstractSwemHorse;
import com.syveza.swem.setup.DataComponentSetup;
import com.syveza.swem.setup.ParticleSetup;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.UUIDUtil;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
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

public class WhistleItem extends Item {

	public WhistleItem() {
		super(new Properties().stacksTo(1));
	}


	@Override
	public void inventoryTick(ItemStack stack, Level level, Entity entity, int slot, boolean isSelected) {
		// Skipped on the client and for unbound whistles.
		if (!(level instanceof ServerLevel serverLevel) || !stack.has(DataComponentSetup.WHISTLE_DATA)) {
			return;
		}

		WhistleData whistleData = stack.get(DataComponentSetup.WHISTLE_DATA);
		assert whistleData != null;
		// The UUID is looked up only in this server level. A horse in another dimension or not
		// loaded is not found, and the stored name then stays as it was.
		Entity horse = serverLevel.getEntity(whistleData.horseId());
		if (!(horse instanceof AbstractSwemHorse swemHorse)) {
			return;
		}

		// withName keeps the UUID and home, so only the name is refreshed.
		stack.set(DataComponentSetup.WHISTLE_DATA, whistleData.withName(swemHorse.getName()));
	}

	@Override
	public UseAnim getUseAnimation(ItemStack pStack) {
		// The holder shows the bow-drawing pose while the whistle is held.
		return UseAnim.BOW;
	}

	@Override
	public void releaseUsing(ItemStack stack, Level level, LivingEntity entity, int remainder) {
		if (level instanceof ServerLevel serverLevel) {

			// Only a player holding a bound whistle can call the horse
			if (!(entity instanceof Player player) || !stack.has(DataComponentSetup.WHISTLE_DATA)) {
				return;
			}

			WhistleData whistleData = stack.get(DataComponentSetup.WHISTLE_DATA);
			AbstractSwemHorse horse = (AbstractSwemHorse) serverLevel.getEntity(whistleData.horseId());

			if (horse == null || !horse.isOwner(player)) {
				return;
			}

			// closerThan compares squared distance, so the horse must be strictly less than 100
			// blocks from the player.
			if (!horse.blockPosition().closerThan(player.blockPosition(), 100)) {
				return;
			}

			// remainder is the number of ticks still left in the 40-tick use, so this is how long
			// the whistle was held. For example, releasing with 15 left gives 25, which maps to
			// CANTER.
			int whistleTime = this.getUseDuration(stack, entity) - remainder;
			horse.onPlayerWhistle(player, getWhistleSpeed(whistleTime));
			// The 40-tick cooldown is set only after a successful call; the early returns above
			// leave no cooldown.
			player.getCooldowns().addCooldown(this, 40);

			// Spawns 20 particles at the horse's position with zero spread and zero speed.
			serverLevel.sendParticles(ParticleSetup.YAY.get(), horse.getX(), horse.getY(), horse.getZ(), 20, 0, 0, 0, 0);
		}
	}

	/**
	 * Exactly 40 ticks, a full hold, gives CANTER_EXT. From 21 to 39 gives CANTER. 20 or less
	 * gives TROT, so 20 is TROT and 21 is CANTER.
	 */
	public AbstractSwemHorse.Gait getWhistleSpeed(int whistleTime) {
		if (whistleTime == 40) {
			return AbstractSwemHorse.Gait.CANTER_EXT;
		} else if (whistleTime > 20) {
			return AbstractSwemHorse.Gait.CANTER;
		}

		return AbstractSwemHorse.Gait.TROT;
	}

	@Override
	public int getUseDuration(ItemStack stack, LivingEntity entity) {
		return 40; // About 2 seconds.
	}

	@Override
	public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
		// A full hold ends here, and releasing the item sends it through releaseUsing with no
		// ticks left, so whistleTime is 40. The stack is returned unchanged, never consumed.
		entity.releaseUsingItem();
		return stack;
	}

	@Override
	public InteractionResult useOn(UseOnContext ctx) {
		var player = ctx.getPlayer();
		ItemStack stack = ctx.getItemInHand();

		// Without sneaking, the click passes, so the normal use path (use) starts the whistle
		// instead of marking a home.
		if (!player.isShiftKeyDown()) {
			return InteractionResult.PASS;
		}


		if (ctx.getLevel() instanceof ServerLevel level) {
			if (!stack.has(DataComponentSetup.WHISTLE_DATA)) {
				player.sendSystemMessage(Component.literal("Whistle is not bound to a SWEM Horse"));
				return InteractionResult.FAIL;
			}

			WhistleData whistleData = stack.get(DataComponentSetup.WHISTLE_DATA);
			AbstractSwemHorse horse = (AbstractSwemHorse) level.getEntity(whistleData.horseId());
			Component horseName = whistleData.horseName();

			if (horse == null || !horse.blockPosition().closerThan(player.blockPosition(), 100)) {
				player.sendSystemMessage(Component.empty().append(horseName).append(Component.literal(" did not hear the whistle.")));
				return InteractionResult.FAIL;
			}

			// The home is the block next to the clicked face; clicking the top of a block at y 64
			// marks y 65.
			GlobalPos markedHome = GlobalPos.of(level.dimension(), ctx.getClickedPos().relative(ctx.getClickedFace()));

			player.sendSystemMessage(Component.literal("You have marked a new home for ").append(horseName));
			if (!level.isClientSide()) {
				horse.setHome(markedHome);
			}
			// A copy of the home is kept on the stack so the tooltip can show it.
			stack.set(DataComponentSetup.WHISTLE_DATA, whistleData.withHome(markedHome));


			return InteractionResult.sidedSuccess(level.isClientSide());
		}

		// The client reports success without any checks; the server branch above decides the real
		// outcome.
		return InteractionResult.SUCCESS;
	}

	@Override
	public InteractionResultHolder<ItemStack> use(Level pLevel, Player player, InteractionHand hand) {
		ItemStack stack = player.getItemInHand(hand);

		// The hold starts with no checks. Binding, ownership and distance are only checked in
		// releaseUsing.
		player.startUsingItem(hand);

		return InteractionResultHolder.consume(stack);
	}

	// Use an item on an entity
	@Override
	public InteractionResult interactLivingEntity(ItemStack stack, Player playerIn, LivingEntity target, InteractionHand hand) {
		if (target instanceof AbstractSwemHorse horse) {

			// The client reports success straight away; the ownership check and binding happen
			// only on the server.
			if (playerIn.level().isClientSide()) {
				return InteractionResult.SUCCESS;
			}
			UUID horseOwnerId = horse.getOwnerUUID();
			UUID playerId = playerIn.getUUID();
			// Objects.equals also covers a horse with no owner UUID, which gets the not-owner
			// message.
			if (!Objects.equals(playerId, horseOwnerId)) {
				playerIn.sendSystemMessage(Component.literal("You are not the owner."));
				return InteractionResult.FAIL;
			}

			// Rebinding replaces the whole record, so any previously marked home is cleared.
			stack.set(DataComponentSetup.WHISTLE_DATA, new WhistleData(horse.getUUID(), horse.getName(), Optional.empty()));

			return InteractionResult.sidedSuccess(playerIn.level().isClientSide());
		}
		return InteractionResult.PASS;
	}

	@Override
	public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag isAdvanced) {
		if (!stack.has(DataComponentSetup.WHISTLE_DATA)) {
			return;
		}

		WhistleData whistleData = stack.get(DataComponentSetup.WHISTLE_DATA);
		assert whistleData != null;

		tooltip.add(Component.literal("Bound to ").append(whistleData.horseName()).withStyle(ChatFormatting.GRAY));
		// The home lines appear only after a home has been marked with a sneak-click.
		whistleData.home().ifPresent(home -> {
			tooltip.add(Component.literal("Home").withStyle(ChatFormatting.GOLD).withStyle(ChatFormatting.BOLD));
			tooltip.add(Component.literal("Dimension: ").append(Component.literal(home.dimension().toString())));
			BlockPos pos = home.pos();
			tooltip.add(Component.literal("Position: ").append(Component.literal("%s, %s, %s".formatted(pos.getX(), pos.getY(), pos.getZ()))));
		});
	}

	/**
	 * The value stored in WHISTLE_DATA. CODEC is the map form with required horse_id and
	 * horse_name and an optional home. STREAM_CODEC writes the same three fields in the same order
	 * for network sync.
	 */
	public record WhistleData(UUID horseId, Component horseName, Optional<GlobalPos> home) {
		public static final Codec<WhistleData> CODEC = RecordCodecBuilder.create(instance -> instance.group(
				UUIDUtil.CODEC.fieldOf("horse_id").forGetter(WhistleData::horseId),
				ComponentSerialization.CODEC.fieldOf("horse_name").forGetter(WhistleData::horseName),
				GlobalPos.CODEC.optionalFieldOf("home").forGetter(WhistleData::home)
		).apply(instance, WhistleData::new));
		public static final StreamCodec<RegistryFriendlyByteBuf, WhistleData> STREAM_CODEC = StreamCodec.composite(
				UUIDUtil.STREAM_CODEC, WhistleData::horseId,
				ComponentSerialization.STREAM_CODEC, WhistleData::horseName,
				ByteBufCodecs.optional(GlobalPos.STREAM_CODEC), WhistleData::home,
				WhistleData::new
		);

		/**
		 * Passing null produces an empty home, clearing it.
		 */
		public WhistleData withHome(@Nullable GlobalPos home) {
			return new WhistleData(horseId, horseName, Optional.ofNullable(home));
		}

		public WhistleData withName(Component name) {
			return new WhistleData(horseId, name, home);
		}
	}
}
