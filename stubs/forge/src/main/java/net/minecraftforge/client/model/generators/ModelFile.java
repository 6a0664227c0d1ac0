// Stand-in for Forge's ModelFile: a model referenced by location (an existing one, or one being built).
package net.minecraftforge.client.model.generators;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public abstract class ModelFile {
    protected ResourceLocation location;

    protected ModelFile(ResourceLocation location) { this.location = location; }

    public ResourceLocation getLocation() { return location; }

    /** The location without the models/ prefix, as written into JSON. */
    public ResourceLocation getUncheckedLocation() { return location; }

    public static class UncheckedModelFile extends ModelFile {
        public UncheckedModelFile(ResourceLocation location) { super(location); }

        public UncheckedModelFile(String location) { this(new ResourceLocation(location)); }
    }

    public static class ExistingModelFile extends ModelFile {
        public ExistingModelFile(ResourceLocation location, ExistingFileHelper existingHelper) {
            super(location);
            // The game's own models (minecraft:) come with the game.
            if (existingHelper != null && !"minecraft".equals(location.getNamespace()) && !existingHelper.exists(location, "assets", "models", ".json"))
                throw new IllegalStateException("Model " + location + " does not exist in any known resource pack");
        }
    }
}
