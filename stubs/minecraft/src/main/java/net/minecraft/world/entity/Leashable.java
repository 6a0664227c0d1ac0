// Stand-in for Minecraft's Leashable (1.21): an entity that can be tied to a leash holder.
package net.minecraft.world.entity;

import com.mojang.datafixers.util.Either;
import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;

public interface Leashable {
    @Nullable LeashData getLeashData();
    void setLeashData(@Nullable LeashData data);

    default boolean canBeLeashed() { return true; }
    default boolean isLeashed() { LeashData d = getLeashData(); return d != null && d.leashHolder != null; }
    @Nullable default Entity getLeashHolder() { LeashData d = getLeashData(); return d == null ? null : d.leashHolder; }
    /**
     * Ignores broadcast; the game's version also sends the link packet from a server.
     */
    default void setLeashedTo(Entity holder, boolean broadcast) { setLeashData(new LeashData(holder)); }
    default boolean handleLeashAtDistance(Entity holder, float distance) { return true; }
    default void leashTooFarBehaviour() { dropLeash((Entity & Leashable) this, true, true); }
    default void closeRangeLeashBehaviour(Entity holder) {}
    default void elasticRangeLeashBehaviour(Entity holder, float distance) {
        Entity self = (Entity) this;
        double dx = (holder.getX() - self.getX()) / distance, dy = (holder.getY() - self.getY()) / distance, dz = (holder.getZ() - self.getZ()) / distance;
        self.setDeltaMovement(self.getDeltaMovement().add(Math.copySign(dx * dx * 0.4, dx), Math.copySign(dy * dy * 0.4, dy), Math.copySign(dz * dz * 0.4, dz)));
    }

    /**
     * Looks only for a UUID holder within ten blocks and skips a fence-knot BlockPos, which the
     * game restores.
     */
    static <E extends Entity & Leashable> void restoreLeashFromSave(E entity, LeashData data) {
        if (data.delayedLeashInfo != null && data.delayedLeashInfo.left().isPresent()) {
            UUID id = data.delayedLeashInfo.left().get();
            for (Entity e : entity.level().getEntities((Entity) null, entity.getBoundingBox().inflate(10.0), x -> x.getUUID().equals(id))) {
                entity.setLeashedTo(e, true);
                return;
            }
        }
    }
    /**
     * broadcast is ignored here, unlike the game, which tells clients that the leash was dropped.
     */
    static <E extends Entity & Leashable> void dropLeash(E entity, boolean broadcast, boolean dropItem) {
        LeashData d = entity.getLeashData();
        if (d != null && d.leashHolder != null) {
            entity.setLeashData(null);
            if (dropItem && !entity.level().isClientSide()) entity.spawnAtLocation(new net.minecraft.world.item.ItemStack(net.minecraft.world.item.Items.LEAD));
        }
    }
    static <E extends Entity & Leashable> void tickLeash(E entity) {
        LeashData d = entity.getLeashData();
        if (d != null && d.delayedLeashInfo != null) restoreLeashFromSave(entity, d);
        if (d == null || d.leashHolder == null) return;
        if (!entity.isAlive() || !d.leashHolder.isAlive()) { dropLeash(entity, true, true); return; }
        Entity holder = entity.getLeashHolder();
        if (holder != null && holder.level() == entity.level()) {
            float distance = entity.distanceTo(holder);
            if (!entity.handleLeashAtDistance(holder, distance)) return;
            if (distance > 10.0F) entity.leashTooFarBehaviour();
            else if (distance > 6.0F) entity.elasticRangeLeashBehaviour(holder, distance);
            else entity.closeRangeLeashBehaviour(holder);
        }
    }

    final class LeashData {
        @Nullable public Entity leashHolder;
        @Nullable public Either<UUID, BlockPos> delayedLeashInfo;

        public LeashData(Entity holder) { this.leashHolder = holder; }
        public LeashData(Either<UUID, BlockPos> delayed) { this.delayedLeashInfo = delayed; }
    }
}
