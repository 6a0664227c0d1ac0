// Stand-in for NeoForge's ModelFile: a model referenced by location (existing on disk, or generated in this run).
package net.neoforged.neoforge.client.model.generators;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public abstract class ModelFile {
    protected final ResourceLocation location;

    protected ModelFile(ResourceLocation location) { this.location = location; }

    public ResourceLocation getLocation() { return location; }

    public static class ExistingModelFile extends ModelFile {
        // Vanilla ("minecraft") models are taken as existing; others must be found by the ExistingFileHelper.
        public ExistingModelFile(ResourceLocation location, ExistingFileHelper existingHelper) {
            super(location);
            if (!location.getNamespace().equals("minecraft") && !existingHelper.exists(location, "assets", "models", ".json"))
                throw new IllegalStateException("Model " + location + " does not exist in any known resource pack");
        }
    }

    public static class UncheckedModelFile extends ModelFile {
        public UncheckedModelFile(ResourceLocation location) { super(location); }
    }
}
