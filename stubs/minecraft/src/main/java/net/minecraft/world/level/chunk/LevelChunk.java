// Stand-in for Minecraft's LevelChunk: a 16x16 column of a level (the level keeps the blocks; this names the column).
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.Level;

public class LevelChunk {
    private final Level level;
    private final int x, z;

    public LevelChunk(Level level, int x, int z) { this.level = level; this.x = x; this.z = z; }

    public Level getLevel() { return level; }
    public int x() { return x; }
    public int z() { return z; }
}
