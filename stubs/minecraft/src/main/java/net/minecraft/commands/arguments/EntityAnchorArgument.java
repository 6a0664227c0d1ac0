// Stand-in for Minecraft's EntityAnchorArgument: only its Anchor (feet or eyes of an entity) is used.
package net.minecraft.commands.arguments;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class EntityAnchorArgument {
    public enum Anchor {
        FEET, EYES;

        /** The anchored point of entity: its position, raised by its eye height for EYES. */
        public Vec3 apply(Entity entity) {
            Vec3 pos = entity.position();
            return this == EYES ? new Vec3(pos.x, pos.y + entity.getEyeHeight(), pos.z) : pos;
        }
    }
}
