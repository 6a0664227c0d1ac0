// Stand-in for Minecraft's FoodProperties: nutrition and saturation of an edible item.
package net.minecraft.world.food;

public record FoodProperties(int nutrition, float saturation, boolean canAlwaysEat) {
    public int getNutrition() { return nutrition; }
    public float getSaturationModifier() { return saturation; }

    public static class Builder {
        private int nutrition;
        private float saturation;
        private boolean canAlwaysEat;

        public Builder nutrition(int n) { nutrition = n; return this; }
        public Builder saturationModifier(float s) { saturation = s; return this; }
        public Builder alwaysEdible() { canAlwaysEat = true; return this; }
        /**
         * Saturation keeps the raw modifier, whereas Minecraft 1.21 stores nutrition × modifier ×
         * 2.
         */
        public FoodProperties build() { return new FoodProperties(nutrition, saturation, canAlwaysEat); }
    }
}
