// Stand-in for Minecraft's LivingEntity: health, attributes, effects, equipment and hands.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

/**
 * Keeps health, attributes and effects in fields as the game's class does, but does far less with
 * them. Damage comes straight off health, many overridable methods return fixed defaults where the
 * game computes them or declares them abstract, and only health and hurt time are saved.
 */
public abstract class LivingEntity extends Entity {
    private final AttributeMap attributes;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private float health;
    private float speed;
    public float xxa, yya, zza;
    public float f_20900_, f_20901_, f_20902_;
    public float yBodyRot, yHeadRot;
    public int hurtTime, deathTime;
    /** Game time of the last damage taken; lastDamageStamp and f_20930_ name one field, written together. */
    public long lastDamageStamp, f_20930_;
    protected boolean dead;
    protected boolean jumping;
    @Nullable private LivingEntity lastHurtByMob;
    @Nullable private InteractionHand usedItemHand;
    protected ItemStack useItem = ItemStack.EMPTY;
    protected int useItemRemaining;
    private final Map<EquipmentSlot, ItemStack> lastEquipment = new java.util.EnumMap<>(EquipmentSlot.class);

    /** Where a loader hears of damage, knockback, equipment changes, ammunition lookups, players' block clicks and respawns (the launchers post their events); the defaults change nothing. */
    public interface Hooks {
        default float onHurt(LivingEntity e, DamageSource source, float amount) { return amount; }
        /** The knockback to apply as {strength, x, z}, or null if it is canceled. */
        default double[] onKnockback(LivingEntity e, double strength, double x, double z) { return new double[] {strength, x, z}; }
        default void onEquipmentChange(LivingEntity e, EquipmentSlot slot, ItemStack from, ItemStack to) {}
        /** After the damage was taken (amount as asked, then as dealt). */
        default void afterDamage(LivingEntity e, DamageSource source, float amount, float dealt) {}
        /** The ammunition the weapon will shoot, given what was found. */
        default ItemStack onGetProjectile(LivingEntity e, ItemStack weapon, ItemStack found) { return found; }
        /** Before a player's right click on a block is carried out: the click's result if it is canceled, else null. */
        @Nullable default InteractionResult onRightClickBlock(net.minecraft.world.entity.player.Player p, InteractionHand hand, net.minecraft.world.phys.BlockHitResult hit) { return null; }
        /** A respawned player was made to take the old one's place. */
        default void onClone(net.minecraft.world.entity.player.Player player, net.minecraft.world.entity.player.Player old, boolean wasDeath) {}
        /** Before an item is used on a block: true if the use is canceled (the event holds its result). */
        default boolean onUseItemOnBlock(net.neoforged.neoforge.event.entity.player.UseItemOnBlockEvent event) { return false; }
    }
    public static Hooks hooks = new Hooks() {};

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = new AttributeMap(DefaultAttributes.getSupplier(type));
        this.health = getMaxHealth();
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.builder().add(Attributes.MAX_HEALTH).add(Attributes.KNOCKBACK_RESISTANCE).add(Attributes.MOVEMENT_SPEED)
                .add(Attributes.ARMOR).add(Attributes.ARMOR_TOUGHNESS).add(Attributes.STEP_HEIGHT).add(Attributes.SAFE_FALL_DISTANCE).add(Attributes.FALL_DAMAGE_MULTIPLIER).add(Attributes.JUMP_STRENGTH);
    }
    public static AttributeSupplier.Builder m_21183_() { return createLivingAttributes(); }

    // attributes
    public AttributeMap getAttributes() { return attributes; }
    @Nullable public AttributeInstance getAttribute(Holder<Attribute> attribute) { return attributes.getInstance(attribute); }
    @Nullable public AttributeInstance m_21051_(Attribute attribute) { return getAttribute(Holder.direct(attribute)); }
    public double getAttributeValue(Holder<Attribute> attribute) { return attributes.getValue(attribute); }
    public double m_21133_(Attribute attribute) { return getAttributeValue(Holder.direct(attribute)); }
    public double getAttributeBaseValue(Holder<Attribute> attribute) { return attributes.getBaseValue(attribute); }

    // health
    public float getHealth() { return health; }
    public float m_21223_() { return getHealth(); }
    public void setHealth(float v) { health = Math.max(0.0F, Math.min(v, getMaxHealth())); }
    public void m_21153_(float v) { setHealth(v); }
    public float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }
    public float m_21233_() { return getMaxHealth(); }
    public void heal(float amount) { m_5634_(amount); }
    public void m_5634_(float amount) { if (getHealth() > 0.0F) setHealth(getHealth() + amount); }
    public boolean isDeadOrDying() { return getHealth() <= 0.0F; }
    public boolean m_21224_() { return isDeadOrDying(); }
    @Override public boolean isAlive() { return !isRemoved() && getHealth() > 0.0F; }
    /**
     * No armor, resistance or absorption reduces the amount, and there is no invulnerability
     * cooldown, hurt sound or knockback here, all of which the game's version applies.
     */
    @Override public boolean m_6469_(DamageSource source, float amount) {
        if (isInvulnerableTo(source) || level().isClientSide() || isDeadOrDying()) return false;
        if (source.getEntity() instanceof LivingEntity attacker) lastHurtByMob = attacker;
        hurtTime = 10;
        lastDamageStamp = f_20930_ = level().getGameTime();
        float asked = amount;
        amount = hooks.onHurt(this, source, amount);
        if (amount > 0.0F) { setHealth(getHealth() - amount); hooks.afterDamage(this, source, asked, amount); }
        if (isDeadOrDying()) die(source);
        return true;
    }
    public void die(DamageSource source) { m_6667_(source); }
    /**
     * Drops no loot or experience, unlike the game's death handling; only dropEquipment runs,
     * once.
     */
    public void m_6667_(DamageSource source) { if (!dead) { dead = true; dropEquipment(); } }
    public void dropEquipment() { m_5907_(); }
    public void m_5907_() {}
    @Override public void m_6074_() { hurt(damageSources().generic(), Float.MAX_VALUE); if (!isDeadOrDying()) setHealth(0.0F); remove(RemovalReason.KILLED); }
    @Nullable public LivingEntity getLastHurtByMob() { return lastHurtByMob; }
    @Nullable public LivingEntity m_21188_() { return getLastHurtByMob(); }
    public void knockback(double strength, double x, double z) {
        double[] k = hooks.onKnockback(this, strength, x, z);
        if (k == null) return;
        strength = k[0]; x = k[1]; z = k[2];
        strength *= 1.0 - getAttributeValue(Attributes.KNOCKBACK_RESISTANCE);
        if (strength <= 0.0) return;
        double len = Math.sqrt(x * x + z * z);
        if (len < 1.0E-7) return;
        setDeltaMovement(getDeltaMovement().x / 2.0 - x / len * strength, onGround() ? Math.min(0.4, getDeltaMovement().y / 2.0 + strength) : getDeltaMovement().y, getDeltaMovement().z / 2.0 - z / len * strength);
    }
    public void m_147240_(double strength, double x, double z) { knockback(strength, x, z); }
    public boolean isBaby() { return m_6162_(); }
    public boolean m_6162_() { return false; }
    public boolean canUseSlot(EquipmentSlot slot) { return true; }
    @Nullable protected SoundEvent getHurtSound(DamageSource source) { return m_7975_(source); }
    @Nullable protected SoundEvent m_7975_(DamageSource source) { return null; }
    @Nullable protected SoundEvent getDeathSound() { return m_5592_(); }
    @Nullable protected SoundEvent m_5592_() { return null; }
    public MobType getMobType() { return m_6336_(); }
    public MobType m_6336_() { return MobType.UNDEFINED; }

    // effects
    public boolean addEffect(MobEffectInstance effect) { return addEffect(effect, null); }
    public boolean m_7292_(MobEffectInstance effect) { return addEffect(effect); }
    public boolean addEffect(MobEffectInstance effect, @Nullable Entity source) {
        // Starts none of the effect's attribute modifiers, unlike the game's onEffectAdded, and
        // removing an effect takes none off.
        if (!isAffectedByPotions()) return false;
        MobEffect key = effect.getEffect().value();
        MobEffectInstance old = activeEffects.get(key);
        if (old == null) { activeEffects.put(key, effect); return true; }
        return old.m_19558_(effect);
    }
    public boolean m_147207_(MobEffectInstance effect, @Nullable Entity source) { return addEffect(effect, source); }
    public void forceAddEffect(MobEffectInstance effect, @Nullable Entity source) { activeEffects.put(effect.getEffect().value(), effect); }
    public void m_147215_(MobEffectInstance effect, @Nullable Entity source) { forceAddEffect(effect, source); }
    public boolean hasEffect(Holder<MobEffect> effect) { return activeEffects.containsKey(effect.value()); }
    public boolean m_21023_(MobEffect effect) { return activeEffects.containsKey(effect); }
    @Nullable public MobEffectInstance m_21124_(MobEffect effect) { return activeEffects.get(effect); }
    @Nullable public MobEffectInstance getEffect(Holder<MobEffect> effect) { return activeEffects.get(effect.value()); }
    public boolean removeEffect(Holder<MobEffect> effect) { return activeEffects.remove(effect.value()) != null; }
    public Collection<MobEffectInstance> getActiveEffects() { return activeEffects.values(); }
    protected void tickEffects() { activeEffects.values().removeIf(e -> !e.tick()); }

    // equipment and hands
    public Iterable<ItemStack> getArmorSlots() { return m_6168_(); }
    /**
     * The game declares the armor and slot accessors abstract. Here a subclass that does not
     * override them sees empty slots and loses what it sets.
     */
    public Iterable<ItemStack> m_6168_() { return java.util.List.of(); }
    public ItemStack getItemBySlot(EquipmentSlot slot) { return m_6844_(slot); }
    public ItemStack m_6844_(EquipmentSlot slot) { return ItemStack.EMPTY; }
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { m_8061_(slot, stack); }
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {}
    public HumanoidArm getMainArm() { return m_5737_(); }
    public HumanoidArm m_5737_() { return HumanoidArm.RIGHT; }
    public ItemStack getItemInHand(InteractionHand hand) { return getItemBySlot(getSlotForHand(hand)); }
    public ItemStack m_21120_(InteractionHand hand) { return getItemInHand(hand); }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { setItemSlot(getSlotForHand(hand), stack); }
    public void m_21008_(InteractionHand hand, ItemStack stack) { setItemInHand(hand, stack); }
    public static EquipmentSlot getSlotForHand(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND; }
    public ItemStack getMainHandItem() { return getItemBySlot(EquipmentSlot.MAINHAND); }
    public ItemStack m_21205_() { return getMainHandItem(); }
    public ItemStack getOffhandItem() { return getItemBySlot(EquipmentSlot.OFFHAND); }
    public void startUsingItem(InteractionHand hand) { ItemStack s = getItemInHand(hand); if (!s.isEmpty() && !isUsingItem()) { useItem = s; usedItemHand = hand; useItemRemaining = s.getItem().getUseDuration(s, this); } }
    public void m_6672_(InteractionHand hand) { startUsingItem(hand); }
    public boolean isUsingItem() { return !useItem.isEmpty(); }
    public InteractionHand getUsedItemHand() { return usedItemHand == null ? InteractionHand.MAIN_HAND : usedItemHand; }
    public InteractionHand m_7655_() { return getUsedItemHand(); }
    public void stopUsingItem() { useItem = ItemStack.EMPTY; usedItemHand = null; }
    // The item used for its whole duration is finished (eaten, drunk) and what is left goes back in the hand.
    protected void completeUsingItem() {
        InteractionHand hand = getUsedItemHand();
        ItemStack left = useItem.finishUsingItem(level(), this);
        stopUsingItem();
        setItemInHand(hand, left);
    }
    /**
     * The game's version first calls the item's releaseUsing, which lets a drawn bow shoot; here
     * the use just stops.
     */
    public void releaseUsingItem() { stopUsingItem(); }
    public void m_21253_() { releaseUsingItem(); }
    /** Eats one of the stack (a player also gains its food); returns what is left. */
    public ItemStack eat(Level level, ItemStack stack) { return m_5584_(level, stack); }
    /**
     * Plays no eating sound, gives none of the food's effects and shrinks even a creative player's
     * stack, where the game's version does otherwise in each case.
     */
    public ItemStack m_5584_(Level level, ItemStack stack) { if (stack.getItem().isEdible()) stack.shrink(1); return stack; }
    public void broadcastBreakEvent(EquipmentSlot slot) {}
    public void m_21166_(EquipmentSlot slot) { broadcastBreakEvent(slot); }
    public void broadcastBreakEvent(InteractionHand hand) {}
    public void m_21190_(InteractionHand hand) { broadcastBreakEvent(hand); }
    @Override public void m_5618_(float v) { yBodyRot = v; }
    protected void doPush(Entity other) { m_7324_(other); }
    protected void m_7324_(Entity other) {}
    public boolean attackable() { return m_5789_(); }
    @Override public boolean isPickable() { return !isRemoved(); }
    public boolean m_5789_() { return true; }
    public boolean isAffectedByPotions() { return m_5801_(); }
    public boolean m_5801_() { return true; }
    public boolean onClimbable() { return false; }
    public boolean m_6147_() { return onClimbable(); }

    // ticking
    @Override public void m_8119_() {
        super.m_8119_();
        if (hurtTime > 0) hurtTime--;
        if (!level().isClientSide()) { tickEffects(); detectEquipmentUpdates(); }
        // Items get no onUseTick call during use here, unlike the game.
        if (isUsingItem() && !level().isClientSide() && --useItemRemaining == 0) completeUsingItem();
        aiStep();
        if (isDeadOrDying()) { if (++deathTime >= 20 && !isRemoved()) remove(RemovalReason.KILLED); }
    }
    // Tells the hooks of each equipment slot whose stack changed since the last tick.
    private void detectEquipmentUpdates() {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack from = lastEquipment.getOrDefault(slot, ItemStack.EMPTY), to = getItemBySlot(slot);
            if (ItemStack.matches(from, to)) continue;
            hooks.onEquipmentChange(this, slot, from, to);
            lastEquipment.put(slot, to.copy()); // after the listeners, so what they wrote on the stack is kept
            equipmentModifiers(slot, from, false);
            equipmentModifiers(slot, to, true);
        }
    }
    // The modifiers a stack gives in a slot (its item's 1.20.1 map and 1.21 component) come off or go on the attributes.
    private void equipmentModifiers(EquipmentSlot slot, ItemStack stack, boolean add) {
        if (stack.isEmpty()) return;
        java.util.function.BiConsumer<Attribute, net.minecraft.world.entity.ai.attributes.AttributeModifier> apply = (a, m) -> {
            AttributeInstance instance = attributes.getInstance(a);
            if (instance == null) return;
            instance.removeModifier(m);
            if (add) instance.addTransientModifier(m);
        };
        stack.getItem().getAttributeModifiers(slot, stack).forEach(apply);
        stack.getItem().getDefaultAttributeModifiers(stack).forEach(slot, (a, m) -> apply.accept(a.value(), m));
    }
    public void aiStep() { m_8107_(); }
    public void m_8107_() {
        if (!level().isClientSide()) serverAiStep();
        if (getControllingPassenger() instanceof net.minecraft.world.entity.player.Player rider && isAlive()) travelRidden(rider, new Vec3(xxa, yya, zza));
        pushEntities();
    }
    // The game's ridden travel: a vehicle its player controls turns as the rider says, takes its input, and where it is
    // controlled (isControlledByLocalInstance) moves by that input at its ridden speed; elsewhere it waits to be told.
    private void travelRidden(net.minecraft.world.entity.player.Player rider, Vec3 travelVector) {
        Vec2 rotation = getRiddenRotation(rider);
        setRot(rotation.y, rotation.x);
        yBodyRot = yHeadRot = getYRot();
        Vec3 input = getRiddenInput(rider, travelVector);
        tickRidden(rider, input);
        if (isControlledByLocalInstance()) {
            setSpeed(getRiddenSpeed(rider));
            travel(input);
        } else {
            setDeltaMovement(Vec3.ZERO);
        }
    }
    protected Vec2 getRiddenRotation(LivingEntity rider) { return m_274391_(rider); }
    protected Vec2 m_274391_(LivingEntity rider) { return new Vec2(getXRot(), getYRot()); }
    protected Vec3 getRiddenInput(net.minecraft.world.entity.player.Player rider, Vec3 travelVector) { return m_274460_(rider, travelVector); }
    protected Vec3 m_274460_(net.minecraft.world.entity.player.Player rider, Vec3 travelVector) { return travelVector; }
    protected void tickRidden(net.minecraft.world.entity.player.Player rider, Vec3 travelVector) { m_274498_(rider, travelVector); }
    protected void m_274498_(net.minecraft.world.entity.player.Player rider, Vec3 travelVector) {}
    protected float getRiddenSpeed(net.minecraft.world.entity.player.Player rider) { return m_245547_(rider); }
    protected float m_245547_(net.minecraft.world.entity.player.Player rider) { return getSpeed(); }
    public float getSpeed() { return speed; }
    public void setSpeed(float speed) { this.speed = speed; }
    // Plain walking: the input, turned by the facing, accelerates at the speed (a tenth of it in the air), then the entity
    // moves; gravity 0.08 a tick, air drag 0.98 vertically and 0.91 horizontally (0.546 on the ground).
    public void travel(Vec3 input) { m_7023_(input); }
    /**
     * Knows no water, lava or block slipperiness. The game also scales ground speed by 0.216
     * divided by the friction cubed (about 1.33 for 0.546), which this skips.
     */
    public void m_7023_(Vec3 input) {
        boolean ground = onGround();
        moveRelative(ground ? getSpeed() : getSpeed() * 0.1F, input);
        move(MoverType.SELF, getDeltaMovement());
        Vec3 v = getDeltaMovement();
        double friction = onGround() ? 0.546 : 0.91;
        setDeltaMovement(v.x * friction, (isNoGravity() ? v.y : v.y - 0.08) * 0.98, v.z * friction);
    }
    protected void pushEntities() {
        if (level().isClientSide()) return;
        for (Entity e : level().getEntities(this, getBoundingBox(), Entity::isPushable)) doPush(e);
    }
    protected void serverAiStep() { m_6140_(); }
    protected void m_6140_() {}

    // NBT
    @Override protected void m_7380_(CompoundTag tag) { tag.putFloat("Health", health); tag.putShort("HurtTime", (short) hurtTime); }
    /**
     * Assigns the saved health raw, where the game goes through setHealth, which clamps it between
     * zero and the max.
     */
    @Override protected void m_7378_(CompoundTag tag) { if (tag.contains("Health", 99)) health = tag.getFloat("Health"); hurtTime = tag.getShort("HurtTime"); }
}
