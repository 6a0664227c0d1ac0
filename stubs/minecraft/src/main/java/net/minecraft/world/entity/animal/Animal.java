// Stand-in for Minecraft's Animal: food, love mode and breeding.
package net.minecraft.world.entity.animal;

import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public abstract class Animal extends AgeableMob {
    private int inLove;
    @Nullable private UUID loveCause;

    protected Animal(EntityType<? extends Animal> type, Level level) { super(type, level); }

    /**
     * Always true; Minecraft needs a block animals may spawn on below and enough light.
     */
    public static boolean checkAnimalSpawnRules(EntityType<? extends Animal> type, LevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) { return true; }
    public static boolean m_218104_(EntityType<? extends Animal> type, LevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) { return checkAnimalSpawnRules(type, level, spawnType, pos, random); }

    public boolean isFood(ItemStack stack) { return m_6898_(stack); }
    public boolean m_6898_(ItemStack stack) { return false; }
    public boolean canFallInLove() { return inLove <= 0; }
    public void setInLove(@Nullable Player player) { m_27595_(player); }
    /**
     * Unlike Minecraft, no event is broadcast to show love hearts.
     */
    public void m_27595_(@Nullable Player player) { inLove = 600; if (player != null) loveCause = player.getUUID(); }
    public boolean isInLove() { return m_27593_(); }
    public boolean m_27593_() { return inLove > 0; }
    public int getInLoveTime() { return inLove; }
    public void setInLoveTime(int t) { inLove = t; }
    public void resetLove() { inLove = 0; }
    @Nullable public ServerPlayer getLoveCause() {
        if (loveCause == null || level() == null) return null;
        return level().getPlayerByUUID(loveCause) instanceof ServerPlayer sp ? sp : null;
    }
    public boolean canMate(Animal other) { return m_7848_(other); }
    public boolean m_7848_(Animal other) { return other != this && other.getClass() == getClass() && isInLove() && other.isInLove(); }
    /**
     * Minecraft also credits the love cause with statistics and drops experience; this stub does
     * neither.
     */
    public void spawnChildFromBreeding(ServerLevel level, Animal partner) {
        AgeableMob child = getBreedOffspring(level, partner);
        if (child == null) return;
        child.setBaby(true);
        child.moveTo(getX(), getY(), getZ(), 0.0F, 0.0F);
        setAge(6000); partner.setAge(6000);
        resetLove(); partner.resetLove();
        level.addFreshEntity(child);
    }
    @Override public boolean canBreed() { return true; }

    @Override protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (isFood(stack)) {
            if (!level().isClientSide() && getAge() == 0 && canFallInLove()) { usePlayerItem(player, hand, stack); setInLove(player); return InteractionResult.SUCCESS; }
            if (isBaby()) { usePlayerItem(player, hand, stack); ageUp((int) (-getAge() / 20 * 0.1F)); return InteractionResult.sidedSuccess(level().isClientSide()); }
            if (level().isClientSide()) return InteractionResult.CONSUME;
        }
        return super.m_6071_(player, hand);
    }
    protected void usePlayerItem(Player player, InteractionHand hand, ItemStack stack) { if (!player.getAbilities().instabuild) stack.shrink(1); }

    @Override public void m_8107_() { super.m_8107_(); if (getAge() != 0) inLove = 0; if (inLove > 0) inLove--; }

    @Override protected void m_7380_(CompoundTag tag) { super.m_7380_(tag); tag.putInt("InLove", inLove); if (loveCause != null) tag.putUUID("LoveCause", loveCause); }
    @Override protected void m_7378_(CompoundTag tag) { super.m_7378_(tag); inLove = tag.getInt("InLove"); loveCause = tag.hasUUID("LoveCause") ? tag.getUUID("LoveCause") : null; }
}
