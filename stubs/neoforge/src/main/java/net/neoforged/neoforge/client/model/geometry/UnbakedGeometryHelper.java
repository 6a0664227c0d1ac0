// Stand-in for NeoForge's UnbakedGeometryHelper: bakes block elements into a model builder (no quads: nothing is drawn).
package net.neoforged.neoforge.client.model.geometry;

import java.util.List;
import java.util.function.Function;
import net.minecraft.client.renderer.block.model.BlockElement;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.Material;
import net.minecraft.client.resources.model.ModelState;
import net.neoforged.neoforge.client.model.IModelBuilder;

public class UnbakedGeometryHelper {
    public static void bakeElements(IModelBuilder<?> builder, List<BlockElement> elements, Function<Material, TextureAtlasSprite> spriteGetter, ModelState modelState) {}
}
