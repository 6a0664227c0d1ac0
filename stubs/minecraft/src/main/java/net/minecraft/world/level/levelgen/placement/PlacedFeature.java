// Stand-in for Minecraft's PlacedFeature: a configured feature with placement rules (no generation here).
package net.minecraft.world.level.levelgen.placement;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.List;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public class PlacedFeature {
    // Its data-pack entry: {"feature": configured feature id, "placement": [...]}; a read feature is a reference to bind.
    public static final Codec<PlacedFeature> DIRECT_CODEC = RecordCodecBuilder.create(i -> i.group(
            ResourceLocation.CODEC.<Holder<ConfiguredFeature<?, ?>>>xmap(id -> Holder.Reference.createStandAlone(ResourceKey.create(Registries.CONFIGURED_FEATURE, id), null),
                    h -> h.unwrapKey().orElseThrow().location()).fieldOf("feature").forGetter(PlacedFeature::feature),
            PlacementModifier.CODEC.listOf().fieldOf("placement").forGetter(PlacedFeature::placement)).apply(i, PlacedFeature::new));

    /**
     * Only an id is read, giving an unbound reference, whereas Minecraft resolves it from the
     * registry and also accepts an inline feature.
     */
    private final Holder<ConfiguredFeature<?, ?>> feature;
    private final List<PlacementModifier> placement;

    public PlacedFeature(Holder<ConfiguredFeature<?, ?>> feature, List<PlacementModifier> placement) { this.feature = feature; this.placement = placement; }
    public Holder<ConfiguredFeature<?, ?>> feature() { return feature; }
    public List<PlacementModifier> placement() { return placement; }
}
