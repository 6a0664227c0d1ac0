// Stand-in for Minecraft's AbstractHorse: a tameable, saddleable, rideable animal with an inventory.
package net.minecraft.world.entity.animal.horse;

import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PlayerRideableJumping;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractHorse extends Animal implements PlayerRideableJumping {
    protected SimpleContainer inventory = new SimpleContainer(2);
    @Nullable private UUID owner;
    private boolean tamed, jumping, eating;
    protected int temper;
    protected float playerJumpPendingScale;

    protected AbstractHorse(EntityType<? extends AbstractHorse> type, Level level) { super(type, level); }

    public boolean isTamed() { return tamed; }
    public boolean m_30614_() { return isTamed(); }
    public void setTamed(boolean tamed) { this.tamed = tamed; }
    public boolean tameWithName(Player player) { setOwnerUUID(player.getUUID()); setTamed(true); return true; }
    public boolean m_30637_(Player player) { return tameWithName(player); }
    @Nullable public UUID getOwnerUUID() { return owner; }
    @Nullable public UUID m_21805_() { return getOwnerUUID(); }
    public void setOwnerUUID(@Nullable UUID owner) { this.owner = owner; }
    @Nullable public LivingEntity getOwner() { return owner == null || level() == null ? null : level().getPlayerByUUID(owner); }
    public boolean isSaddleable() { return m_6741_(); }
    public boolean m_6741_() { return isAlive() && !isBaby() && isTamed(); }
    public boolean isSaddled() { return m_6254_(); }
    /**
     * Always false, unlike Minecraft's synced saddle flag, so no rider controls or jumps this
     * horse unless overridden.
     */
    public boolean m_6254_() { return false; }
    public boolean isJumping() { return jumping; }
    public void setIsJumping(boolean jumping) { this.jumping = jumping; }
    public void m_30655_(boolean jumping) { setIsJumping(jumping); }
    @Override public boolean m_7132_() { return isSaddled(); }
    // The rider's jump: a power of 90 or more is a full jump, less a part of one from 0.4 up.
    @Override public void m_7199_(int power) {
        if (isSaddled()) playerJumpPendingScale = power >= 90 ? 1.0F : 0.4F + 0.4F * Math.max(power, 0) / 90.0F;
    }
    // On the server the horse rears and sounds its jump; neither is drawn or heard here.
    @Override public void m_7888_(int power) {}
    public boolean canEatGrass() { return true; }
    protected void eating() { eating = true; }
    public boolean isEating() { return eating; }
    /**
     * Does nothing; Minecraft's makes the horse rear and play its angry sound.
     */
    public void makeMad() {}
    public int getTemper() { return temper; }
    /**
     * Does nothing; Minecraft's opens the horse inventory of a tamed horse.
     */
    public void openCustomInventoryScreen(Player player) {}
    public boolean isBodyArmorItem(ItemStack stack) { return false; }

    public InteractionResult fedFood(Player player, ItemStack stack) {
        boolean ate = handleEating(player, stack);
        if (ate && !player.getAbilities().instabuild) stack.shrink(1);
        return level().isClientSide() ? InteractionResult.CONSUME : (ate ? InteractionResult.SUCCESS : InteractionResult.PASS);
    }
    protected boolean handleEating(Player player, ItemStack stack) {
        // Heals 2 for any item while hurt; Minecraft's healing depends on the food, which can also
        // age a baby or add temper.
        if (getHealth() < getMaxHealth()) { heal(2.0F); eating(); return true; }
        return false;
    }
    @Override protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        if (isVehicle() || isBaby()) return super.m_6071_(player, hand);
        // Opens the screen on any horse; Minecraft requires a tamed one.
        if (player.isSecondaryUseActive()) { openCustomInventoryScreen(player); return InteractionResult.sidedSuccess(level().isClientSide()); }
        ItemStack stack = player.getItemInHand(hand);
        if (!stack.isEmpty()) { InteractionResult r = stack.interactLivingEntity(player, this, hand); if (r.consumesAction()) return r; }
        if (!level().isClientSide()) player.startRiding(this);
        return InteractionResult.sidedSuccess(level().isClientSide());
    }
    @Override public void m_5907_() { super.m_5907_(); for (int i = 0; i < inventory.getContainerSize(); i++) { ItemStack s = inventory.getItem(i); if (!s.isEmpty()) spawnAtLocation(s); } inventory.clearContent(); }
    @Nullable @Override public LivingEntity m_6688_() { return isSaddled() && getFirstPassenger() instanceof Player p ? p : null; }

    // Ridden: the horse faces where its rider looks (half the pitch), walks by the rider's input (sideways at half, backwards
    // at a quarter) at its movement speed.
    @Override protected Vec2 m_274391_(LivingEntity rider) { return new Vec2(rider.getXRot() * 0.5F, rider.getYRot()); }
    @Override protected Vec3 m_274460_(Player rider, Vec3 travelVector) {
        float forward = rider.zza;
        return new Vec3(rider.xxa * 0.5F, 0.0, forward <= 0.0F ? forward * 0.25F : forward);
    }
    @Override protected float m_245547_(Player rider) { return (float) getAttributeValue(Attributes.MOVEMENT_SPEED); }
    // Where the horse is moved here, on the ground it ends its last jump and makes the one its rider readied.
    @Override protected void m_274498_(Player rider, Vec3 travelVector) {
        super.m_274498_(rider, travelVector);
        if (!isControlledByLocalInstance() || !onGround()) return;
        setIsJumping(false);
        if (playerJumpPendingScale > 0.0F) executeRidersJump(playerJumpPendingScale, travelVector);
        playerJumpPendingScale = 0.0F;
    }
    // The jump: upwards at the horse's jump strength times the scale.
    protected void executeRidersJump(float scale, Vec3 travelVector) {
        Vec3 v = getDeltaMovement();
        // Only vertical; Minecraft also applies block jump factor and jump boost, and pushes
        // forward when the rider moves forward.
        setDeltaMovement(v.x, getAttributeValue(Attributes.JUMP_STRENGTH) * scale, v.z);
        setIsJumping(true);
    }

    protected void playGallopSound(SoundType soundType) {}
    @Nullable protected SoundEvent getAngrySound() { return null; }
    @Nullable protected SoundEvent getEatingSound() { return null; }

    @Override protected void m_7380_(CompoundTag tag) { super.m_7380_(tag); tag.putBoolean("Tame", tamed); tag.putInt("Temper", temper); if (owner != null) tag.putUUID("Owner", owner); }
    @Override protected void m_7378_(CompoundTag tag) { super.m_7378_(tag); tamed = tag.getBoolean("Tame"); temper = tag.getInt("Temper"); owner = tag.hasUUID("Owner") ? tag.getUUID("Owner") : null; }
}
