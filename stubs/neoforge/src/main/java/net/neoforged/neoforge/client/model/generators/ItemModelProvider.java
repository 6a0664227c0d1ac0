// Stand-in for NeoForge's ItemModelProvider: builds item models and writes assets/<ns>/models/item/<name>.json.
package net.neoforged.neoforge.client.model.generators;

import net.minecraft.data.PackOutput;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

/**
 * NeoForge's ItemModelProvider also offers helpers such as basicItem.
 */
public abstract class ItemModelProvider extends ModelProvider<ItemModelBuilder> {
    public ItemModelProvider(PackOutput output, String modid, ExistingFileHelper existingFileHelper) {
        super(output, modid, "item", ItemModelBuilder::new, existingFileHelper);
    }

    @Override
    public String getName() { return "Item Models: " + modid; }
}
