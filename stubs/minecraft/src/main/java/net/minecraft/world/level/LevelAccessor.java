// Stand-in for Minecraft's LevelAccessor: a level that can be written, ticked and queried for entities.
package net.minecraft.world.level;

import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.storage.LevelData;
import net.minecraft.world.phys.AABB;

public interface LevelAccessor extends LevelReader {
    boolean setBlock(BlockPos pos, BlockState state, int flags, int recursionLeft);
    default boolean setBlock(BlockPos pos, BlockState state, int flags) { return setBlock(pos, state, flags, 512); }
    boolean removeBlock(BlockPos pos, boolean moving);
    boolean destroyBlock(BlockPos pos, boolean drop, Entity breaker, int recursionLeft);
    default boolean destroyBlock(BlockPos pos, boolean drop, Entity breaker) { return destroyBlock(pos, drop, breaker, 512); }
    default boolean destroyBlock(BlockPos pos, boolean drop) { return destroyBlock(pos, drop, null); }
    boolean addFreshEntity(Entity e);
    RandomSource getRandom();
    MinecraftServer getServer();
    LevelData getLevelData();
    long dayTime();
    void scheduleTick(BlockPos pos, Block block, int delay);
    void scheduleTick(BlockPos pos, Fluid fluid, int delay);
    void blockUpdated(BlockPos pos, Block block);
    List<? extends Player> players();
    Player getPlayerByUUID(UUID id);
    List<Entity> getEntities(Entity except, AABB box, Predicate<? super Entity> filter);
    <T extends Entity> List<T> getEntitiesOfClass(Class<T> cls, AABB box, Predicate<? super T> filter);
    /**
     * Any entity in the box passes here, spectators included; Minecraft's two-argument overload
     * filters with EntitySelector.NO_SPECTATORS, so spectator players are left out there.
     */
    default List<Entity> getEntities(Entity except, AABB box) { return getEntities(except, box, e -> true); }
    /**
     * Also accepts every entity, spectators included; in Minecraft this overload filters with
     * EntitySelector.NO_SPECTATORS.
     */
    default <T extends Entity> List<T> getEntitiesOfClass(Class<T> cls, AABB box) { return getEntitiesOfClass(cls, box, e -> true); }
    default <T extends LivingEntity> List<T> getNearbyEntities(Class<T> cls, TargetingConditions cond, LivingEntity source, AABB box) { return getEntitiesOfClass(cls, box, e -> cond.test(source, e)); }
    default <T extends LivingEntity> List<T> m_45971_(Class<T> cls, TargetingConditions cond, LivingEntity source, AABB box) { return getNearbyEntities(cls, cond, source, box); }
    // Sound, particles, level events and game events are not simulated.
    default void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {}
    /**
     * Empty here rather than forwarding; in Minecraft this overload calls the six-argument
     * playSound with volume and pitch 1.0F, so an override of that overload is not reached through
     * this one.
     */
    default void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source) {}
    default void addParticle(ParticleOptions p, double x, double y, double z, double dx, double dy, double dz) {}
    default void levelEvent(Player except, int type, BlockPos pos, int data) {}
    default void levelEvent(int type, BlockPos pos, int data) { levelEvent(null, type, pos, data); }
    default void gameEvent(Entity source, GameEvent event, BlockPos pos) {}
    default void gameEvent(Entity source, Holder<GameEvent> event, BlockPos pos) {}
    default void gameEvent(Holder<GameEvent> event, BlockPos pos, GameEvent.Context ctx) {}

    default boolean m_7731_(BlockPos pos, BlockState state, int flags) { return setBlock(pos, state, flags); }
    default boolean m_7471_(BlockPos pos, boolean moving) { return removeBlock(pos, moving); }
    default boolean m_46961_(BlockPos pos, boolean drop) { return destroyBlock(pos, drop); }
    default boolean m_46953_(BlockPos pos, boolean drop, Entity breaker) { return destroyBlock(pos, drop, breaker); }
    default boolean m_7740_(BlockPos pos, boolean drop, Entity breaker, int recursionLeft) { return destroyBlock(pos, drop, breaker, recursionLeft); }
    default boolean m_7967_(Entity e) { return addFreshEntity(e); }
    default RandomSource m_213780_() { return getRandom(); }
    default MinecraftServer m_7654_() { return getServer(); }
    default void m_6289_(BlockPos pos, Block block) { blockUpdated(pos, block); }
    default LevelData m_6106_() { return getLevelData(); }
    default long m_8044_() { return dayTime(); }
    default void m_186460_(BlockPos pos, Block block, int delay) { scheduleTick(pos, block, delay); }
    default void m_186469_(BlockPos pos, Fluid fluid, int delay) { scheduleTick(pos, fluid, delay); }
    default List<? extends Player> m_6907_() { return players(); }
    default Player m_46003_(UUID id) { return getPlayerByUUID(id); }
    default List<Entity> m_45933_(Entity except, AABB box) { return getEntities(except, box); }
    default List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter) { return getEntities(except, box, filter); }
    default <T extends Entity> List<T> m_45976_(Class<T> cls, AABB box) { return getEntitiesOfClass(cls, box); }
    default <T extends Entity> List<T> m_6443_(Class<T> cls, AABB box, Predicate<? super T> filter) { return getEntitiesOfClass(cls, box, filter); }
    default void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { playSound(except, pos, sound, source, volume, pitch); }
    default void m_7106_(ParticleOptions p, double x, double y, double z, double dx, double dy, double dz) { addParticle(p, x, y, z, dx, dy, dz); }
    default void m_5898_(Player except, int type, BlockPos pos, int data) { levelEvent(except, type, pos, data); }
    default void m_46796_(int type, BlockPos pos, int data) { levelEvent(type, pos, data); }
    default void m_142346_(Entity source, GameEvent event, BlockPos pos) { gameEvent(source, event, pos); }
}
