// Stand-in for NeoForge's EventHooks: game-side checks that mods may change.
package net.neoforged.neoforge.event;

import javax.annotation.Nullable;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class EventHooks {
    // Whether the entity may change blocks; there are no game rules in this stand-in, so mobGriefing keeps its default (on).
    public static boolean canEntityGrief(Level level, @Nullable Entity entity) {
        return true;
    }
}
