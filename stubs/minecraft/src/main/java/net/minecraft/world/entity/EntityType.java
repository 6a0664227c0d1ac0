// Stand-in for Minecraft's EntityType: factory, category and size of an entity kind; creates, spawns and loads entities.
package net.minecraft.world.entity;

import java.util.Optional;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.decoration.LeashFenceKnotEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.FireworkRocketEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Registers only seven of the game's entity kinds, plus an alias of the lightning bolt, in the
 * entity type registry as the class loads, and each creates its entity through the factory given
 * to its builder.
 */
public class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = register("player", Builder.<Player>createNothing(MobCategory.MISC).sized(0.6F, 1.8F));
    public static final EntityType<LightningBolt> LIGHTNING_BOLT = register("lightning_bolt", Builder.of(LightningBolt::new, MobCategory.MISC).sized(0.0F, 0.0F));
    public static final EntityType<ItemEntity> ITEM = register("item", Builder.<ItemEntity>of(ItemEntity::new, MobCategory.MISC).sized(0.25F, 0.25F));
    public static final EntityType<FireworkRocketEntity> FIREWORK_ROCKET = register("firework_rocket", Builder.<FireworkRocketEntity>of(FireworkRocketEntity::new, MobCategory.MISC).sized(0.25F, 0.25F));
    public static final EntityType<LeashFenceKnotEntity> LEASH_KNOT = register("leash_knot", Builder.<LeashFenceKnotEntity>of(LeashFenceKnotEntity::new, MobCategory.MISC).sized(0.375F, 0.5F));
    public static final EntityType<net.minecraft.world.entity.animal.horse.Horse> HORSE = register("horse", Builder.<net.minecraft.world.entity.animal.horse.Horse>of(net.minecraft.world.entity.animal.horse.Horse::new, MobCategory.CREATURE).sized(1.3964844F, 1.6F));
    public static final EntityType<net.minecraft.world.entity.npc.Villager> VILLAGER = register("villager", Builder.<net.minecraft.world.entity.npc.Villager>of(net.minecraft.world.entity.npc.Villager::new, MobCategory.MISC).sized(0.6F, 1.95F));
    public static final EntityType<LightningBolt> f_20465_ = LIGHTNING_BOLT;

    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final float width, height;
    private final boolean fireImmune;
    @Nullable private String descriptionId;

    public EntityType(EntityFactory<T> factory, MobCategory category, float width, float height, boolean fireImmune) {
        this.factory = factory; this.category = category; this.width = width; this.height = height; this.fireImmune = fireImmune;
    }

    private static <T extends Entity> EntityType<T> register(String id, Builder<T> builder) { return Registry.register(BuiltInRegistries.ENTITY_TYPE, id, builder.build(id)); }

    @Nullable public static ResourceLocation getKey(EntityType<?> type) { return BuiltInRegistries.ENTITY_TYPE.getKey(type); }
    public MobCategory getCategory() { return category; }
    public MobCategory m_20674_() { return getCategory(); }
    public float getWidth() { return width; }
    public float getHeight() { return height; }
    public boolean fireImmune() { return fireImmune; }
    public String getDescriptionId() {
        if (descriptionId == null) { ResourceLocation k = getKey(this); descriptionId = k == null ? "entity.unregistered" : "entity." + k.getNamespace() + "." + k.getPath().replace('/', '.'); }
        return descriptionId;
    }
    public Component getDescription() { return Component.translatable(getDescriptionId()); }

    @Nullable public T create(Level level) { return factory.create(this, level); }
    @Nullable public T m_20615_(Level level) { return create(level); }

    /**
     * stack, player, alignToTop and invertY are ignored here. The game's version copies the
     * stack's name and entity data onto the entity and lifts it to the top of the block, which
     * this one never does.
     */
    @Nullable public T spawn(ServerLevel level, @Nullable ItemStack stack, @Nullable Player player, BlockPos pos, MobSpawnType spawnType, boolean alignToTop, boolean invertY) {
        return spawn(level, pos, spawnType);
    }
    @Nullable public T m_20592_(ServerLevel level, @Nullable ItemStack stack, @Nullable Player player, BlockPos pos, MobSpawnType spawnType, boolean alignToTop, boolean invertY) { return spawn(level, stack, player, pos, spawnType, alignToTop, invertY); }
    @Nullable public T spawn(ServerLevel level, BlockPos pos, MobSpawnType spawnType) {
        T e = create(level);
        if (e == null) return null;
        e.moveTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, level.getRandom().nextFloat() * 360.0F, 0.0F);
        if (e instanceof Mob mob) mob.finalizeSpawn(level, level.getCurrentDifficultyAt(pos), spawnType, null);
        level.addFreshEntity(e);
        return e;
    }
    @Nullable public T m_262496_(ServerLevel level, BlockPos pos, MobSpawnType spawnType) { return spawn(level, pos, spawnType); }

    /** Creates the entity named by the tag's "id" and loads it from the tag. */
    public static Optional<Entity> create(CompoundTag tag, Level level) {
        return BuiltInRegistries.ENTITY_TYPE.getOptional(ResourceLocation.tryParse(tag.getString("id")))
                .map(type -> (Entity) type.create(level))
                .map(e -> { e.load(tag); return e; });
    }
    public static Optional<Entity> m_20642_(CompoundTag tag, Level level) { return create(tag, level); }

    @Override public String toString() { return "EntityType[" + getKey(this) + "]"; }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> { T create(EntityType<T> type, Level level); }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private float width = 0.6F, height = 1.8F;
        private boolean fireImmune;

        private Builder(EntityFactory<T> factory, MobCategory category) { this.factory = factory; this.category = category; }

        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory, category); }
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) { return of(factory, category); }
        public static <T extends Entity> Builder<T> createNothing(MobCategory category) { return new Builder<>((t, l) -> null, category); }
        public Builder<T> sized(float width, float height) { this.width = width; this.height = height; return this; }
        public Builder<T> m_20699_(float width, float height) { return sized(width, height); }
        /**
         * Eye height, passenger attachments, tracking range and update interval are dropped here,
         * where the game's builder stores them in the type.
         */
        public Builder<T> eyeHeight(float h) { return this; }
        public Builder<T> passengerAttachments(float... offsets) { return this; }
        public Builder<T> clientTrackingRange(int range) { return this; }
        public Builder<T> m_20702_(int range) { return clientTrackingRange(range); }
        public Builder<T> updateInterval(int ticks) { return this; }
        public Builder<T> m_20717_(int ticks) { return updateInterval(ticks); }
        public Builder<T> fireImmune() { fireImmune = true; return this; }
        public Builder<T> m_20719_() { return fireImmune(); }
        public EntityType<T> build(String id) { return new EntityType<>(factory, category, width, height, fireImmune); }
        public EntityType<T> m_20712_(String id) { return build(id); }
    }
}
