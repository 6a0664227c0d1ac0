// Stand-in for Minecraft's ItemStack: an item with a count, a 1.20.1 NBT tag and 1.21 data components
// (a patch over the item's defaults); saves to/loads from NBT.
package net.minecraft.world.item;

import com.mojang.serialization.Codec;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack((Item) null, 0);
    public static final ItemStack f_41583_ = EMPTY;
    /**
     * The whole stack goes out as one NBT compound, and empty stacks are allowed. Minecraft's
     * codec instead writes the count, item holder and component patch, and rejects empty stacks.
     * Here an empty stack is sent as an empty compound and read back as EMPTY.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> STREAM_CODEC = StreamCodec.of(
            (buf, stack) -> buf.writeNbt(stack.isEmpty() ? new CompoundTag() : stack.save(new CompoundTag())),
            buf -> ItemStack.of(buf.readNbt()));
    public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> OPTIONAL_STREAM_CODEC = STREAM_CODEC;
    /**
     * Minecraft's CODEC fails on air or empty stacks. This one passes any compound through of, so
     * a missing or unknown id quietly gives EMPTY.
     */
    public static final Codec<ItemStack> CODEC = CompoundTag.CODEC.xmap(ItemStack::of, s -> s.save(new CompoundTag()));
    public static final Codec<ItemStack> OPTIONAL_CODEC = CODEC;
    private static final Object REMOVED = new Object();

    private final Item item;
    private int count;
    private CompoundTag tag;
    private final Map<DataComponentType<?>, Object> patch = new HashMap<>();
    private final ICapabilityProvider capabilities;

    public ItemStack(ItemLike item) { this(item, 1); }
    public ItemStack(Holder<Item> item) { this(item.value(), 1); }
    public ItemStack(Holder<Item> item, int count) { this(item.value(), count); }
    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
        this.capabilities = this.item == null ? null : this.item.initCapabilities(this, null);
    }
    public ItemStack(ItemLike item, int count, CompoundTag tag) { this(item, count); this.tag = tag == null ? null : tag.copy(); }

    // ---- item and count ----
    public boolean isEmpty() { return this == EMPTY || item == null || item == Items.AIR || count <= 0; }
    public boolean m_41619_() { return isEmpty(); }
    public Item getItem() { return isEmpty() ? Items.AIR : item; }
    public Item m_41720_() { return getItem(); }
    public Holder<Item> getItemHolder() { return getItem().builtInRegistryHolder(); }
    public int getCount() { return isEmpty() ? 0 : count; }
    public int m_41613_() { return getCount(); }
    public void setCount(int n) { if (this != EMPTY) count = n; }
    public void m_41764_(int n) { setCount(n); }
    public void grow(int n) { setCount(count + n); }
    public void m_41769_(int n) { grow(n); }
    public void shrink(int n) { grow(-n); }
    public void m_41774_(int n) { shrink(n); }
    public void limitSize(int max) { if (!isEmpty() && count > max) setCount(max); }
    public void consume(int n, LivingEntity entity) { if (!(entity instanceof Player p && p.isCreative())) shrink(n); }
    public ItemStack consumeAndReturn(int n, LivingEntity entity) { ItemStack c = copyWithCount(n); consume(n, entity); return c; }
    public ItemStack split(int n) { int k = Math.min(n, getCount()); ItemStack c = copyWithCount(k); shrink(k); return c; }
    public ItemStack m_41620_(int n) { return split(n); }
    public ItemStack copy() {
        if (isEmpty()) return EMPTY;
        ItemStack c = new ItemStack(item, count, tag);
        c.patch.putAll(patch);
        return c;
    }
    public ItemStack m_41777_() { return copy(); }
    public ItemStack copyWithCount(int n) { if (isEmpty()) return EMPTY; ItemStack c = copy(); c.setCount(n); return c; }
    public ItemStack m_255036_(int n) { return copyWithCount(n); }
    public ItemStack copyAndClear() { if (isEmpty()) return EMPTY; ItemStack c = copy(); setCount(0); return c; }
    public int getMaxStackSize() { return getItem().getMaxStackSize(this); }
    public int m_41741_() { return getMaxStackSize(); }
    public boolean isStackable() { return getMaxStackSize() > 1 && (!isDamageableItem() || !isDamaged()); }
    public boolean m_41753_() { return isStackable(); }

    public boolean is(Item other) { return getItem() == other; }
    public boolean m_150930_(Item other) { return is(other); }
    public boolean is(TagKey<Item> tagKey) { return getItemHolder().is(tagKey); }
    private static Map<Item, Integer> fuel;
    // NeoForge IItemStackExtension: furnace burn time in ticks (0 if it is no fuel).
    public int getBurnTime(@javax.annotation.Nullable net.minecraft.world.item.crafting.RecipeType<?> recipeType) {
        if (isEmpty()) return 0;
        if (fuel == null) {
            Map<Item, Integer> m = new java.util.IdentityHashMap<>();
            m.put(Items.LAVA_BUCKET, 20000);
            m.put(Items.COAL_BLOCK, 16000);
            m.put(Items.BLAZE_ROD, 2400);
            m.put(Items.COAL, 1600);
            m.put(Items.CHARCOAL, 1600);
            m.put(Items.STICK, 100);
            fuel = m;
        }
        Integer t = fuel.get(getItem());
        if (t != null) return t;
        if (is(net.minecraft.tags.ItemTags.LOGS) || is(net.minecraft.tags.ItemTags.PLANKS)) return 300;
        return 0;
    }
    // NeoForge IItemStackExtension: the food this stack gives the entity, or null.
    @javax.annotation.Nullable public net.minecraft.world.food.FoodProperties getFoodProperties(@javax.annotation.Nullable LivingEntity entity) { return getItem().getFoodProperties(); }
    public boolean m_204117_(TagKey<Item> tagKey) { return is(tagKey); }
    public boolean is(Holder<Item> holder) { return getItem() == holder.value(); }
    public boolean is(Predicate<Holder<Item>> predicate) { return predicate.test(getItemHolder()); }

    public static boolean isSameItem(ItemStack a, ItemStack b) { return a.is(b.getItem()); }
    public static boolean m_41656_(ItemStack a, ItemStack b) { return isSameItem(a, b); }
    public static boolean isSameItemSameTags(ItemStack a, ItemStack b) { return isSameItem(a, b) && Objects.equals(a.tag, b.tag) && a.patch.equals(b.patch); }
    public static boolean m_150942_(ItemStack a, ItemStack b) { return isSameItemSameTags(a, b); }
    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) { return isSameItemSameTags(a, b); }
    public static boolean matches(ItemStack a, ItemStack b) { return a == b || (a.getCount() == b.getCount() && (a.isEmpty() && b.isEmpty() || isSameItemSameTags(a, b))); }
    public static boolean m_41728_(ItemStack a, ItemStack b) { return matches(a, b); }

    // ---- 1.20.1 NBT tag ----
    public boolean hasTag() { return !isEmpty() && tag != null && !tag.isEmpty(); }
    public boolean m_41782_() { return hasTag(); }
    public CompoundTag getTag() { return tag; }
    public CompoundTag m_41783_() { return getTag(); }
    public CompoundTag getOrCreateTag() { if (tag == null) tag = new CompoundTag(); return tag; }
    public CompoundTag m_41784_() { return getOrCreateTag(); }
    public void setTag(CompoundTag t) { tag = t; }
    public void m_41751_(CompoundTag t) { setTag(t); }
    public CompoundTag getTagElement(String key) { return tag != null && tag.contains(key, Tag.TAG_COMPOUND) ? tag.getCompound(key) : null; }
    public CompoundTag m_41737_(String key) { return getTagElement(key); }
    public CompoundTag getOrCreateTagElement(String key) {
        CompoundTag t = getTagElement(key);
        if (t == null) { t = new CompoundTag(); getOrCreateTag().put(key, t); }
        return t;
    }
    public CompoundTag m_41698_(String key) { return getOrCreateTagElement(key); }
    public void addTagElement(String key, Tag value) { getOrCreateTag().put(key, value); }
    public void m_41700_(String key, Tag value) { addTagElement(key, value); }
    public void removeTagKey(String key) { if (tag != null) { tag.remove(key); if (tag.isEmpty()) tag = null; } }
    public void m_41749_(String key) { removeTagKey(key); }

    // ---- 1.21 data components (patch over the item's defaults) ----
    private Object getRaw(DataComponentType<?> type) {
        if (isEmpty()) return null;
        Object v = patch.containsKey(type) ? patch.get(type) : item.components.get(type);
        return v == REMOVED ? null : v;
    }
    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) { return (T) getRaw(type); }
    public <T> T getOrDefault(DataComponentType<? extends T> type, T fallback) { T v = get(type); return v == null ? fallback : v; }
    public boolean has(DataComponentType<?> type) { return getRaw(type) != null; }
    @SuppressWarnings("unchecked")
    public <T> T set(DataComponentType<? super T> type, T value) {
        T old = (T) getRaw(type);
        if (this == EMPTY) return old;
        if (value == null) remove(type); else patch.put(type, value);
        return old;
    }
    public <T> T remove(DataComponentType<? extends T> type) { T old = get(type); if (this != EMPTY) patch.put(type, REMOVED); return old; }
    public <T> T update(DataComponentType<T> type, T fallback, UnaryOperator<T> f) { return set(type, f.apply(getOrDefault(type, fallback))); }
    // NeoForge's IDataComponentHolderExtension forms taking a supplier of the type (DeferredHolder)
    public <T> T get(Supplier<? extends DataComponentType<? extends T>> type) { return get(type.get()); }
    public <T> T getOrDefault(Supplier<? extends DataComponentType<? extends T>> type, T fallback) { return getOrDefault(type.get(), fallback); }
    public boolean has(Supplier<? extends DataComponentType<?>> type) { return has(type.get()); }
    public <T> T set(Supplier<? extends DataComponentType<? super T>> type, T value) { return set(type.get(), value); }
    public <T> T remove(Supplier<? extends DataComponentType<? extends T>> type) { return remove(type.get()); }
    public <T> T update(Supplier<? extends DataComponentType<T>> type, T fallback, UnaryOperator<T> f) { return update(type.get(), fallback, f); }

    // ---- damage and repair ----
    public boolean isDamageableItem() { return !isEmpty() && getItem().isDamageable(this) && !(tag != null && tag.getBoolean("Unbreakable")); }
    public boolean m_41763_() { return isDamageableItem(); }
    public boolean isDamaged() { return isDamageableItem() && getItem().isDamaged(this); }
    public boolean m_41768_() { return isDamaged(); }
    public int getDamageValue() { return getItem().getDamage(this); }
    public int m_41773_() { return getDamageValue(); }
    public void setDamageValue(int damage) { getItem().setDamage(this, damage); }
    public void m_41721_(int damage) { setDamageValue(damage); }
    public int getMaxDamage() { return getItem().getMaxDamage(this); }
    public int m_41776_() { return getMaxDamage(); }
    /** Adds damage; true when the stack broke. */
    public boolean hurt(int amount, RandomSource random, ServerPlayer player) {
        if (!isDamageableItem() || amount <= 0) return false;
        int d = getDamageValue() + amount;
        setDamageValue(d);
        return d >= getMaxDamage();
    }
    public boolean m_220157_(int amount, RandomSource random, ServerPlayer player) { return hurt(amount, random, player); }
    public <T extends LivingEntity> void hurtAndBreak(int amount, T entity, Consumer<T> onBroken) {
        if (entity.level().isClientSide() || (entity instanceof Player p && p.isCreative())) return;
        if (hurt(amount, entity.getRandom(), entity instanceof ServerPlayer p ? p : null)) {
            onBroken.accept(entity);
            shrink(1);
            setDamageValue(0);
        }
    }
    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) { hurtAndBreak(amount, entity, onBroken); }
    /**
     * The slot is ignored and the callback does nothing. In Minecraft the break is reported to the
     * entity for that slot, which plays the break effects; that never happens here.
     */
    public void hurtAndBreak(int amount, LivingEntity entity, EquipmentSlot slot) { if (!entity.level().isClientSide()) hurtAndBreak(amount, null, entity, it -> {}); }
    /** 1.21: the stack breaks once its stored damage reaches the maximum (an item's setDamage may keep it below). */
    public void hurtAndBreak(int amount, ServerLevel level, LivingEntity entity, Consumer<Item> onBroken) {
        Item it = getItem();
        if (entity instanceof Player p && p.isCreative()) return;
        if (hurt(amount, entity.getRandom(), entity instanceof ServerPlayer p ? p : null) && getDamageValue() >= getMaxDamage()) { onBroken.accept(it); shrink(1); setDamageValue(0); }
    }
    public int getBaseRepairCost() { return tag != null ? tag.getInt("RepairCost") : 0; }
    public int m_41610_() { return getBaseRepairCost(); }
    public void setRepairCost(int cost) { if (cost > 0) getOrCreateTag().putInt("RepairCost", cost); else removeTagKey("RepairCost"); }
    public void m_41742_(int cost) { setRepairCost(cost); }
    public boolean isEnchanted() { return tag != null && tag.contains("Enchantments", Tag.TAG_LIST) && !tag.getList("Enchantments", Tag.TAG_COMPOUND).isEmpty(); }
    public boolean m_41793_() { return isEnchanted(); }
    public boolean isEnchantable() { return getItem().isEnchantable(this) && !isEnchanted(); }
    public boolean m_41792_() { return isEnchantable(); }
    public ListTag getEnchantmentTags() { return tag != null ? tag.getList("Enchantments", Tag.TAG_COMPOUND) : new ListTag(); }
    public ListTag m_41785_() { return getEnchantmentTags(); }
    public boolean isBookEnchantable(ItemStack book) { return getItem().isBookEnchantable(this, book); }
    public Rarity getRarity() { return getItem().getRarity(this); }
    public Rarity m_41791_() { return getRarity(); }

    // ---- names and tooltip ----
    public Component getHoverName() {
        Component custom = get(DataComponents.CUSTOM_NAME);
        return custom != null ? custom : getItem().getName(this);
    }
    public Component m_41786_() { return getHoverName(); }
    public Component getDisplayName() { return Component.translatable("chat.square_brackets", getHoverName()); }
    public Component m_41611_() { return getDisplayName(); }
    public ItemStack setHoverName(Component name) { set(DataComponents.CUSTOM_NAME, name); return this; }
    public ItemStack m_41714_(Component name) { return setHoverName(name); }
    public void resetHoverName() { remove(DataComponents.CUSTOM_NAME); }
    public void m_41787_() { resetHoverName(); }
    public boolean hasCustomHoverName() { return has(DataComponents.CUSTOM_NAME); }
    public boolean m_41788_() { return hasCustomHoverName(); }
    public String getDescriptionId() { return getItem().getDescriptionId(this); }
    public String m_41778_() { return getDescriptionId(); }
    /**
     * Only the hover name and the item's own lines are produced. The enchantment, attribute and
     * advanced lines that Minecraft adds are absent.
     */
    public List<Component> getTooltipLines(Item.TooltipContext context, Player player, TooltipFlag flag) {
        List<Component> lines = new ArrayList<>();
        lines.add(getHoverName());
        getItem().appendHoverText(this, context, lines, flag);
        return lines;
    }
    public List<Component> getTooltipLines(Player player, TooltipFlag flag) { return getTooltipLines(Item.TooltipContext.of(player == null ? null : player.level()), player, flag); }
    public List<Component> m_41651_(Player player, TooltipFlag flag) { return getTooltipLines(player, flag); }

    // ---- use hooks, forwarded to the item ----
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) { return getItem().use(level, player, hand); }
    public InteractionResultHolder<ItemStack> m_41682_(Level level, Player player, InteractionHand hand) { return use(level, player, hand); }
    public InteractionResult useOn(UseOnContext ctx) { return getItem().useOn(ctx); }
    public InteractionResult m_41661_(UseOnContext ctx) { return useOn(ctx); }
    public InteractionResult interactLivingEntity(Player player, LivingEntity target, InteractionHand hand) { return getItem().interactLivingEntity(this, player, target, hand); }
    public InteractionResult m_41647_(Player player, LivingEntity target, InteractionHand hand) { return interactLivingEntity(player, target, hand); }
    public ItemStack finishUsingItem(Level level, LivingEntity entity) { return getItem().finishUsingItem(this, level, entity); }
    public ItemStack m_41671_(Level level, LivingEntity entity) { return finishUsingItem(level, entity); }
    public void releaseUsing(Level level, LivingEntity entity, int timeLeft) { getItem().releaseUsing(this, level, entity, timeLeft); }
    public void m_41674_(Level level, LivingEntity entity, int timeLeft) { releaseUsing(level, entity, timeLeft); }
    public void inventoryTick(Level level, Entity entity, int slot, boolean selected) { if (!isEmpty()) getItem().inventoryTick(this, level, entity, slot, selected); }
    public void m_41666_(Level level, Entity entity, int slot, boolean selected) { inventoryTick(level, entity, slot, selected); }
    // Forge: the armor a player wears ticks each tick.
    public void onArmorTick(Level level, net.minecraft.world.entity.player.Player player) { if (!isEmpty()) getItem().onArmorTick(this, level, player); }
    public int getUseDuration() { return getItem().getUseDuration(this); }
    public int m_41779_() { return getUseDuration(); }
    public int getUseDuration(LivingEntity entity) { return getItem().getUseDuration(this, entity); }
    public UseAnim getUseAnimation() { return getItem().getUseAnimation(this); }
    public UseAnim m_41780_() { return getUseAnimation(); }
    public float getDestroySpeed(BlockState state) { return getItem().getDestroySpeed(this, state); }
    public float m_41691_(BlockState state) { return getDestroySpeed(state); }
    public boolean isCorrectToolForDrops(BlockState state) { return getItem().isCorrectToolForDrops(this, state); }
    public boolean hurtEnemy(LivingEntity target, Player attacker) { return getItem().hurtEnemy(this, target, attacker); }
    public boolean isFoil() { return getItem().isFoil(this); }
    public EquipmentSlot getEquipmentSlot() { return getItem().getEquipmentSlot(this); }
    public ItemStack getCraftingRemainingItem() { return getItem().getCraftingRemainingItem(this); }
    public boolean hasCraftingRemainingItem() { return getItem().hasCraftingRemainingItem(this); }

    // Forge: the capabilities the item attached to this stack
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) { return capabilities == null ? LazyOptional.empty() : capabilities.getCapability(cap, side); }
    public <T> LazyOptional<T> getCapability(Capability<T> cap) { return getCapability(cap, null); }

    // ---- save / load ----
    public CompoundTag save(CompoundTag out) {
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(getItem());
        out.putString("id", id == null ? "minecraft:air" : id.toString());
        out.putByte("Count", (byte) getCount());
        if (tag != null) out.put("tag", tag.copy());
        CompoundTag comps = new CompoundTag();
        for (Map.Entry<DataComponentType<?>, Object> e : patch.entrySet()) {
            ResourceLocation key = BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(e.getKey());
            if (key == null) continue;
            if (e.getValue() == REMOVED) comps.put("!" + key, new CompoundTag());
            else encodeComponent(e.getKey(), e.getValue()).ifPresent(t -> comps.put(key.toString(), t));
        }
        if (!comps.isEmpty()) out.put("components", comps);
        return out;
    }
    @SuppressWarnings("unchecked")
    private static <T> Optional<Tag> encodeComponent(DataComponentType<T> type, Object value) {
        return type.codec() == null ? Optional.empty() : type.codec().encodeStart(NbtOps.INSTANCE, (T) value).result();
    }
    public CompoundTag m_41739_(CompoundTag out) { return save(out); }
    public CompoundTag serializeNBT() { return save(new CompoundTag()); }
    /**
     * Minecraft throws when asked to encode an empty stack. Here an empty stack is written as
     * "minecraft:air" with Count 0.
     */
    public Tag save(HolderLookup.Provider registries) { return save(new CompoundTag()); }
    public Tag save(HolderLookup.Provider registries, Tag out) { return save((CompoundTag) out); }
    public Tag saveOptional(HolderLookup.Provider registries) { return isEmpty() ? new CompoundTag() : save(registries); }

    public static ItemStack of(CompoundTag in) {
        if (in == null || !in.contains("id")) return EMPTY;
        Item it = BuiltInRegistries.ITEM.get(ResourceLocation.tryParse(in.getString("id")));
        if (it == null || it == Items.AIR) return EMPTY;
        int n = in.contains("count") ? in.getInt("count") : in.getByte("Count");
        ItemStack s = new ItemStack(it, n, in.contains("tag", Tag.TAG_COMPOUND) ? in.getCompound("tag") : null);
        CompoundTag comps = in.getCompound("components");
        for (String key : comps.getAllKeys()) {
            boolean removed = key.startsWith("!");
            DataComponentType<?> type = BuiltInRegistries.DATA_COMPONENT_TYPE.get(ResourceLocation.tryParse(removed ? key.substring(1) : key));
            if (type == null) continue;
            if (removed) s.patch.put(type, REMOVED);
            else if (type.codec() != null) type.codec().parse(NbtOps.INSTANCE, comps.get(key)).result().ifPresent(v -> s.patch.put(type, v));
        }
        return s;
    }
    public static ItemStack m_41712_(CompoundTag in) { return of(in); }
    public static Optional<ItemStack> parse(HolderLookup.Provider registries, Tag in) { ItemStack s = in instanceof CompoundTag c ? of(c) : EMPTY; return s.isEmpty() ? Optional.empty() : Optional.of(s); }
    public static ItemStack parseOptional(HolderLookup.Provider registries, CompoundTag in) { return of(in); }

    @Override public String toString() { return getCount() + " " + getItem(); }
}
