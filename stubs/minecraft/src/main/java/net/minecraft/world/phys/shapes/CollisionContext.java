// Stand-in for Minecraft's CollisionContext: who is asking for a shape.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.entity.Entity;

public interface CollisionContext {
    static CollisionContext empty() { return EntityCollisionContext.EMPTY; }
    static CollisionContext of(Entity e) { return new EntityCollisionContext(e); }
    static CollisionContext m_82749_() { return empty(); }
    static CollisionContext m_82750_(Entity e) { return of(e); }
}
