// Stand-in for Minecraft's FoodData: a player's hunger and saturation.
package net.minecraft.world.food;

public class FoodData {
    private int foodLevel = 20;
    private float saturationLevel = 5.0F;

    public int getFoodLevel() { return foodLevel; }
    public int m_38702_() { return getFoodLevel(); }
    public void setFoodLevel(int v) { foodLevel = v; }
    public float getSaturationLevel() { return saturationLevel; }
    public void eat(int food, float saturation) { foodLevel = Math.min(food + foodLevel, 20); saturationLevel = Math.min(saturationLevel + food * saturation * 2.0F, foodLevel); }
}
