// Stand-in for Minecraft's LevelData: a level's clock and weather.
package net.minecraft.world.level.storage;

public class LevelData {
    long gameTime, dayTime;
    boolean raining, thundering;

    public long getGameTime() { return gameTime; }
    public long getDayTime() { return dayTime; }
    public boolean isRaining() { return raining; }
    public boolean isThundering() { return thundering; }
    public void setGameTime(long t) { gameTime = t; }
    public void setDayTime(long t) { dayTime = t; }
    public void setRaining(boolean b) { raining = b; }
    public void setThundering(boolean b) { thundering = b; }
    public boolean m_6533_() { return isRaining(); }
}
