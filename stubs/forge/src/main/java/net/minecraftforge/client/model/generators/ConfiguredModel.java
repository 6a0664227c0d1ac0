// Stand-in for Forge's ConfiguredModel: a model with rotations, one blockstate variant.
package net.minecraftforge.client.model.generators;

import com.google.gson.JsonObject;

public final class ConfiguredModel {
    public final ModelFile model;
    public final int rotationX;
    public final int rotationY;
    public final boolean uvLock;

    /**
     * Unlike Forge's, this constructor checks neither a null model nor the rotations; only the
     * Builder checks rotations.
     */
    public ConfiguredModel(ModelFile model, int rotationX, int rotationY, boolean uvLock) {
        this.model = model;
        this.rotationX = rotationX;
        this.rotationY = rotationY;
        this.uvLock = uvLock;
    }

    public ConfiguredModel(ModelFile model) { this(model, 0, 0, false); }

    public static Builder builder() { return new Builder(); }

    JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("model", model.getUncheckedLocation().toString());
        if (rotationX != 0) json.addProperty("x", rotationX);
        if (rotationY != 0) json.addProperty("y", rotationY);
        if (uvLock) json.addProperty("uvlock", true);
        return json;
    }

    public static class Builder {
        private ModelFile modelFile;
        private int rotationX, rotationY;
        private boolean uvLock;

        public Builder modelFile(ModelFile model) { modelFile = model; return this; }

        public Builder rotationX(int value) { checkRotation(value, "x"); rotationX = value; return this; }

        public Builder rotationY(int value) { checkRotation(value, "y"); rotationY = value; return this; }

        // As Forge: a rotation is 0, 90, 180 or 270; any other is rejected.
        private static void checkRotation(int value, String axis) {
            if (value < 0 || value >= 360 || value % 90 != 0) throw new IllegalArgumentException("Invalid " + axis + " rotation: " + value);
        }

        public Builder uvLock(boolean value) { uvLock = value; return this; }

        public ConfiguredModel buildLast() { return new ConfiguredModel(modelFile, rotationX, rotationY, uvLock); }

        /**
         * Forge's build also returns models chained with nextModel; here the array always holds
         * one.
         */
        public ConfiguredModel[] build() { return new ConfiguredModel[]{buildLast()}; }
    }
}
