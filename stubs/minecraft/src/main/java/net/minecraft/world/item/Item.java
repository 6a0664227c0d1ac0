// Stand-in for Minecraft's Item: an item type with its properties, default components and use hooks
// (vanilla hooks plus the ones Forge/NeoForge patch in). Hooks: official name -> SRG name -> base body.
package net.minecraft.world.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;
import net.minecraft.core.Holder;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.level.ClipContext;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.capabilities.ICapabilityProvider;

public class Item implements ItemLike {
    protected static final UUID BASE_ATTACK_DAMAGE_UUID = UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5CF");
    protected static final UUID f_41374_ = BASE_ATTACK_DAMAGE_UUID;
    protected static final UUID BASE_ATTACK_SPEED_UUID = UUID.fromString("FA233E1C-4180-4865-B01B-BCCE9785ACA3");
    protected static final UUID f_41375_ = BASE_ATTACK_SPEED_UUID;
    protected static final ResourceLocation BASE_ATTACK_DAMAGE_ID = ResourceLocation.withDefaultNamespace("base_attack_damage");
    protected static final ResourceLocation BASE_ATTACK_SPEED_ID = ResourceLocation.withDefaultNamespace("base_attack_speed");
    public static final int DEFAULT_MAX_STACK_SIZE = 64;

    private final int maxStackSize;
    private final int maxDamage;
    private final Item craftingRemainingItem;
    private final Rarity rarity;
    private final boolean fireResistant;
    private final FoodProperties foodProperties;
    private final boolean canRepair;
    final Map<DataComponentType<?>, Object> components;
    private String descriptionId;

    public Item(Properties properties) {
        this.maxStackSize = properties.maxDamage > 0 ? 1 : properties.maxStackSize;
        this.maxDamage = properties.maxDamage;
        this.craftingRemainingItem = properties.craftingRemainingItem;
        this.rarity = properties.rarity;
        this.fireResistant = properties.fireResistant;
        this.foodProperties = properties.foodProperties;
        this.canRepair = properties.canRepair;
        this.components = new HashMap<>(properties.components);
    }

    @Override public Item asItem() { return this; }
    @Override public Item m_5456_() { return this; }

    private ResourceLocation registryName() { return BuiltInRegistries.ITEM.getKey(this); }
    public Holder<Item> builtInRegistryHolder() { return BuiltInRegistries.ITEM.wrapAsHolder(this); }

    // ---- default data components (1.21) ----
    @SuppressWarnings("unchecked")
    public <T> T defaultComponent(DataComponentType<? extends T> type) { return (T) components.get(type); }
    public ItemAttributeModifiers getDefaultAttributeModifiers() {
        ItemAttributeModifiers m = defaultComponent(DataComponents.ATTRIBUTE_MODIFIERS);
        return m == null ? ItemAttributeModifiers.EMPTY : m;
    }

    // ---- plain properties ----
    public int getMaxStackSize() { return maxStackSize; }
    public int m_41459_() { return getMaxStackSize(); }
    public int getMaxDamage() { return maxDamage; }
    public int m_41462_() { return getMaxDamage(); }
    public boolean canBeDepleted() { return maxDamage > 0; }
    public boolean m_41465_() { return canBeDepleted(); }
    public Item getCraftingRemainingItem() { return craftingRemainingItem; }
    public Item m_41469_() { return getCraftingRemainingItem(); }
    public boolean isFireResistant() { return fireResistant; }
    public boolean m_41475_() { return isFireResistant(); }
    public boolean isEdible() { return foodProperties != null; }
    public boolean m_41472_() { return isEdible(); }
    public FoodProperties getFoodProperties() { return foodProperties; }
    public FoodProperties m_41473_() { return getFoodProperties(); }
    public boolean canRepair() { return canRepair; }
    /**
     * The game raises an enchanted item's rarity by its own steps: COMMON and UNCOMMON go to RARE,
     * and RARE goes to EPIC. This stub moves one step and never past RARE, so an enchanted COMMON
     * item gives UNCOMMON here but RARE in the game.
     */
    public Rarity getRarity(ItemStack stack) { return stack.isEnchanted() && rarity.ordinal() < Rarity.RARE.ordinal() ? Rarity.values()[rarity.ordinal() + 1] : rarity; }

    public String getDescriptionId() { return m_5524_(); }
    public String m_5524_() {
        if (descriptionId == null) {
            ResourceLocation id = registryName();
            if (id == null) return "item.unregistered";
            descriptionId = "item." + id.getNamespace() + "." + id.getPath().replace('/', '.');
        }
        return descriptionId;
    }
    public String getDescriptionId(ItemStack stack) { return m_5671_(stack); }
    public String m_5671_(ItemStack stack) { return getDescriptionId(); }
    public Component getDescription() { return Component.translatable(getDescriptionId()); }
    public Component m_41466_() { return getDescription(); }
    public Component getName(ItemStack stack) { return m_7626_(stack); }
    public Component m_7626_(ItemStack stack) { return Component.translatable(getDescriptionId(stack)); }

    @Override public String toString() { ResourceLocation id = registryName(); return id == null ? "item" : id.getPath(); }

    /** What the player looks at within reach (blocks, and fluids as asked). */
    protected static BlockHitResult getPlayerPOVHitResult(Level level, Player player, ClipContext.Fluid fluid) {
        Vec3 eye = player.getEyePosition();
        Vec3 end = eye.add(player.getLookAngle().scale(5.0));
        return level.clip(new ClipContext(eye, end, ClipContext.Block.OUTLINE, fluid, player));
    }
    protected static BlockHitResult m_41435_(Level level, Player player, ClipContext.Fluid fluid) { return getPlayerPOVHitResult(level, player, fluid); }

    // ---- hooks the game calls ----
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) { return m_7203_(level, player, hand); }
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // Unlike the game, this skips the player.canEat check for food that is not always edible,
        // so a full player still starts eating instead of getting a fail result.
        if (isEdible()) {
            player.startUsingItem(hand);
            return InteractionResultHolder.consume(stack);
        }
        return InteractionResultHolder.pass(stack);
    }
    public InteractionResult useOn(UseOnContext context) { return m_6225_(context); }
    public InteractionResult m_6225_(UseOnContext context) { return InteractionResult.PASS; }
    public InteractionResult interactLivingEntity(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) { return m_6880_(stack, player, target, hand); }
    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) { return InteractionResult.PASS; }
    public void inventoryTick(ItemStack stack, Level level, Entity entity, int slot, boolean selected) { m_6883_(stack, level, entity, slot, selected); }
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {}
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) { return m_5922_(stack, level, entity); }
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) { return isEdible() ? entity.eat(level, stack) : stack; }
    public void releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft) { m_5551_(stack, level, entity, timeLeft); }
    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {}
    public void onUseTick(Level level, LivingEntity entity, ItemStack stack, int remaining) { m_5929_(level, entity, stack, remaining); }
    public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int remaining) {}
    public int getUseDuration(ItemStack stack, LivingEntity entity) { return getUseDuration(stack); }
    public int getUseDuration(ItemStack stack) { return m_8105_(stack); }
    /**
     * The game gives fast food 16 ticks; this stub uses 32 for every food.
     */
    public int m_8105_(ItemStack stack) { return isEdible() ? 32 : 0; }
    public UseAnim getUseAnimation(ItemStack stack) { return m_6164_(stack); }
    public UseAnim m_6164_(ItemStack stack) { return isEdible() ? UseAnim.EAT : UseAnim.NONE; }
    public boolean hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) { return m_7579_(stack, target, attacker); }
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) { return false; }
    public void postHurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {}
    public boolean mineBlock(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity miner) { return m_6813_(stack, level, state, pos, miner); }
    public boolean m_6813_(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity miner) { return false; }
    public float getDestroySpeed(ItemStack stack, BlockState state) { return m_8102_(stack, state); }
    public float m_8102_(ItemStack stack, BlockState state) { return 1.0F; }
    public boolean isCorrectToolForDrops(ItemStack stack, BlockState state) { return false; }
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltip, TooltipFlag flag) { appendHoverText(stack, context.level(), tooltip, flag); }
    public void appendHoverText(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) { m_7373_(stack, level, tooltip, flag); }
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {}
    public boolean isFoil(ItemStack stack) { return m_5812_(stack); }
    public boolean m_5812_(ItemStack stack) { return stack.isEnchanted(); }
    public boolean isEnchantable(ItemStack stack) { return m_8120_(stack); }
    public boolean m_8120_(ItemStack stack) { return getMaxStackSize() == 1 && canBeDepleted(); }
    public int getEnchantmentValue() { return m_6473_(); }
    public int m_6473_() { return 0; }
    public boolean isValidRepairItem(ItemStack stack, ItemStack repair) { return m_6832_(stack, repair); }
    public boolean m_6832_(ItemStack stack, ItemStack repair) { return false; }
    public boolean hasCraftingRemainingItem() { return m_41470_(); }
    public boolean m_41470_() { return craftingRemainingItem != null; }
    public void onCraftedBy(ItemStack stack, Level level, Player player) { m_7836_(stack, level, player); }
    public void m_7836_(ItemStack stack, Level level, Player player) {}
    public boolean canAttackBlock(BlockState state, Level level, BlockPos pos, Player player) { return m_6777_(state, level, pos, player); }
    public boolean m_6777_(BlockState state, Level level, BlockPos pos, Player player) { return true; }
    public boolean canFitInsideContainerItems() { return true; }
    public boolean isBarVisible(ItemStack stack) { return stack.isDamaged(); }
    /**
     * Always false here; the game's Item returns true for a crossbow stack.
     */
    public boolean useOnRelease(ItemStack stack) { return false; }
    public Multimap<Attribute, AttributeModifier> getDefaultAttributeModifiers(EquipmentSlot slot) { return m_7167_(slot); }
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) { return ImmutableMultimap.of(); }

    // ---- loader extension hooks (IForgeItem / IItemExtension) ----
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) { return getDefaultAttributeModifiers(slot); }
    public ItemAttributeModifiers getDefaultAttributeModifiers(ItemStack stack) { return getDefaultAttributeModifiers(); }
    public ItemStack getCraftingRemainingItem(ItemStack stack) { return hasCraftingRemainingItem(stack) ? new ItemStack(getCraftingRemainingItem()) : ItemStack.EMPTY; }
    public boolean hasCraftingRemainingItem(ItemStack stack) { return hasCraftingRemainingItem(); }
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) { return enchantment.canEnchant(stack); }
    public boolean supportsEnchantment(ItemStack stack, Holder<Enchantment> enchantment) { return stack.is(Items.ENCHANTED_BOOK) || enchantment.value().isSupportedItem(stack); }
    public boolean isPrimaryItemFor(ItemStack stack, Holder<Enchantment> enchantment) { return supportsEnchantment(stack, enchantment); }
    public boolean isBookEnchantable(ItemStack stack, ItemStack book) { return true; }
    public int getEnchantmentValue(ItemStack stack) { return getEnchantmentValue(); }
    public boolean isRepairable(ItemStack stack) { return canRepair && canBeDepleted(); }
    /**
     * Always false here; the Forge default is true for gold armour.
     */
    public boolean makesPiglinsNeutral(ItemStack stack, LivingEntity wearer) { return false; }
    public boolean onLeftClickEntity(ItemStack stack, Player player, Entity entity) { return false; }
    public boolean onEntitySwing(ItemStack stack, LivingEntity entity) { return false; }
    public AABB getSweepHitBox(ItemStack stack, Player player, Entity target) { return target.getBoundingBox().inflate(1.0, 0.25, 1.0); }
    protected void onArmorTick(ItemStack stack, Level level, Player player) {}
    public EquipmentSlot getEquipmentSlot(ItemStack stack) { return null; }
    public int getMaxDamage(ItemStack stack) { return getMaxDamage(); }
    public int getDamage(ItemStack stack) { return Math.max(0, stack.getTag() == null ? 0 : stack.getTag().getInt("Damage")); }
    public void setDamage(ItemStack stack, int damage) { stack.getOrCreateTag().putInt("Damage", Math.max(0, damage)); }
    public boolean isDamaged(ItemStack stack) { return getDamage(stack) > 0; }
    public int getMaxStackSize(ItemStack stack) { return getMaxStackSize(); }
    public FoodProperties getFoodProperties(ItemStack stack, LivingEntity entity) { return getFoodProperties(); }
    public boolean canElytraFly(ItemStack stack, LivingEntity entity) { return false; }
    public boolean isDamageable(ItemStack stack) { return canBeDepleted(); }
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) { return !oldStack.equals(newStack); }
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) { return null; }
    /** Forge: capabilities of a new stack of this item (called from the ItemStack constructor). */
    public ICapabilityProvider initCapabilities(ItemStack stack, CompoundTag nbt) { return null; }
    /** Forge: client render extensions of this item. */
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {}

    // ---- tooltip context (1.21) ----
    public interface TooltipContext {
        TooltipContext EMPTY = new TooltipContext() {};
        default Level level() { return null; }
        default net.minecraft.core.HolderLookup.Provider registries() { return level() != null ? level().registryAccess() : net.minecraft.core.RegistryAccess.builtIn(); }
        static TooltipContext of(Level level) { return new TooltipContext() { @Override public Level level() { return level; } }; }
    }

    // ---- builder ----
    public static class Properties {
        int maxStackSize = DEFAULT_MAX_STACK_SIZE;
        int maxDamage;
        Item craftingRemainingItem;
        Rarity rarity = Rarity.COMMON;
        boolean fireResistant;
        boolean canRepair = true;
        FoodProperties foodProperties;
        final Map<DataComponentType<?>, Object> components = new HashMap<>();

        /**
         * The game throws when a durability has already been set; this stub accepts the count, and
         * the Item constructor still forces a stack size of 1 for any item with durability.
         */
        public Properties stacksTo(int n) { maxStackSize = n; return this; }
        public Properties m_41487_(int n) { return stacksTo(n); }
        public Properties durability(int n) { maxDamage = n; maxStackSize = 1; return this; }
        public Properties m_41503_(int n) { return durability(n); }
        public Properties defaultDurability(int n) { return maxDamage == 0 ? durability(n) : this; }
        public Properties m_41499_(int n) { return defaultDurability(n); }
        public Properties craftRemainder(Item item) { craftingRemainingItem = item; return this; }
        public Properties m_41495_(Item item) { return craftRemainder(item); }
        public Properties rarity(Rarity r) { rarity = r; return this; }
        public Properties m_41497_(Rarity r) { return rarity(r); }
        public Properties fireResistant() { fireResistant = true; return this; }
        public Properties m_41486_() { return fireResistant(); }
        public Properties food(FoodProperties food) { foodProperties = food; return this; }
        public Properties m_41489_(FoodProperties food) { return food(food); }
        public Properties setNoRepair() { canRepair = false; return this; }
        public Properties m_41502_() { return setNoRepair(); }
        public Properties attributes(ItemAttributeModifiers modifiers) { return component(DataComponents.ATTRIBUTE_MODIFIERS, modifiers); }
        public <T> Properties component(DataComponentType<T> type, T value) { components.put(type, value); return this; }
    }
}
