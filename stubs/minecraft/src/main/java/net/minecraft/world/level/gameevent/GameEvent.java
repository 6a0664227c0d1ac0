// Stand-in for Minecraft's GameEvent: a named world event (vibrations are not simulated).
package net.minecraft.world.level.gameevent;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;

public class GameEvent {
    public static final GameEvent BLOCK_CLOSE_EVENT = new GameEvent("block_close");
    public static final GameEvent BLOCK_OPEN_EVENT = new GameEvent("block_open");
    public static final Holder<GameEvent> EAT = Holder.direct(new GameEvent("eat"));
    public static final GameEvent f_157793_ = BLOCK_CLOSE_EVENT;
    public static final GameEvent f_157796_ = BLOCK_OPEN_EVENT;

    /**
     * Unlike Minecraft's, these events carry only a name and no notification radius.
     */
    private final String name;

    public GameEvent(String name) { this.name = name; }

    public String getName() { return name; }
    @Override public String toString() { return "GameEvent{" + name + "}"; }

    public record Context(Entity sourceEntity, BlockState affectedState) {
        public static Context of(Entity e) { return new Context(e, null); }
    }
}
