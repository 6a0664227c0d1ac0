// Stand-in for Minecraft's LevelChunk: a 16x16 column of a level (the level keeps the blocks; this names the column).
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.Level;

public class LevelChunk {
    private final Level level;

    public LevelChunk(Level level) { this.level = level; }

    public Level getLevel() { return level; }
}
