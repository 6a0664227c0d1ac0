// Stand-in for Minecraft's ServerLevelAccessor: a level accessor backed by a server level.
package net.minecraft.world.level;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

public interface ServerLevelAccessor extends LevelAccessor {
    ServerLevel getLevel();
    default void addFreshEntityWithPassengers(Entity e) {
        addFreshEntity(e);
        for (Entity p : e.getPassengers()) addFreshEntityWithPassengers(p);
    }

    default ServerLevel m_6018_() { return getLevel(); }
    default void m_47205_(Entity e) { addFreshEntityWithPassengers(e); }
}
