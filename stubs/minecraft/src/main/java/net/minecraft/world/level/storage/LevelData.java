// Stand-in for Minecraft's LevelData: a level's clock and its weather (rain and the ticks it has left).
package net.minecraft.world.level.storage;

public class LevelData {
    private long gameTime, dayTime;
    private boolean raining;
    private int rainTime;

    public long getGameTime() { return gameTime; }
    public long getDayTime() { return dayTime; }
    public boolean isRaining() { return raining; }
    public void setRaining(boolean raining) { this.raining = raining; }
    public int getRainTime() { return rainTime; }
    public void setRainTime(int ticks) { rainTime = ticks; }
    public void setGameTime(long t) { gameTime = t; }
    public void setDayTime(long t) { dayTime = t; }
    public boolean m_6533_() { return isRaining(); }
}
