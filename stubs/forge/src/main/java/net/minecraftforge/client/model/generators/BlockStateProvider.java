// Stand-in for Forge's BlockStateProvider: a mod's blockstate files (one variant per block state) and the block
// and item models they use, written as JSON.
package net.minecraftforge.client.model.generators;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;
import java.util.stream.Collectors;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Property;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public abstract class BlockStateProvider implements DataProvider {
    private final PackOutput output;
    private final String modid;
    private final BlockModelProvider blockModels;
    private final ItemModelProvider itemModels;
    private final Map<Block, VariantBlockStateBuilder> registeredBlocks = new LinkedHashMap<>();

    public BlockStateProvider(PackOutput output, String modid, ExistingFileHelper exFileHelper) {
        this.output = output;
        this.modid = modid;
        this.blockModels = new BlockModelProvider(output, modid, exFileHelper) {
            @Override protected void registerModels() {}
        };
        this.itemModels = new ItemModelProvider(output, modid, exFileHelper) {
            @Override protected void registerModels() {}
        };
    }

    protected abstract void registerStatesAndModels();

    public BlockModelProvider models() { return blockModels; }

    public ItemModelProvider itemModels() { return itemModels; }

    public ResourceLocation modLoc(String name) { return new ResourceLocation(modid, name); }

    public ResourceLocation mcLoc(String name) { return new ResourceLocation(name); }

    public VariantBlockStateBuilder getVariantBuilder(Block b) { return registeredBlocks.computeIfAbsent(b, VariantBlockStateBuilder::new); }

    public void directionalBlock(Block block, ModelFile model) {
        getVariantBuilder(block).forAllStates(state -> {
            Direction dir = state.getValue(BlockStateProperties.FACING);
            return ConfiguredModel.builder().modelFile(model)
                    .rotationX(dir == Direction.DOWN ? 180 : dir.getAxis().isHorizontal() ? 90 : 0)
                    .rotationY(dir.getAxis().isVertical() ? 0 : ((int) dir.toYRot() + 180) % 360)
                    .build();
        });
    }

    public void horizontalBlock(Block block, ModelFile model) {
        getVariantBuilder(block).forAllStates(state -> ConfiguredModel.builder().modelFile(model)
                .rotationY(((int) state.getValue(BlockStateProperties.HORIZONTAL_FACING).toYRot() + 180) % 360).build());
    }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        blockModels.clear();
        itemModels.clear();
        registeredBlocks.clear();
        registerStatesAndModels();
        List<CompletableFuture<?>> writes = new ArrayList<>();
        PackOutput.PathProvider paths = output.createPathProvider(PackOutput.Target.RESOURCE_PACK, "blockstates");
        registeredBlocks.forEach((block, builder) -> writes.add(DataProvider.saveStable(cache, builder.toJson(), paths.json(BuiltInRegistries.BLOCK.getKey(block)))));
        writes.add(blockModels.generateAll(cache));
        writes.add(itemModels.generateAll(cache));
        return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
    }

    @Override
    public String getName() { return "Block States: " + modid; }

    public static class VariantBlockStateBuilder {
        private final Block owner;
        private final Map<BlockState, ConfiguredModel[]> models = new LinkedHashMap<>();

        VariantBlockStateBuilder(Block owner) { this.owner = owner; }

        /**
         * Forge refuses to set models for a state that already has them; here a second call
         * replaces them.
         */
        public VariantBlockStateBuilder forAllStates(Function<BlockState, ConfiguredModel[]> mapper) {
            for (BlockState state : owner.getStateDefinition().getPossibleStates()) models.put(state, mapper.apply(state));
            return this;
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        private static String variantName(BlockState state) {
            return state.getValues().entrySet().stream()
                    .map(e -> e.getKey().getName() + "=" + ((Property) e.getKey()).getName((Comparable) e.getValue()))
                    .collect(Collectors.joining(","));
        }

        JsonObject toJson() {
            JsonObject variants = new JsonObject();
            models.forEach((state, configured) -> {
                if (configured.length == 1) variants.add(variantName(state), configured[0].toJson());
                else {
                    com.google.gson.JsonArray arr = new com.google.gson.JsonArray();
                    for (ConfiguredModel m : configured) arr.add(m.toJson());
                    variants.add(variantName(state), arr);
                }
            });
            JsonObject root = new JsonObject();
            root.add("variants", variants);
            return root;
        }
    }
}
