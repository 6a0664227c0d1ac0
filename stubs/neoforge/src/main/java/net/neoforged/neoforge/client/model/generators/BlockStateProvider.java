// Stand-in for NeoForge's BlockStateProvider: builds blockstate files (assets/<ns>/blockstates/<block>.json)
// together with the block and item models they use.
package net.neoforged.neoforge.client.model.generators;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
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

/**
 * Only horizontalBlock and directionalBlock make blockstates here; NeoForge also offers
 * simpleBlock, getVariantBuilder, getMultipartBuilder and more.
 */
public abstract class BlockStateProvider implements DataProvider {
    private final PackOutput output;
    private final String modid;
    private final BlockModelProvider blockModels;
    private final ItemModelProvider itemModels;
    private final Map<Block, JsonObject> registeredBlocks = new LinkedHashMap<>();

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

    public ResourceLocation modLoc(String name) { return ResourceLocation.fromNamespaceAndPath(modid, name); }
    public ResourceLocation mcLoc(String name) { return ResourceLocation.withDefaultNamespace(name); }

    private static ResourceLocation key(Block block) { return BuiltInRegistries.BLOCK.getKey(block); }

    public ResourceLocation blockTexture(Block block) {
        ResourceLocation name = key(block);
        return ResourceLocation.fromNamespaceAndPath(name.getNamespace(), "block/" + name.getPath());
    }

    public void horizontalBlock(Block block, ModelFile model) { horizontalBlock(block, state -> model); }

    public void horizontalBlock(Block block, Function<BlockState, ModelFile> modelFunc) { horizontalBlock(block, modelFunc, 180); }

    // One variant per state; the model is turned to the state's horizontal facing (north = angleOffset).
    public void horizontalBlock(Block block, Function<BlockState, ModelFile> modelFunc, int angleOffset) {
        JsonObject variants = new JsonObject();
        for (BlockState state : block.getStateDefinition().getPossibleStates()) {
            JsonObject v = new JsonObject();
            v.addProperty("model", modelFunc.apply(state).getLocation().toString());
            Direction facing = state.getValue(BlockStateProperties.HORIZONTAL_FACING);
            int y = ((int) facing.toYRot() + angleOffset) % 360;
            if (y != 0) v.addProperty("y", y);
            variants.add(variantKey(state), v);
        }
        JsonObject root = new JsonObject();
        root.add("variants", variants);
        if (registeredBlocks.put(block, root) != null) throw new IllegalArgumentException("Blockstate for " + key(block) + " already generated");
    }

    public void directionalBlock(Block block, ModelFile model) { directionalBlock(block, state -> model, 180); }

    // One variant per state; the up-facing model is tipped (x) and turned (y) to the state's facing.
    public void directionalBlock(Block block, Function<BlockState, ModelFile> modelFunc, int angleOffset) {
        JsonObject variants = new JsonObject();
        for (BlockState state : block.getStateDefinition().getPossibleStates()) {
            JsonObject v = new JsonObject();
            v.addProperty("model", modelFunc.apply(state).getLocation().toString());
            Direction facing = state.getValue(BlockStateProperties.FACING);
            int x = facing == Direction.DOWN ? 180 : facing.getAxis().isHorizontal() ? 90 : 0;
            int y = facing.getAxis().isVertical() ? 0 : ((int) facing.toYRot() + angleOffset) % 360;
            if (x != 0) v.addProperty("x", x);
            if (y != 0) v.addProperty("y", y);
            variants.add(variantKey(state), v);
        }
        JsonObject root = new JsonObject();
        root.add("variants", variants);
        if (registeredBlocks.put(block, root) != null) throw new IllegalArgumentException("Blockstate for " + key(block) + " already generated");
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static String variantKey(BlockState state) {
        return state.getValues().entrySet().stream()
                .sorted(Comparator.comparing(e -> e.getKey().getName()))
                .map(e -> e.getKey().getName() + "=" + ((Property) e.getKey()).getName((Comparable) e.getValue()))
                .collect(Collectors.joining(","));
    }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        blockModels.clear();
        itemModels.clear();
        registeredBlocks.clear();
        registerStatesAndModels();
        List<CompletableFuture<?>> futures = new ArrayList<>();
        futures.add(blockModels.save(cache));
        futures.add(itemModels.save(cache));
        registeredBlocks.forEach((block, json) -> {
            ResourceLocation id = key(block);
            futures.add(DataProvider.saveStable(cache, json, output.getOutputFolder().resolve("assets/" + id.getNamespace() + "/blockstates/" + id.getPath() + ".json")));
        });
        return CompletableFuture.allOf(futures.toArray(CompletableFuture[]::new));
    }

    @Override
    public String getName() { return "Block States: " + modid; }
}
