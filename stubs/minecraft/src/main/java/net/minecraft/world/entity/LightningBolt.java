// Stand-in for Minecraft's LightningBolt: strikes the entities around it once, then disappears.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public class LightningBolt extends Entity {
    private boolean struck;

    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) { super(type, level); }

    /**
     * Sets no fire and plays no thunder, unlike the game's bolt.
     */
    @Override public void m_8119_() {
        super.m_8119_();
        if (!struck && level() instanceof ServerLevel server) {
            struck = true;
            for (Entity e : server.getEntities(this, getBoundingBox().inflate(3.0, 6.0, 3.0), Entity::isAlive)) e.thunderHit(server, this);
        }
        if (tickCount > 2) discard();
    }
}
