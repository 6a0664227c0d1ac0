// Stand-in for Minecraft's Mob: goals, navigation, equipment, leash, player interaction and spawn finalisation.
package net.minecraft.world.entity;

import java.util.Arrays;
import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public abstract class Mob extends LivingEntity implements Leashable {
    public final GoalSelector goalSelector = new GoalSelector();
    public final GoalSelector f_21345_ = goalSelector;
    public final GoalSelector targetSelector = new GoalSelector();
    public final GoalSelector f_21346_ = targetSelector;
    protected PathNavigation navigation;
    protected LookControl lookControl;
    private final ItemStack[] handItems = {ItemStack.EMPTY, ItemStack.EMPTY};
    private final ItemStack[] armorItems = {ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY};
    @Nullable private LeashData leashData;
    private boolean persistenceRequired;
    @Nullable private LivingEntity target;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.navigation = new PathNavigation(this);
        this.lookControl = new LookControl(this);
        if (level != null && !level.isClientSide()) registerGoals();
    }

    public static AttributeSupplier.Builder createMobAttributes() { return LivingEntity.createLivingAttributes().add(Attributes.FOLLOW_RANGE, 16.0).add(Attributes.ATTACK_KNOCKBACK); }
    public static AttributeSupplier.Builder m_21552_() { return createMobAttributes(); }

    protected void registerGoals() { m_8099_(); }
    protected void m_8099_() {}
    public PathNavigation getNavigation() { return navigation; }
    public PathNavigation m_21573_() { return getNavigation(); }
    public LookControl getLookControl() { return lookControl; }
    public LookControl m_21563_() { return getLookControl(); }
    public int getMaxHeadXRot() { return m_8132_(); }
    public int m_8132_() { return 40; }
    public int getMaxHeadYRot() { return m_8085_(); }
    public int m_8085_() { return 75; }
    @Nullable public LivingEntity getTarget() { return target; }
    public void setTarget(@Nullable LivingEntity target) { this.target = target; }
    public boolean isPersistenceRequired() { return persistenceRequired; }
    public void setPersistenceRequired() { persistenceRequired = true; }

    /**
     * Only the two selectors and navigation tick here; Minecraft's server AI step also ticks
     * sensing and the move, look and jump controls.
     */
    @Override protected void m_6140_() { targetSelector.tick(); goalSelector.tick(); navigation.tick(); }

    // equipment
    @Override public Iterable<ItemStack> m_6168_() { return Arrays.asList(armorItems); }
    @Override public ItemStack m_6844_(EquipmentSlot slot) { return slot.getType() == EquipmentSlot.Type.HAND ? handItems[slot.getIndex()] : armorItems[slot.getIndex()]; }
    @Override public void m_8061_(EquipmentSlot slot, ItemStack stack) { if (slot.getType() == EquipmentSlot.Type.HAND) handItems[slot.getIndex()] = stack; else armorItems[slot.getIndex()] = stack; }
    /**
     * Always the right arm in this stub; Minecraft returns the left arm for a left-handed mob.
     */
    @Override public HumanoidArm m_5737_() { return HumanoidArm.RIGHT; }

    // leash (1.21 Leashable and the 1.20.1 names)
    @Override @Nullable public LeashData getLeashData() { return leashData; }
    @Override public void setLeashData(@Nullable LeashData data) { leashData = data; }
    /**
     * Any mob not yet leashed passes here; Minecraft 1.20.1 also refuses mobs that are enemies.
     */
    @Override public boolean canBeLeashed() { return !isLeashed(); }
    @Nullable public Entity m_21524_() { return getLeashHolder(); }
    public void m_21463_(Entity holder, boolean broadcast) { setLeashedTo(holder, broadcast); }
    public void dropLeash(boolean broadcast, boolean dropItem) { Leashable.dropLeash(this, broadcast, dropItem); }

    // interaction
    public InteractionResult interact(Player player, InteractionHand hand) { return m_6096_(player, hand); }
    /** A player's right click: a lead held ties the mob to the player when it can be leashed, else the mob handles the click. */
    public InteractionResult m_6096_(Player player, InteractionHand hand) {
        // Unlike Minecraft, a click by the player already holding the mob's leash does not untie
        // it in this stub.
        if (!isAlive()) return InteractionResult.PASS;
        ItemStack stack = player.getItemInHand(hand);
        if (stack.is(net.minecraft.world.item.Items.LEAD) && canBeLeashed()) {
            setLeashedTo(player, true);
            stack.shrink(1);
            return InteractionResult.sidedSuccess(level().isClientSide());
        }
        return mobInteract(player, hand);
    }
    protected InteractionResult mobInteract(Player player, InteractionHand hand) { return m_6071_(player, hand); }
    protected InteractionResult m_6071_(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    // spawning
    @Nullable public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData data) { return m_6518_(level, difficulty, spawnType, data, null); }
    /**
     * Returns the group data unchanged; Minecraft also gives the mob a random follow-range bonus
     * and a small chance to be left-handed.
     */
    @Nullable public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData data, @Nullable CompoundTag tag) { return data; }

    // sounds
    @Nullable protected SoundEvent getAmbientSound() { return m_7515_(); }
    @Nullable protected SoundEvent m_7515_() { return null; }

    @Override protected void m_7380_(CompoundTag tag) { super.m_7380_(tag); tag.putBoolean("PersistenceRequired", persistenceRequired); }
    @Override protected void m_7378_(CompoundTag tag) { super.m_7378_(tag); persistenceRequired = tag.getBoolean("PersistenceRequired"); }
}
