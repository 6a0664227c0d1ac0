// Stand-in for Minecraft's Player: profile, inventory, abilities, food, experience, stats, menus and the messages it was sent.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.OptionalInt;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final GameProfile gameProfile;
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final FoodData foodData = new FoodData();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private final Map<ResourceLocation, Integer> stats = new HashMap<>();
    private final List<Message> messages = new ArrayList<>();
    @Nullable public AbstractContainerMenu containerMenu;
    private int containerCounter;
    public int experienceLevel, totalExperience;
    public float experienceProgress;
    public int f_36078_;
    public int f_36079_;
    private int attackStrengthTicker;

    public Player(Level level, BlockPos pos, float yRot, GameProfile profile) {
        super(EntityType.PLAYER, level);
        this.gameProfile = profile;
        setUUID(profile.getId());
        moveTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, yRot, 0.0F);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return LivingEntity.createLivingAttributes().add(Attributes.ATTACK_DAMAGE, 1.0).add(Attributes.MOVEMENT_SPEED, 0.1).add(Attributes.ATTACK_SPEED)
                .add(Attributes.BLOCK_BREAK_SPEED).add(Attributes.ENTITY_INTERACTION_RANGE);
    }

    public GameProfile getGameProfile() { return gameProfile; }
    public GameProfile m_36316_() { return getGameProfile(); }
    @Override public Component getName() { return Component.literal(gameProfile.getName()); }
    @Override public Component getDisplayName() { return getName(); }
    public Inventory getInventory() { return inventory; }
    public Inventory m_150109_() { return getInventory(); }
    public Abilities getAbilities() { return abilities; }
    public Abilities m_150110_() { return getAbilities(); }
    public FoodData getFoodData() { return foodData; }
    public FoodData m_36324_() { return getFoodData(); }
    public ItemCooldowns getCooldowns() { return cooldowns; }
    public ItemCooldowns m_36335_() { return getCooldowns(); }
    public boolean isCreative() { return m_7500_(); }
    public boolean m_7500_() { return abilities.instabuild; }
    public boolean isSpectator() { return m_5833_(); }
    public boolean m_5833_() { return false; }
    public boolean hasInfiniteMaterials() { return abilities.instabuild; }
    public boolean mayBuild() { return abilities.mayBuild; }
    public boolean m_36326_() { return mayBuild(); }
    public boolean mayUseItemAt(BlockPos pos, Direction face, ItemStack stack) { return abilities.mayBuild; }
    public boolean m_36204_(BlockPos pos, Direction face, ItemStack stack) { return mayUseItemAt(pos, face, stack); }
    public boolean isSecondaryUseActive() { return isShiftKeyDown(); }
    public boolean isLocalPlayer() { return false; }
    @Nullable public Entity getControlledVehicle() { Entity v = getVehicle(); return v != null && v.getControllingPassenger() == this ? v : null; }
    @Override public SoundSource getSoundSource() { return SoundSource.PLAYERS; }

    // messages: kept so the launcher can print what the player was told
    public void displayClientMessage(Component message, boolean actionBar) { messages.add(new Message(message, actionBar)); }
    public void m_5661_(Component message, boolean actionBar) { displayClientMessage(message, actionBar); }
    public void sendSystemMessage(Component message) { messages.add(new Message(message, false)); }
    public void m_213846_(Component message) { sendSystemMessage(message); }
    /** The messages received since the last call, oldest first. */
    public List<Message> takeMessages() { List<Message> out = new ArrayList<>(messages); messages.clear(); return out; }
    public record Message(Component text, boolean actionBar) {}

    // items
    public boolean addItem(ItemStack stack) { return inventory.add(stack); }
    public boolean m_36356_(ItemStack stack) { return addItem(stack); }
    /** The ammunition the weapon would shoot: offhand first, then the inventory; the loader may change it. */
    public ItemStack getProjectile(ItemStack weapon) { return hooks.onGetProjectile(this, weapon, findProjectile()); }
    private ItemStack findProjectile() {
        if (getOffhandItem().getItem() instanceof ArrowItem) return getOffhandItem();
        for (int i = 0; i < inventory.getContainerSize(); i++) if (inventory.getItem(i).getItem() instanceof ArrowItem) return inventory.getItem(i);
        return ItemStack.EMPTY;
    }
    @Nullable public ItemEntity drop(ItemStack stack, boolean includeThrower) {
        if (stack.isEmpty()) return null;
        ItemEntity item = new ItemEntity(level(), getX(), getEyeY() - 0.3, getZ(), stack);
        if (!level().isClientSide()) level().addFreshEntity(item);
        return item;
    }
    @Nullable public ItemEntity m_36176_(ItemStack stack, boolean includeThrower) { return drop(stack, includeThrower); }
    @Override public Iterable<ItemStack> m_6168_() { return inventory.armor; }
    @Override public ItemStack m_6844_(EquipmentSlot slot) {
        return switch (slot) { case MAINHAND -> inventory.getSelected(); case OFFHAND -> inventory.offhand.get(0); default -> inventory.armor.get(slot.getIndex()); };
    }
    @Override public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        switch (slot) { case MAINHAND -> inventory.items.set(inventory.selected, stack); case OFFHAND -> inventory.offhand.set(0, stack); default -> inventory.armor.set(slot.getIndex(), stack); }
    }
    @Override public HumanoidArm m_5737_() { return HumanoidArm.RIGHT; }

    // clicks on entities
    /** A right click on the entity: the entity handles it, else the held item is used on it (a living one). */
    public InteractionResult interactOn(Entity entity, InteractionHand hand) {
        ItemStack stack = getItemInHand(hand), before = stack.copy();
        InteractionResult r = entity instanceof Mob mob ? mob.interact(this, hand) : InteractionResult.PASS;
        if (r.consumesAction()) {
            if (abilities.instabuild && stack == getItemInHand(hand) && stack.getCount() < before.getCount()) stack.setCount(before.getCount());
            return r;
        }
        if (!stack.isEmpty() && entity instanceof LivingEntity living) {
            if (abilities.instabuild) stack = before;
            InteractionResult used = stack.interactLivingEntity(this, living, hand);
            if (used.consumesAction()) {
                if (stack.isEmpty() && !abilities.instabuild) setItemInHand(hand, ItemStack.EMPTY);
                return used;
            }
        }
        return InteractionResult.PASS;
    }

    /** A melee hit: the attack damage, scaled by how far the attack has recharged, dealt as this player's attack; on a hit the held item hurts the enemy. */
    public void attack(Entity target) {
        float scale = getAttackStrengthScale(0.5F);
        float damage = (float) getAttributeValue(Attributes.ATTACK_DAMAGE) * (0.2F + scale * scale * 0.8F);
        resetAttackStrengthTicker();
        if (damage <= 0.0F || !target.hurt(damageSources().playerAttack(this), damage) || !(target instanceof LivingEntity living)) return;
        ItemStack held = getMainHandItem();
        if (!held.isEmpty() && held.hurtEnemy(living, this)) held.getItem().postHurtEnemy(held, living, this);
        if (held.isEmpty()) setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
    }

    // menus
    public OptionalInt openMenu(@Nullable MenuProvider provider) {
        if (provider == null) return OptionalInt.empty();
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.createMenu(containerCounter, inventory, this);
        if (menu == null) return OptionalInt.empty();
        containerMenu = menu;
        return OptionalInt.of(containerCounter);
    }
    /** Receives the client-side menu built from the extra data, and the screen title (the NeoForge launcher opens its screen). */
    public static java.util.function.BiConsumer<AbstractContainerMenu, Component> clientMenuOpened = (menu, title) -> {};
    // NeoForge IPlayerExtension: the writer fills the extra data the client copy of the menu is built from.
    public OptionalInt openMenu(@Nullable MenuProvider provider, java.util.function.Consumer<net.minecraft.network.RegistryFriendlyByteBuf> extraDataWriter) {
        OptionalInt id = openMenu(provider);
        if (id.isEmpty() || level().isClientSide() || containerMenu.getType() == null) return id;
        net.minecraft.network.RegistryFriendlyByteBuf extraData = new net.minecraft.network.RegistryFriendlyByteBuf(io.netty.buffer.Unpooled.buffer(), level().registryAccess());
        extraDataWriter.accept(extraData);
        clientMenuOpened.accept(containerMenu.getType().create(id.getAsInt(), inventory, extraData), provider.getDisplayName());
        return id;
    }
    public OptionalInt openMenu(@Nullable MenuProvider provider, BlockPos pos) { return openMenu(provider, buf -> buf.writeBlockPos(pos)); }
    public void closeContainer() { containerMenu = null; }

    // experience, stats, combat
    public void giveExperiencePoints(int points) { totalExperience += points; f_36078_ = experienceLevel; f_36079_ = totalExperience; }
    public void m_6756_(int points) { giveExperiencePoints(points); }
    public void giveExperienceLevels(int levels) { experienceLevel = Math.max(0, experienceLevel + levels); if (experienceLevel == 0) { experienceProgress = 0; totalExperience = 0; } f_36078_ = experienceLevel; f_36079_ = totalExperience; }
    public void m_6749_(int levels) { giveExperienceLevels(levels); }
    public void awardStat(ResourceLocation stat) { awardStat(stat, 1); }
    public void m_36220_(ResourceLocation stat) { awardStat(stat); }
    public void awardStat(ResourceLocation stat, int amount) { stats.merge(stat, amount, Integer::sum); }
    public void m_36222_(ResourceLocation stat, int amount) { awardStat(stat, amount); }
    public int getStat(ResourceLocation stat) { return stats.getOrDefault(stat, 0); }
    public float getAttackStrengthScale(float partial) { return Math.min(1.0F, (attackStrengthTicker + partial) / (float) (20.0 / getAttributeValue(Attributes.ATTACK_SPEED))); }
    public float m_36403_(float partial) { return getAttackStrengthScale(partial); }
    public void resetAttackStrengthTicker() { attackStrengthTicker = 0; }
    public void m_36346_() { resetAttackStrengthTicker(); }

    @Override public ItemStack m_5584_(Level level, ItemStack stack) {
        if (stack.getItem().isEdible()) foodData.eat(stack.getItem().getFoodProperties().nutrition(), stack.getItem().getFoodProperties().saturation());
        if (abilities.instabuild) return stack;
        return super.m_5584_(level, stack);
    }
    @Override public void m_8119_() { super.m_8119_(); attackStrengthTicker++; cooldowns.tick(); inventory.tick(); }

    @Override protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        ListTag inv = new ListTag();
        for (int i = 0; i < inventory.getContainerSize(); i++) {
            ItemStack s = inventory.getItem(i);
            if (!s.isEmpty()) { CompoundTag t = new CompoundTag(); t.putByte("Slot", (byte) i); s.save(t); inv.add(t); }
        }
        tag.put("Inventory", inv);
        tag.putInt("SelectedItemSlot", inventory.selected);
        tag.putInt("XpLevel", experienceLevel); tag.putFloat("XpP", experienceProgress); tag.putInt("XpTotal", totalExperience);
    }
    @Override protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        inventory.clearContent();
        ListTag inv = tag.getList("Inventory", 10);
        for (int i = 0; i < inv.size(); i++) { CompoundTag t = inv.getCompound(i); inventory.setItem(t.getByte("Slot") & 255, ItemStack.of(t)); }
        inventory.selected = tag.getInt("SelectedItemSlot");
        experienceLevel = f_36078_ = tag.getInt("XpLevel"); experienceProgress = tag.getFloat("XpP"); totalExperience = f_36079_ = tag.getInt("XpTotal");
    }
}
