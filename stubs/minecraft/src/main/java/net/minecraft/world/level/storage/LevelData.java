// Stand-in for Minecraft's LevelData: a level's clock (and its weather, always clear).
package net.minecraft.world.level.storage;

public class LevelData {
    private long gameTime, dayTime;

    public long getGameTime() { return gameTime; }
    public long getDayTime() { return dayTime; }
    // Weather is not simulated: it never rains.
    public boolean isRaining() { return false; }
    public void setGameTime(long t) { gameTime = t; }
    public void setDayTime(long t) { dayTime = t; }
    public boolean m_6533_() { return isRaining(); }
}
