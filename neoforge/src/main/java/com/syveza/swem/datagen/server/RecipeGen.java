/*
 * Generates the mod's crafting recipes for data generation: buildRecipes first hands this provider
 * and the output to each feature module's genRecipes, then runs its own private helpers, each of
 * which builds shaped, shapeless or special recipes and saves them to the output it is given. Gear
 * is laid out as upgrade chains, where each recipe consumes the matching item one tier below, from
 * vanilla items through leather, copper, iron, gold, diamond and netherite up to amethyst, so the
 * helpers must agree on which item ends each tier. Some recipes are saved through an output
 * wrapped with an IntConfigCondition, so they load only under a recipe-control config setting,
 * while the other recipes built here carry no condition. A recipe saved with an explicit id keeps
 * it; the per-colour, variant and uncraft recipes pass one because several recipes make the same
 * item.
 */
package com.syveza.swem.datagen.server;

import com.syveza.swem.ModRef;
import com.syveza.swem.conditions.IntConfigCondition;
import com.syveza.swem.config.RecipeControlConfig;
import com.syveza.swem.features.ModFeatures;
import com.syveza.swem.recipes.DualDyeRecipe;
import com.syveza.swem.setup.BlockSetup;
import com.syveza.swem.setup.DataComponentSetup;
import com.syveza.swem.setup.ItemSetup;
import com.syveza.swem.setup.TagSetup;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.advancements.Criterion;
import net.minecraft.advancements.critereon.InventoryChangeTrigger;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.PackOutput;
import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.data.recipes.RecipeOutput;
import net.minecraft.data.recipes.RecipeProvider;
import net.minecraft.data.recipes.ShapedRecipeBuilder;
import net.minecraft.data.recipes.ShapelessRecipeBuilder;
import net.minecraft.data.recipes.SpecialRecipeBuilder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.neoforged.neoforge.common.Tags;
import net.neoforged.neoforge.common.crafting.DataComponentIngredient;
import net.neoforged.neoforge.common.crafting.DifferenceIngredient;

/**
 * This data-generation provider writes every crafting recipe for the mod into the pack output.
 * Every recipe must end up with a distinct id; one written without an explicit id takes its output
 * item's id.
 */
public class RecipeGen extends RecipeProvider {
    /**
     * The woods whose western and pasture fences have recipes.
     */
    private static final List<WoodType> FENCE_TYPES = List.of(WoodType.OAK, WoodType.SPRUCE, WoodType.BIRCH, WoodType.JUNGLE, WoodType.ACACIA, WoodType.DARK_OAK);

    /**
     * The registry lookup future goes to RecipeProvider, which resolves it and then calls
     * buildRecipes with the ready provider, so no registry lookup is needed in this constructor.
     */
    public RecipeGen(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) {
        super(output, registries);
    }

    /**
     * Public, so features in other packages can build their unlock criteria with it.
     */
    public static Criterion<InventoryChangeTrigger.TriggerInstance> has(ItemLike item) {
        // Delegates to RecipeProvider's protected helper, which builds an inventory-change
        // criterion that is met once the player holds at least one of the item. Inside this class,
        // calls with an item bind to this method, while calls with a tag go to the inherited tag
        // overload.
        return RecipeProvider.has(item);
    }

    /**
     * Amethyst gear is crafted only while the recipe-control config sets it to survival crafting.
     */
    private static RecipeOutput amethystGear(RecipeOutput builder) {
        // withConditions returns a new wrapping output and leaves the argument untouched. Only
        // recipes saved through the returned value carry the condition. That is why
        // amethystPlayerArmor and horseArmor call this at each save site instead of wrapping their
        // whole parameter.
        return builder.withConditions(new IntConfigCondition(RecipeControlConfig.OBTAIN_AMETHYST_GEAR, 1));
    }

    /**
     * Every recipe from this provider passes through here, and the recipes written by feature
     * modules share the same output. A module recipe therefore must not reuse an id made here,
     * such as an output item's own id taken by a bare save.
     */
    @Override
    protected void buildRecipes(RecipeOutput builder, HolderLookup.Provider registries) {
        // Module recipes are written before the mod's own. Each module receives this provider
        // instance, the same output and the resolved registries.
        ModFeatures.streamDataGens().forEach(module -> module.genRecipes(this, builder, registries));

        // Per-colour recipes
        for (DyeColor color : DyeColor.values()) {
            // The loop runs once for each of the sixteen DyeColor values. Each colour adds two
            // blanket recipes, four western tack recipes and two saddle bag recipes, so the loop
            // writes 8 × 16 = 128 recipes, each with a colour-specific id.
            pastureBlanket(color, builder);
            westernTack(color, builder);
            saddleBag(color, builder);
        }

        // Written with a bare save, so its id is the cone block's item id.
        cone(builder);

        // Fences
        FENCE_TYPES.forEach((wt) -> {
            // Each of the six woods in FENCE_TYPES gets one pasture and one western fence recipe,
            // twelve in all. The output blocks are looked up by a name built from the wood, so a
            // wood added to the list needs both fence blocks registered under matching names.
            pastureFence(wt, builder);
            westernFence(wt, builder);
        });

        // Rivets and plates for each metal, plus the tool, weapon and armor upgrade chain from
        // leather to netherite. None of these helpers adds a condition.
        toolComponents(builder);
        // Bridles and saddles of the adventure line, all saved unconditionally and without a
        // recipe-book group.
        adventureTack(builder);
        // The horse armor chain; only its amethyst recipes get the config condition, and they add
        // it themselves.
        horseArmor(builder);
        // Receives the plain builder, so only the amethyst pieces that wrap the output themselves
        // become conditional.
        playerArmor(builder);
        // The wrapped output makes every amethyst weapon recipe conditional, unlike the tool
        // chains that toolComponents writes with the plain builder.
        playerWeapons(amethystGear(builder));

        // XC jump eggs are crafted only while the recipe-control config sets them to survival crafting.
        eggJumps(builder.withConditions(new IntConfigCondition(RecipeControlConfig.OBTAIN_JUMPS, 1)));

        // Components
        ShapelessRecipeBuilder.shapeless(RecipeCategory.MISC, ItemSetup.TREATED_LEATHER.get(), 4).requires(Items.DRIED_KELP)
                .requires(Tags.Items.LEATHERS)
                .unlockedBy("has_leather", has(Tags.Items.LEATHERS))
                .save(builder);

        // Eight treated leather around a water bucket give eight refined leather, and the vanilla
        // crafting remainder hands the empty bucket back. Both this recipe and the shapeless one
        // below make refined leather, so each needs its own explicit id to avoid clashing on the
        // item's id.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ItemSetup.REFINED_LEATHER.get(), 8)
                .pattern("LLL")
                .pattern("LWL")
                .pattern("LLL")
                .define('L', ItemSetup.TREATED_LEATHER.get())
                .define('W', Items.WATER_BUCKET)
                .unlockedBy("has_leather", has(ItemSetup.TREATED_LEATHER.get()))
                .save(builder, ModRef.res("refined_leather_from_treated_leather"));

        // One treated leather plus a water bucket gives one refined leather. This is the same rate
        // as the 8-for-8 shaped recipe, but the shapeless form also fits the 2x2 inventory grid.
        ShapelessRecipeBuilder.shapeless(RecipeCategory.MISC, ItemSetup.REFINED_LEATHER.get(), 1).requires(ItemSetup.TREATED_LEATHER.get())
                .requires(Items.WATER_BUCKET)
                .unlockedBy("has_leather", has(ItemSetup.TREATED_LEATHER.get()))
                .save(builder, ModRef.res("refined_leather_from_treated_leather_shapeless"));

        // Hitching ring
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, BlockSetup.HITCHING_RING.get())
                .pattern(" N ")
                .pattern("N N")
                .pattern(" C ")
                .define('N', Tags.Items.NUGGETS_IRON)
                .define('C', Tags.Items.COBBLESTONES)
                .group("hitches")
                .unlockedBy("has_nugget", has(Tags.Items.NUGGETS_IRON))
                .save(builder);

        // Star worm and mineral bone meal
        ShapelessRecipeBuilder.shapeless(RecipeCategory.MISC, ItemSetup.STAR_WORM.get(), 1).requires(Blocks.MOSS_BLOCK)
                .requires(ItemSetup.PESTLE_MORTAR.get())
                .unlockedBy("has_moss", has(Blocks.MOSS_BLOCK))
                .save(builder);

        // Five different ingredients, one of each, give 16 mineral bone meal. The star worm used
        // here is made by the recipe above from a moss block and the pestle and mortar, and this
        // recipe unlocks once the player holds one.
        ShapelessRecipeBuilder.shapeless(RecipeCategory.MISC, ItemSetup.MINERAL_BONE_MEAL.get(), 16).requires(Items.BONE_MEAL)
                .requires(Items.DIAMOND)
                .requires(Items.REDSTONE)
                .requires(Blocks.DIORITE)
                .requires(ItemSetup.STAR_WORM.get())
                .unlockedBy("has_star_worm", has(ItemSetup.STAR_WORM.get()))
                .save(builder);

        // This special recipe records only the serializer under "dual_dye", with no ingredients or
        // unlock criterion.
        SpecialRecipeBuilder.special(DualDyeRecipe::new)
                .save(builder, "dual_dye");
    }

    /**
     * Every output here is a distinct item, so each recipe takes a bare save and its item's id.
     * The caller passes an output already bound to the jump config condition, so none of these
     * recipes wraps the output again.
     */
    private static void eggJumps(RecipeOutput builder) {
        // One row reading fence, ingot, fence: two wooden fences and one copper ingot give a
        // bronze jump. A one-row pattern can be placed in any row of the grid.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ItemSetup.EGG_JUMP_BRONZE.get())
                .pattern("fif")
                .define('f', ItemTags.WOODEN_FENCES)
                .define('i', Tags.Items.INGOTS_COPPER)
                .unlockedBy("has_copper", has(Tags.Items.INGOTS_COPPER))
                .save(builder);

        // The pieces lie on the diagonal from top-left to bottom-right. Vanilla shaped matching
        // also accepts the horizontal mirror, so the other diagonal works too. The materials are
        // the same as the straight bronze jump.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ItemSetup.EGG_JUMP_BRONZE_DIAGONAL.get())
                .pattern("f  ")
                .pattern(" i ")
                .pattern("  f")
                .define('f', ItemTags.WOODEN_FENCES)
                .define('i', Tags.Items.INGOTS_COPPER)
                .unlockedBy("has_copper", has(Tags.Items.INGOTS_COPPER))
                .save(builder);

        // Two rows: fence, iron ingot, fence over log, iron ingot, log. That makes two fences, two
        // iron ingots and two logs.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ItemSetup.EGG_JUMP_SILVER.get())
                .pattern("fif")
                .pattern("lil")
                .define('f', ItemTags.WOODEN_FENCES)
                .define('i', Tags.Items.INGOTS_IRON)
                .define('l', ItemTags.LOGS)
                .unlockedBy("has_iron", has(Tags.Items.INGOTS_IRON))
                .save(builder);

        // The count is two logs, two iron ingots and two fences, the same as the straight silver
        // jump, but spread across three rows.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ItemSetup.EGG_JUMP_SILVER_DIAGONAL.get())
                .pattern("li ")
                .pattern("f i")
                .pattern(" fl")
                .define('f', ItemTags.WOODEN_FENCES)
                .define('i', Tags.Items.INGOTS_IRON)
                .define('l', ItemTags.LOGS)
                .unlockedBy("has_iron", has(Tags.Items.INGOTS_IRON))
                .save(builder);

        // Four fences, two gold ingots, two logs and one shining amethyst shard. The unlock waits
        // for the shard, not for gold.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ItemSetup.EGG_JUMP_GOLD.get())
                .pattern("fif")
                .pattern("fif")
                .pattern("lal")
                .define('f', ItemTags.WOODEN_FENCES)
                .define('i', Tags.Items.INGOTS_GOLD)
                .define('l', ItemTags.LOGS)
                .define('a', ItemSetup.SHINING_AMETHYST_SHARD.get())
                .unlockedBy("has_amethyst", has(ItemSetup.SHINING_AMETHYST_SHARD.get()))
                .save(builder);

        // The count is two logs, three gold ingots, three fences and one shard. That is one more
        // ingot and one fewer fence than the straight gold jump.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ItemSetup.EGG_JUMP_GOLD_DIAGONAL.get())
                .pattern("lii")
                .pattern("fai")
                .pattern("ffl")
                .define('f', ItemTags.WOODEN_FENCES)
                .define('i', Tags.Items.INGOTS_GOLD)
                .define('l', ItemTags.LOGS)
                .define('a', ItemSetup.SHINING_AMETHYST_SHARD.get())
                .unlockedBy("has_amethyst", has(ItemSetup.SHINING_AMETHYST_SHARD.get()))
                .save(builder);
    }

    /**
     * Runs the tiers from lowest to highest. Each tier's gear recipes consume the same kind of
     * item from the tier before. Leather has no rivet or plate recipe of its own and uses refined
     * leather in both roles.
     */
    private static void toolComponents(RecipeOutput builder) {
        leatherComponents(builder);
        copperComponents(builder);
        ironComponents(builder);
        goldComponents(builder);
        diamondComponents(builder);
        netheriteComponents(builder);
    }


    /**
     * The entry tier builds on vanilla items: stone tools, the vanilla bow and shield, and vanilla
     * leather armor. Refined leather fills both the plate and rivet slots. For example, the
     * leather pickaxe takes four refined leather, three across the top and one below, around a
     * stone pickaxe.
     */
    private static void leatherComponents(RecipeOutput builder) {
        // Gear
        pickaxeComponent(builder, ItemSetup.LEATHER_PICKAXE.get(), ItemSetup.REFINED_LEATHER.get(), ItemSetup.REFINED_LEATHER.get(), Items.STONE_PICKAXE);
        axeComponent(builder, ItemSetup.LEATHER_AXE.get(), ItemSetup.REFINED_LEATHER.get(), ItemSetup.REFINED_LEATHER.get(), Items.STONE_AXE);
        shovelComponent(builder, ItemSetup.LEATHER_SHOVEL.get(), ItemSetup.REFINED_LEATHER.get(), ItemSetup.REFINED_LEATHER.get(), Items.STONE_SHOVEL);
        swordComponent(builder, ItemSetup.LEATHER_SWORD.get(), ItemSetup.REFINED_LEATHER.get(), ItemSetup.REFINED_LEATHER.get(), Items.STONE_SWORD);
        // The scythe chain starts from the vanilla stone hoe, since vanilla has no scythe.
        scytheComponent(builder, ItemSetup.LEATHER_SCYTHE.get(), ItemSetup.REFINED_LEATHER.get(), ItemSetup.REFINED_LEATHER.get(), Items.STONE_HOE);
        bowComponent(builder, ItemSetup.LEATHER_BOW.get(), ItemSetup.REFINED_LEATHER.get(), ItemSetup.REFINED_LEATHER.get(), Items.BOW);
        shieldComponent(builder, ItemSetup.LEATHER_SHIELD.get(), ItemSetup.REFINED_LEATHER.get(), ItemSetup.REFINED_LEATHER.get(), Items.SHIELD);
        helmetComponent(builder, ItemSetup.LEATHER_HELMET.get(), ItemSetup.REFINED_LEATHER.get(), ItemSetup.REFINED_LEATHER.get(), Items.LEATHER_HELMET);
        chestplateComponent(builder, ItemSetup.LEATHER_CHESTPLATE.get(), ItemSetup.REFINED_LEATHER.get(), ItemSetup.REFINED_LEATHER.get(), Items.LEATHER_CHESTPLATE);
        leggingsComponent(builder, ItemSetup.LEATHER_LEGGINGS.get(), ItemSetup.REFINED_LEATHER.get(), ItemSetup.REFINED_LEATHER.get(), Items.LEATHER_LEGGINGS);
    }

    /**
     * Copper passes its rivet as both plate and rivet, as gold and netherite do. Copper gear
     * therefore takes no plates, even though a copper plate recipe is generated below.
     */
    private static void copperComponents(RecipeOutput builder) {
        // Components
        uncraftRivet(builder, Items.COPPER_INGOT, ItemSetup.COPPER_RIVET.get());
        // Both uncraft ids come from the ingot's registry path, for example
        // copper_ingot_uncraft_rivet and copper_ingot_uncraft_plate.
        uncraftPlate(builder, Items.COPPER_INGOT, ItemSetup.COPPER_PLATE.get());
        // Two copper ingots make 16 rivets, and nine rivets craft back into one ingot.
        rivet(builder, ItemSetup.COPPER_RIVET.get(), Tags.Items.INGOTS_COPPER);
        // Four ingots make four plates, and one plate crafts back into one ingot.
        plate(builder, ItemSetup.COPPER_PLATE.get(), Tags.Items.INGOTS_COPPER);

        // Gear
        pickaxeComponent(builder, ItemSetup.COPPER_PICKAXE.get(), ItemSetup.COPPER_RIVET.get(), ItemSetup.COPPER_RIVET.get(), ItemSetup.LEATHER_PICKAXE.get());
        // Copper gear uses the leather item of the same kind as its base; the same base swap
        // repeats down the list for every gear piece.
        axeComponent(builder, ItemSetup.COPPER_AXE.get(), ItemSetup.COPPER_RIVET.get(), ItemSetup.COPPER_RIVET.get(), ItemSetup.LEATHER_AXE.get());
        shovelComponent(builder, ItemSetup.COPPER_SHOVEL.get(), ItemSetup.COPPER_RIVET.get(), ItemSetup.COPPER_RIVET.get(), ItemSetup.LEATHER_SHOVEL.get());
        swordComponent(builder, ItemSetup.COPPER_SWORD.get(), ItemSetup.COPPER_RIVET.get(), ItemSetup.COPPER_RIVET.get(), ItemSetup.LEATHER_SWORD.get());
        scytheComponent(builder, ItemSetup.COPPER_SCYTHE.get(), ItemSetup.COPPER_RIVET.get(), ItemSetup.COPPER_RIVET.get(), ItemSetup.LEATHER_SCYTHE.get());
        bowComponent(builder, ItemSetup.COPPER_BOW.get(), ItemSetup.COPPER_RIVET.get(), ItemSetup.COPPER_RIVET.get(), ItemSetup.LEATHER_BOW.get());
        shieldComponent(builder, ItemSetup.COPPER_SHIELD.get(), ItemSetup.COPPER_RIVET.get(), ItemSetup.COPPER_RIVET.get(), ItemSetup.LEATHER_SHIELD.get());
        helmetComponent(builder, ItemSetup.COPPER_HELMET.get(), ItemSetup.COPPER_RIVET.get(), ItemSetup.COPPER_RIVET.get(), ItemSetup.LEATHER_HELMET.get());
        chestplateComponent(builder, ItemSetup.COPPER_CHESTPLATE.get(), ItemSetup.COPPER_RIVET.get(), ItemSetup.COPPER_RIVET.get(), ItemSetup.LEATHER_CHESTPLATE.get());
        leggingsComponent(builder, ItemSetup.COPPER_LEGGINGS.get(), ItemSetup.COPPER_RIVET.get(), ItemSetup.COPPER_RIVET.get(), ItemSetup.LEATHER_LEGGINGS.get());

    }

    /**
     * Iron passes a distinct plate and rivet, so each iron gear piece takes both. For example, the
     * iron pickaxe takes two iron plates and two iron rivets around a copper pickaxe.
     */
    private static void ironComponents(RecipeOutput builder) {
        // Components
        uncraftRivet(builder, Items.IRON_INGOT, ItemSetup.IRON_RIVET.get());
        uncraftPlate(builder, Items.IRON_INGOT, ItemSetup.IRON_PLATE.get());
        rivet(builder, ItemSetup.IRON_RIVET.get(), Tags.Items.INGOTS_IRON);
        plate(builder, ItemSetup.IRON_PLATE.get(), Tags.Items.INGOTS_IRON);

        // Gear
        pickaxeComponent(builder, ItemSetup.IRON_PICKAXE.get(), ItemSetup.IRON_PLATE.get(), ItemSetup.IRON_RIVET.get(), ItemSetup.COPPER_PICKAXE.get());
        axeComponent(builder, ItemSetup.IRON_AXE.get(), ItemSetup.IRON_PLATE.get(), ItemSetup.IRON_RIVET.get(), ItemSetup.COPPER_AXE.get());
        shovelComponent(builder, ItemSetup.IRON_SHOVEL.get(), ItemSetup.IRON_PLATE.get(), ItemSetup.IRON_RIVET.get(), ItemSetup.COPPER_SHOVEL.get());
        swordComponent(builder, ItemSetup.IRON_SWORD.get(), ItemSetup.IRON_PLATE.get(), ItemSetup.IRON_RIVET.get(), ItemSetup.COPPER_SWORD.get());
        scytheComponent(builder, ItemSetup.IRON_SCYTHE.get(), ItemSetup.IRON_PLATE.get(), ItemSetup.IRON_RIVET.get(), ItemSetup.COPPER_SCYTHE.get());
        bowComponent(builder, ItemSetup.IRON_BOW.get(), ItemSetup.IRON_PLATE.get(), ItemSetup.IRON_RIVET.get(), ItemSetup.COPPER_BOW.get());
        shieldComponent(builder, ItemSetup.IRON_SHIELD.get(), ItemSetup.IRON_PLATE.get(), ItemSetup.IRON_RIVET.get(), ItemSetup.COPPER_SHIELD.get());
        // The armor helpers swap the letters, so the iron helmet takes two rivets and three plates
        // around a copper helmet.
        helmetComponent(builder, ItemSetup.IRON_HELMET.get(), ItemSetup.IRON_PLATE.get(), ItemSetup.IRON_RIVET.get(), ItemSetup.COPPER_HELMET.get());
        chestplateComponent(builder, ItemSetup.IRON_CHESTPLATE.get(), ItemSetup.IRON_PLATE.get(), ItemSetup.IRON_RIVET.get(), ItemSetup.COPPER_CHESTPLATE.get());
        leggingsComponent(builder, ItemSetup.IRON_LEGGINGS.get(), ItemSetup.IRON_PLATE.get(), ItemSetup.IRON_RIVET.get(), ItemSetup.COPPER_LEGGINGS.get());

    }

    /**
     * Gold uses its rivet in both slots again. For example, the gold helmet takes five gold rivets
     * around an iron helmet.
     */
    private static void goldComponents(RecipeOutput builder) {
        // Components
        uncraftRivet(builder, Items.GOLD_INGOT, ItemSetup.GOLD_RIVET.get());
        uncraftPlate(builder, Items.GOLD_INGOT, ItemSetup.GOLD_PLATE.get());
        rivet(builder, ItemSetup.GOLD_RIVET.get(), Tags.Items.INGOTS_GOLD);
        plate(builder, ItemSetup.GOLD_PLATE.get(), Tags.Items.INGOTS_GOLD);

        // Gear
        pickaxeComponent(builder, ItemSetup.GOLD_PICKAXE.get(), ItemSetup.GOLD_RIVET.get(), ItemSetup.GOLD_RIVET.get(), ItemSetup.IRON_PICKAXE.get());
        axeComponent(builder, ItemSetup.GOLD_AXE.get(), ItemSetup.GOLD_RIVET.get(), ItemSetup.GOLD_RIVET.get(), ItemSetup.IRON_AXE.get());
        shovelComponent(builder, ItemSetup.GOLD_SHOVEL.get(), ItemSetup.GOLD_RIVET.get(), ItemSetup.GOLD_RIVET.get(), ItemSetup.IRON_SHOVEL.get());
        swordComponent(builder, ItemSetup.GOLD_SWORD.get(), ItemSetup.GOLD_RIVET.get(), ItemSetup.GOLD_RIVET.get(), ItemSetup.IRON_SWORD.get());
        scytheComponent(builder, ItemSetup.GOLD_SCYTHE.get(), ItemSetup.GOLD_RIVET.get(), ItemSetup.GOLD_RIVET.get(), ItemSetup.IRON_SCYTHE.get());
        bowComponent(builder, ItemSetup.GOLD_BOW.get(), ItemSetup.GOLD_RIVET.get(), ItemSetup.GOLD_RIVET.get(), ItemSetup.IRON_BOW.get());
        shieldComponent(builder, ItemSetup.GOLD_SHIELD.get(), ItemSetup.GOLD_RIVET.get(), ItemSetup.GOLD_RIVET.get(), ItemSetup.IRON_SHIELD.get());
        helmetComponent(builder, ItemSetup.GOLD_HELMET.get(), ItemSetup.GOLD_RIVET.get(), ItemSetup.GOLD_RIVET.get(), ItemSetup.IRON_HELMET.get());
        chestplateComponent(builder, ItemSetup.GOLD_CHESTPLATE.get(), ItemSetup.GOLD_RIVET.get(), ItemSetup.GOLD_RIVET.get(), ItemSetup.IRON_CHESTPLATE.get());
        leggingsComponent(builder, ItemSetup.GOLD_LEGGINGS.get(), ItemSetup.GOLD_RIVET.get(), ItemSetup.GOLD_RIVET.get(), ItemSetup.IRON_LEGGINGS.get());

    }

    /**
     * Rivets and plates are made from the diamond gem tag, and the uncraft recipes give back a
     * plain diamond.
     */
    private static void diamondComponents(RecipeOutput builder) {
        // Components
        uncraftRivet(builder, Items.DIAMOND, ItemSetup.DIAMOND_RIVET.get());
        uncraftPlate(builder, Items.DIAMOND, ItemSetup.DIAMOND_PLATE.get());
        rivet(builder, ItemSetup.DIAMOND_RIVET.get(), Tags.Items.GEMS_DIAMOND);
        plate(builder, ItemSetup.DIAMOND_PLATE.get(), Tags.Items.GEMS_DIAMOND);

        // Gear
        pickaxeComponent(builder, ItemSetup.DIAMOND_PICKAXE.get(), ItemSetup.DIAMOND_PLATE.get(), ItemSetup.DIAMOND_RIVET.get(), ItemSetup.GOLD_PICKAXE.get());
        axeComponent(builder, ItemSetup.DIAMOND_AXE.get(), ItemSetup.DIAMOND_PLATE.get(), ItemSetup.DIAMOND_RIVET.get(), ItemSetup.GOLD_AXE.get());
        shovelComponent(builder, ItemSetup.DIAMOND_SHOVEL.get(), ItemSetup.DIAMOND_PLATE.get(), ItemSetup.DIAMOND_RIVET.get(), ItemSetup.GOLD_SHOVEL.get());
        swordComponent(builder, ItemSetup.DIAMOND_SWORD.get(), ItemSetup.DIAMOND_PLATE.get(), ItemSetup.DIAMOND_RIVET.get(), ItemSetup.GOLD_SWORD.get());
        scytheComponent(builder, ItemSetup.DIAMOND_SCYTHE.get(), ItemSetup.DIAMOND_PLATE.get(), ItemSetup.DIAMOND_RIVET.get(), ItemSetup.GOLD_SCYTHE.get());
        bowComponent(builder, ItemSetup.DIAMOND_BOW.get(), ItemSetup.DIAMOND_PLATE.get(), ItemSetup.DIAMOND_RIVET.get(), ItemSetup.GOLD_BOW.get());
        shieldComponent(builder, ItemSetup.DIAMOND_SHIELD.get(), ItemSetup.DIAMOND_PLATE.get(), ItemSetup.DIAMOND_RIVET.get(), ItemSetup.GOLD_SHIELD.get());
        helmetComponent(builder, ItemSetup.DIAMOND_HELMET.get(), ItemSetup.DIAMOND_PLATE.get(), ItemSetup.DIAMOND_RIVET.get(), ItemSetup.GOLD_HELMET.get());
        chestplateComponent(builder, ItemSetup.DIAMOND_CHESTPLATE.get(), ItemSetup.DIAMOND_PLATE.get(), ItemSetup.DIAMOND_RIVET.get(), ItemSetup.GOLD_CHESTPLATE.get());
        leggingsComponent(builder, ItemSetup.DIAMOND_LEGGINGS.get(), ItemSetup.DIAMOND_PLATE.get(), ItemSetup.DIAMOND_RIVET.get(), ItemSetup.GOLD_LEGGINGS.get());
    }

    /**
     * Netherite is the last tier to use rivets only. Its gear items are the bases for the amethyst
     * weapons and armor written later.
     */
    private static void netheriteComponents(RecipeOutput builder) {
        // Components
        uncraftRivet(builder, Items.NETHERITE_INGOT, ItemSetup.NETHERITE_RIVET.get());
        uncraftPlate(builder, Items.NETHERITE_INGOT, ItemSetup.NETHERITE_PLATE.get());
        rivet(builder, ItemSetup.NETHERITE_RIVET.get(), Tags.Items.INGOTS_NETHERITE);
        plate(builder, ItemSetup.NETHERITE_PLATE.get(), Tags.Items.INGOTS_NETHERITE);

        // Gear
        pickaxeComponent(builder, ItemSetup.NETHERITE_PICKAXE.get(), ItemSetup.NETHERITE_RIVET.get(), ItemSetup.NETHERITE_RIVET.get(), ItemSetup.DIAMOND_PICKAXE.get());
        axeComponent(builder, ItemSetup.NETHERITE_AXE.get(), ItemSetup.NETHERITE_RIVET.get(), ItemSetup.NETHERITE_RIVET.get(), ItemSetup.DIAMOND_AXE.get());
        shovelComponent(builder, ItemSetup.NETHERITE_SHOVEL.get(), ItemSetup.NETHERITE_RIVET.get(), ItemSetup.NETHERITE_RIVET.get(), ItemSetup.DIAMOND_SHOVEL.get());
        swordComponent(builder, ItemSetup.NETHERITE_SWORD.get(), ItemSetup.NETHERITE_RIVET.get(), ItemSetup.NETHERITE_RIVET.get(), ItemSetup.DIAMOND_SWORD.get());
        scytheComponent(builder, ItemSetup.NETHERITE_SCYTHE.get(), ItemSetup.NETHERITE_RIVET.get(), ItemSetup.NETHERITE_RIVET.get(), ItemSetup.DIAMOND_SCYTHE.get());
        bowComponent(builder, ItemSetup.NETHERITE_BOW.get(), ItemSetup.NETHERITE_RIVET.get(), ItemSetup.NETHERITE_RIVET.get(), ItemSetup.DIAMOND_BOW.get());
        shieldComponent(builder, ItemSetup.NETHERITE_SHIELD.get(), ItemSetup.NETHERITE_RIVET.get(), ItemSetup.NETHERITE_RIVET.get(), ItemSetup.DIAMOND_SHIELD.get());
        helmetComponent(builder, ItemSetup.NETHERITE_HELMET.get(), ItemSetup.NETHERITE_RIVET.get(), ItemSetup.NETHERITE_RIVET.get(), ItemSetup.DIAMOND_HELMET.get());
        chestplateComponent(builder, ItemSetup.NETHERITE_CHESTPLATE.get(), ItemSetup.NETHERITE_RIVET.get(), ItemSetup.NETHERITE_RIVET.get(), ItemSetup.DIAMOND_CHESTPLATE.get());
        leggingsComponent(builder, ItemSetup.NETHERITE_LEGGINGS.get(), ItemSetup.NETHERITE_RIVET.get(), ItemSetup.NETHERITE_RIVET.get(), ItemSetup.DIAMOND_LEGGINGS.get());
    }

    /**
     * Nine copies of the same rivet fill the whole 3x3 grid, so this recipe only fits a crafting
     * table. The string id is parsed into a resource location; the builder rejects an id equal to
     * the output's default recipe id, and the suffix keeps this one from matching it.
     */
    private static void uncraftRivet(RecipeOutput builder, ItemLike output, ItemLike rivet) {
        ShapelessRecipeBuilder.shapeless(RecipeCategory.MISC, output)
                .requires(rivet)
                .requires(rivet)
                .requires(rivet)
                .requires(rivet)
                .requires(rivet)
                .requires(rivet)
                .requires(rivet)
                .requires(rivet)
                .requires(rivet)
                .group("components")
                .unlockedBy("has_rivet", has(rivet))
                .save(builder, key(output.asItem()).getPath() + "_uncraft_rivet");
    }

    /**
     * One plate gives one ingot. Because the recipe is shapeless with one ingredient, it also fits
     * the 2x2 inventory grid.
     */
    private static void uncraftPlate(RecipeOutput builder, ItemLike output, ItemLike plate) {
        ShapelessRecipeBuilder.shapeless(RecipeCategory.MISC, output)
                .requires(plate)
                .group("components")
                .unlockedBy("has_plate", has(plate))
                .save(builder, key(output.asItem()).getPath() + "_uncraft_plate");
    }

    /**
     * A vertical pair of tag items makes 16 rivets and can sit in any column. The bare save gives
     * the recipe the rivet item's id, so each tier needs its own rivet item.
     */
    private static void rivet(RecipeOutput builder, ItemLike rivet, TagKey<Item> ingredient) {
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, rivet, 16)
                .pattern("x")
                .pattern("x")
                .define('x', ingredient)
                .group("components")
                .unlockedBy("has_ingredient", has(ingredient))
                .save(builder);

    }

    /**
     * Four tag items in a diamond shape around an empty centre make four plates, one plate per
     * ingot.
     */
    private static void plate(RecipeOutput builder, ItemLike plate, TagKey<Item> ingredient) {
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, plate, 4)
                .pattern(" x ")
                .pattern("x x")
                .pattern(" x ")
                .define('x', ingredient)
                .group("components")
                .unlockedBy("has_ingredient", has(ingredient))
                .save(builder);
    }

    /**
     * Places plates in the top corners, a rivet at top centre and another below, with the base
     * pick in the centre. That is two plates, two rivets and one pick. The shared group pickaxe
     * gathers every tier into one recipe-book entry.
     */
    private static void pickaxeComponent(RecipeOutput builder, ItemLike output, ItemLike plate, ItemLike rivet, ItemLike pick) {
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, output)
                .define('x', plate)
                .define('y', rivet)
                .define('z', pick)
                .pattern("xyx")
                .pattern(" z ")
                .pattern(" y ")
                .group("pickaxe")
                .unlockedBy("has_pick", has(pick))
                .save(builder);
    }

    /**
     * A single column reading plate, shovel, rivet. A 1x3 pattern can be placed in any column of
     * the grid.
     */
    private static void shovelComponent(RecipeOutput builder, ItemLike output, ItemLike plate, ItemLike rivet, ItemLike shovel) {
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, output)
                .define('x', plate)
                .define('y', rivet)
                .define('z', shovel)
                .pattern("x")
                .pattern("z")
                .pattern("y")
                .group("shovel")
                .unlockedBy("has_shovel", has(shovel))
                .save(builder);
    }

    /**
     * A two-wide pattern with plate and rivet on top, plate and base axe in the middle, and a
     * rivet at bottom right. The mirrored layout also matches.
     */
    private static void axeComponent(RecipeOutput builder, ItemLike output, ItemLike plate, ItemLike rivet, ItemLike axe) {
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, output)
                .define('x', plate)
                .define('y', rivet)
                .define('z', axe)
                .pattern("xy")
                .pattern("xz")
                .pattern(" y")
                .group("axe")
                .unlockedBy("has_axe", has(axe))
                .save(builder);
    }

    /**
     * Plates in the two top corners and rivets in the two bottom corners, with the base sword in
     * the centre.
     */
    private static void swordComponent(RecipeOutput builder, ItemLike output, ItemLike plate, ItemLike rivet, ItemLike sword) {
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, output)
                .define('x', plate)
                .define('y', rivet)
                .define('z', sword)
                .pattern("x x")
                .pattern(" z ")
                .pattern("y y")
                .group("sword")
                .unlockedBy("has_sword", has(sword))
                .save(builder);
    }

    /**
     * Two plates and a rivet across the top, the base scythe in the centre and a rivet below it:
     * two plates and two rivets.
     */
    private static void scytheComponent(RecipeOutput builder, ItemLike output, ItemLike plate, ItemLike rivet, ItemLike scythe) {
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, output)
                .define('x', plate)
                .define('y', rivet)
                .define('z', scythe)
                .pattern("xxy")
                .pattern(" z ")
                .pattern(" y ")
                .group("scythe")
                .unlockedBy("has_scythe", has(scythe))
                .save(builder);
    }

    /**
     * Two columns with rivets on the left, plates on the right, and the base bow between the
     * plates. Vanilla matching also accepts the mirrored layout.
     */
    private static void bowComponent(RecipeOutput builder, ItemLike output, ItemLike plate, ItemLike rivet, ItemLike bow) {
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, output)
                .define('x', plate)
                .define('y', rivet)
                .define('z', bow)
                .pattern("yx")
                .pattern(" z")
                .pattern("yx")
                .group("bow")
                .unlockedBy("has_bow", has(bow))
                .save(builder);
    }

    /**
     * Three plates, two rivets and the base shield. The bottom row is off-centre, and the mirrored
     * layout also matches.
     */
    private static void shieldComponent(RecipeOutput builder, ItemLike output, ItemLike plate, ItemLike rivet, ItemLike shield) {
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, output)
                .define('x', plate)
                .define('y', rivet)
                .define('z', shield)
                .pattern("xyx")
                .pattern(" z ")
                .pattern(" xy")
                .group("shield")
                .unlockedBy("has_shield", has(shield))
                .save(builder);
    }

    /**
     * Here x is the rivet and y the plate, the reverse of the tool helpers, giving two rivets and
     * three plates. The pattern has two rows, so it fits the top or bottom two rows of the grid.
     */
    private static void helmetComponent(RecipeOutput builder, ItemLike output, ItemLike plate, ItemLike rivet, ItemLike helmet) {
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, output)
                .define('x', rivet)
                .define('y', plate)
                .define('z', helmet)
                .pattern("xyx")
                .pattern("yzy")
                .group("helmet")
                .unlockedBy("has_helmet", has(helmet))
                .save(builder);
    }

    /**
     * Three plates and four rivets around the base chestplate, with the top centre left empty.
     */
    private static void chestplateComponent(RecipeOutput builder, ItemLike output, ItemLike plate, ItemLike rivet, ItemLike chestplate) {
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, output)
                .define('x', rivet)
                .define('y', plate)
                .define('z', chestplate)
                .pattern("y y")
                .pattern("xzx")
                .pattern("xyx")
                .group("chestplate")
                .unlockedBy("has_chestplate", has(chestplate))
                .save(builder);
    }

    /**
     * Four rivets in the corners, a plate on each side, and the base leggings in the centre.
     */
    private static void leggingsComponent(RecipeOutput builder, ItemLike output, ItemLike plate, ItemLike rivet, ItemLike leggings) {
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, output)
                .define('x', rivet)
                .define('y', plate)
                .define('z', leggings)
                .pattern("x x")
                .pattern("yzy")
                .pattern("x x")
                .group("leggings")
                .unlockedBy("has_leggings", has(leggings))
                .save(builder);
    }

    /**
     * Looks up vanilla planks and slab by the wood's name; for example, dark_oak gives
     * dark_oak_planks and dark_oak_slab. The output block comes from
     * ModRef.res("western_fence_dark_oak"). Six planks, a slab at top centre and a stick at bottom
     * centre make eight fences.
     */
    private static void westernFence(WoodType woodType, RecipeOutput recipeConsumer) {
        Block plankBlock = BuiltInRegistries.BLOCK.get(ResourceLocation.withDefaultNamespace(woodType.name() + "_planks"));
        Block slabBlock = BuiltInRegistries.BLOCK.get(ResourceLocation.withDefaultNamespace(woodType.name() + "_slab"));
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, BuiltInRegistries.BLOCK.get(ModRef.res("western_fence_" + woodType.name())), 8)
                .define('x', plankBlock)
                .define('y', slabBlock)
                .define('z', Items.STICK)
                .pattern("xyx")
                .pattern("x x")
                .pattern("xzx")
                .group("western_fence")
                .unlockedBy("has_stick", has(Items.STICK))
                .save(recipeConsumer);

    }

    /**
     * Builds the plank name the same way as westernFence. Six planks and two sticks down the
     * middle column make eight pasture fences, and the bottom-centre slot stays empty.
     */
    private static void pastureFence(WoodType woodType, RecipeOutput recipeConsumer) {
        Block plankItem = BuiltInRegistries.BLOCK.get(ResourceLocation.withDefaultNamespace(woodType.name() + "_planks"));
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, BuiltInRegistries.BLOCK.get(ModRef.res("pasture_fence_" + woodType.name())), 8)
                .define('x', plankItem)
                .define('z', Items.STICK)
                .pattern("xzx")
                .pattern("xzx")
                .pattern("x x")
                .group("pasture_fence")
                .unlockedBy("has_stick", has(Items.STICK))
                .save(recipeConsumer);
    }

    /**
     * Receives the output already bound to the amethyst gear condition, so every recipe
     * amethystWeapons writes is conditional.
     */
    private static void playerWeapons(RecipeOutput recipeConsumer) {
        amethystWeapons(recipeConsumer);
    }

    /**
     * Each recipe upgrades the netherite item of the same kind with shining amethyst shards. The
     * explicit id is the item's own id, the same one a bare save would use.
     */
    private static void amethystWeapons(RecipeOutput recipeConsumer) {
        // Two rows: one shard over shard, netherite shovel, shard, which is three shards in all.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ItemSetup.AMETHYST_SHOVEL.get())
                .define('a', ItemSetup.SHINING_AMETHYST_SHARD.get())
                .define('p', ItemSetup.NETHERITE_SHOVEL.get())
                .pattern(" a ")
                .pattern("apa")
                .group("shovel")
                .unlockedBy("has_shovel", has(ItemSetup.NETHERITE_SHOVEL.get()))
                .save(recipeConsumer, ItemSetup.AMETHYST_SHOVEL.getId());

        // The same three-shard, two-row layout as the shovel, around a netherite axe.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ItemSetup.AMETHYST_AXE.get())
                .define('a', ItemSetup.SHINING_AMETHYST_SHARD.get())
                .define('p', ItemSetup.NETHERITE_AXE.get())
                .pattern(" a ")
                .pattern("apa")
                .group("axe")
                .unlockedBy("has_axe", has(ItemSetup.NETHERITE_AXE.get()))
                .save(recipeConsumer, ItemSetup.AMETHYST_AXE.getId());

        // The same three-shard layout again, around a netherite pickaxe.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ItemSetup.AMETHYST_PICKAXE.get())
                .define('a', ItemSetup.SHINING_AMETHYST_SHARD.get())
                .define('p', ItemSetup.NETHERITE_PICKAXE.get())
                .pattern(" a ")
                .pattern("apa")
                .group("pickaxe")
                .unlockedBy("has_sword", has(ItemSetup.NETHERITE_PICKAXE.get()))
                .save(recipeConsumer, ItemSetup.AMETHYST_PICKAXE.getId());

        // Four shards in the corners around a netherite sword.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ItemSetup.AMETHYST_SWORD.get())
                .define('y', ItemSetup.SHINING_AMETHYST_SHARD.get())
                .define('z', ItemSetup.NETHERITE_SWORD.get())
                .pattern("y y")
                .pattern(" z ")
                .pattern("y y")
                .group("sword")
                .unlockedBy("has_sword", has(ItemSetup.NETHERITE_SWORD.get()))
                .save(recipeConsumer, ItemSetup.AMETHYST_SWORD.getId());

        // Three shards across the top and one below the netherite scythe, four shards in all.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ItemSetup.AMETHYST_SCYTHE.get())
                .define('y', ItemSetup.SHINING_AMETHYST_SHARD.get())
                .define('z', ItemSetup.NETHERITE_SCYTHE.get())
                .pattern("yyy")
                .pattern(" z ")
                .pattern(" y ")
                .group("scythe")
                .unlockedBy("has_scythe", has(ItemSetup.NETHERITE_SCYTHE.get()))
                .save(recipeConsumer, ItemSetup.AMETHYST_SCYTHE.getId());

        // Two columns with two shards on top, two on the bottom, and the netherite bow at the
        // right of the middle row. Vanilla matching also accepts the mirrored layout.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ItemSetup.AMETHYST_BOW.get())
                .define('y', ItemSetup.SHINING_AMETHYST_SHARD.get())
                .define('z', ItemSetup.NETHERITE_BOW.get())
                .pattern("yy")
                .pattern(" z")
                .pattern("yy")
                .group("bow")
                .unlockedBy("has_bow", has(ItemSetup.NETHERITE_BOW.get()))
                .save(recipeConsumer, ItemSetup.AMETHYST_BOW.getId());

        // Six shards in full top and bottom rows around a netherite shield.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ItemSetup.AMETHYST_SHIELD.get())
                .define('x', ItemSetup.SHINING_AMETHYST_SHARD.get())
                .define('z', ItemSetup.NETHERITE_SHIELD.get())
                .pattern("xxx")
                .pattern(" z ")
                .pattern("xxx")
                .group("shield")
                .unlockedBy("has_shield", has(ItemSetup.NETHERITE_SHIELD.get()))
                .save(recipeConsumer, ItemSetup.AMETHYST_SHIELD.getId());
    }

    /**
     * Runs the riding boots chain from leather through glow, copper, iron, gold, diamond and
     * netherite to amethyst. Each boots recipe consumes the boots one step below.
     */
    private static void playerArmor(RecipeOutput recipeConsumer) {
        leatherPlayerArmor(recipeConsumer);
        glowPlayerArmor(recipeConsumer);
        copperPlayerArmor(recipeConsumer);
        ironPlayerArmor(recipeConsumer);
        goldPlayerArmor(recipeConsumer);
        diamondPlayerArmor(recipeConsumer);
        netheritePlayerArmor(recipeConsumer);
        amethystPlayerArmor(recipeConsumer);
    }

    /**
     * Receives the unwrapped output. The feather flight recipe is therefore always generated,
     * while the four amethyst armor pieces each wrap the output through amethystGear.
     */
    private static void amethystPlayerArmor(RecipeOutput builder) {
        // This ingredient accepts any item in AMETHYST_HORSE_ARMORS except the five listed
        // amethyst armours when they carry the defeathered component. Tag members outside those
        // five are never subtracted, even if they carry it.
        Ingredient nonDefeatheredArmor = DifferenceIngredient.of(
                Ingredient.of(TagSetup.Items.AMETHYST_HORSE_ARMORS),
                DataComponentIngredient.of(false, DataComponentSetup.DEFEATHERED.get(), true, ItemSetup.AMETHYST_HORSE_ARMOR.get(), ItemSetup.AMETHYST_HORSE_ARMOR_WITHERED.get(), ItemSetup.AMETHYST_HORSE_ARMOR_USA.get(), ItemSetup.AMETHYST_HORSE_ARMOR_ELVEN.get(), ItemSetup.AMETHYST_HORSE_ARMOR_SULTAN.get())
        );
        // One qualifying horse armor plus shears make feather flight. The subtracted ingredient is
        // built non-strict (first argument false), so a stack matches it when its components
        // include defeathered set to true, whatever other components it holds.
        ShapelessRecipeBuilder.shapeless(RecipeCategory.MISC, ItemSetup.FEATHER_FLIGHT.get())
                .requires(nonDefeatheredArmor)
                .requires(Items.SHEARS)
                .unlockedBy("has_amethyst_armor", has(TagSetup.Items.AMETHYST_HORSE_ARMORS))
                .save(builder, ItemSetup.FEATHER_FLIGHT.getId());

        // Four shards, two strings and netherite riding boots.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ItemSetup.AMETHYST_RIDING_BOOTS.get())
                .define('x', ItemSetup.SHINING_AMETHYST_SHARD.get())
                .define('y', Tags.Items.STRINGS)
                .define('z', ItemSetup.NETHERITE_RIDING_BOOTS.get())
                .pattern("x x")
                .pattern("yzy")
                .pattern("x x")
                .group("riding_boots")
                .unlockedBy("has_riding_boots", has(ItemSetup.NETHERITE_RIDING_BOOTS.get()))
                .save(amethystGear(builder), ItemSetup.AMETHYST_RIDING_BOOTS.getId());

        // Six shards around netherite leggings.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ItemSetup.AMETHYST_LEGGINGS.get())
                .define('x', ItemSetup.SHINING_AMETHYST_SHARD.get())
                .define('z', ItemSetup.NETHERITE_LEGGINGS.get())
                .pattern("x x")
                .pattern("xzx")
                .pattern("x x")
                .group("leggings")
                .unlockedBy("has_leggings", has(ItemSetup.NETHERITE_LEGGINGS.get()))
                .save(amethystGear(builder), ItemSetup.AMETHYST_LEGGINGS.getId());

        // Seven shards around a netherite chestplate, with the top centre empty.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ItemSetup.AMETHYST_CHESTPLATE.get())
                .define('x', ItemSetup.SHINING_AMETHYST_SHARD.get())
                .define('z', ItemSetup.NETHERITE_CHESTPLATE.get())
                .pattern("x x")
                .pattern("xzx")
                .pattern("xxx")
                .group("chestplate")
                .unlockedBy("has_chestplate", has(ItemSetup.NETHERITE_CHESTPLATE.get()))
                .save(amethystGear(builder), ItemSetup.AMETHYST_CHESTPLATE.getId());

        // Five shards over two rows around a netherite helmet.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ItemSetup.AMETHYST_HELMET.get())
                .define('x', ItemSetup.SHINING_AMETHYST_SHARD.get())
                .define('z', ItemSetup.NETHERITE_HELMET.get())
                .pattern("xxx")
                .pattern("xzx")
                .group("helmet")
                .unlockedBy("has_helmet", has(ItemSetup.NETHERITE_HELMET.get()))
                .save(amethystGear(builder), ItemSetup.AMETHYST_HELMET.getId());
    }

    /**
     * Both w and x are the netherite rivet, so the recipe takes four rivets, two strings and
     * diamond riding boots.
     */
    private static void netheritePlayerArmor(RecipeOutput recipeConsumer) {
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ItemSetup.NETHERITE_RIDING_BOOTS.get())
                .define('w', ItemSetup.NETHERITE_RIVET.get())
                .define('x', ItemSetup.NETHERITE_RIVET.get())
                .define('y', Tags.Items.STRINGS)
                .define('z', ItemSetup.DIAMOND_RIDING_BOOTS.get())
                .pattern("w w")
                .pattern("yzy")
                .pattern("x x")
                .group("riding_boots")
                .unlockedBy("has_riding_boots", has(ItemSetup.DIAMOND_RIDING_BOOTS.get()))
                .save(recipeConsumer);
    }

    /**
     * Two diamond rivets on top, two diamond plates below, and two strings beside the gold riding
     * boots.
     */
    private static void diamondPlayerArmor(RecipeOutput recipeConsumer) {
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ItemSetup.DIAMOND_RIDING_BOOTS.get())
                .define('w', ItemSetup.DIAMOND_RIVET.get())
                .define('x', ItemSetup.DIAMOND_PLATE.get())
                .define('y', Tags.Items.STRINGS)
                .define('z', ItemSetup.GOLD_RIDING_BOOTS.get())
                .pattern("w w")
                .pattern("yzy")
                .pattern("x x")
                .group("riding_boots")
                .unlockedBy("has_riding_boots", has(ItemSetup.GOLD_RIDING_BOOTS.get()))
                .save(recipeConsumer);
    }

    /**
     * Four gold rivets, two strings and iron riding boots.
     */
    private static void goldPlayerArmor(RecipeOutput recipeConsumer) {
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ItemSetup.GOLD_RIDING_BOOTS.get())
                .define('x', ItemSetup.GOLD_RIVET.get())
                .define('y', Tags.Items.STRINGS)
                .define('z', ItemSetup.IRON_RIDING_BOOTS.get())
                .pattern("x x")
                .pattern("yzy")
                .pattern("x x")
                .group("riding_boots")
                .unlockedBy("has_riding_boots", has(ItemSetup.IRON_RIDING_BOOTS.get()))
                .save(recipeConsumer);
    }

    /**
     * Two iron rivets on top, two iron plates below, and two strings beside the copper riding
     * boots.
     */
    private static void ironPlayerArmor(RecipeOutput recipeConsumer) {
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ItemSetup.IRON_RIDING_BOOTS.get())
                .define('w', ItemSetup.IRON_RIVET.get())
                .define('x', ItemSetup.IRON_PLATE.get())
                .define('y', Tags.Items.STRINGS)
                .define('z', ItemSetup.COPPER_RIDING_BOOTS.get())
                .pattern("w w")
                .pattern("yzy")
                .pattern("x x")
                .group("riding_boots")
                .unlockedBy("has_riding_boots", has(ItemSetup.COPPER_RIDING_BOOTS.get()))
                .save(recipeConsumer);
    }

    /**
     * Four copper rivets, two strings and glow riding boots.
     */
    private static void copperPlayerArmor(RecipeOutput recipeConsumer) {
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ItemSetup.COPPER_RIDING_BOOTS.get())
                .define('x', ItemSetup.COPPER_RIVET.get())
                .define('y', Tags.Items.STRINGS)
                .define('z', ItemSetup.GLOW_RIDING_BOOTS.get())
                .pattern("x x")
                .pattern("yzy")
                .pattern("x x")
                .group("riding_boots")
                .unlockedBy("has_riding_boots", has(ItemSetup.GLOW_RIDING_BOOTS.get()))
                .save(recipeConsumer);
    }

    /**
     * One row reading star worm, leather riding boots, star worm. Any item in the star worm tag
     * can fill either end.
     */
    private static void glowPlayerArmor(RecipeOutput recipeConsumer) {
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ItemSetup.GLOW_RIDING_BOOTS.get())
                .define('x', ItemSetup.LEATHER_RIDING_BOOTS.get())
                .define('y', TagSetup.Items.STAR_WORMS)
                .pattern("yxy")
                .group("riding_boots")
                .unlockedBy("has_riding_boots", has(ItemSetup.LEATHER_RIDING_BOOTS.get()))
                .save(recipeConsumer);
    }

    /**
     * Leather boots over dried kelp. The 1x2 pattern also fits the inventory grid.
     */
    private static void leatherPlayerArmor(RecipeOutput builder) {
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ItemSetup.LEATHER_RIDING_BOOTS.get())
                .define('x', Items.LEATHER_BOOTS)
                .define('y', Items.DRIED_KELP)
                .pattern("x")
                .pattern("y")
                .group("riding_boots")
                .unlockedBy("has_boots", has(Items.LEATHER_BOOTS))
                .save(builder);

        // Three leather from the tag and one dried kelp, in two rows.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ItemSetup.COWBOY_HAT.get())
                .define('K', Items.DRIED_KELP)
                .define('L', Tags.Items.LEATHERS)
                .pattern(" L ")
                .pattern("LKL")
                .group("riding_helmets")
                .unlockedBy("has_leather", has(Tags.Items.LEATHERS))
                .save(builder);
    }

    /**
     * The chain runs leather, cloth, copper, iron, gold, diamond. Netherite and amethyst both
     * branch from diamond horse armor, and only the amethyst recipes are conditional.
     */
    private static void horseArmor(RecipeOutput builder) {
        // Four leather in the corners and two iron nuggets at the middle sides.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ItemSetup.LEATHER_HORSE_ARMOR.get())
                .define('x', Tags.Items.LEATHERS)
                .define('y', Tags.Items.NUGGETS_IRON)
                .pattern("x x")
                .pattern("y y")
                .pattern("x x")
                .group("horse_armor")
                .unlockedBy("has_leather", has(Tags.Items.LEATHERS))
                .save(builder);

        // Six wool carpets around leather horse armor.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ItemSetup.CLOTH_HORSE_ARMOR.get())
                .define('x', ItemTags.WOOL_CARPETS)
                .define('y', ItemSetup.LEATHER_HORSE_ARMOR.get())
                .pattern("x x")
                .pattern("xyx")
                .pattern("x x")
                .group("horse_armor")
                .unlockedBy("has_leather_horse_armor", has(ItemSetup.LEATHER_HORSE_ARMOR.get()))
                .save(builder);

        // Six copper rivets around cloth horse armor.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ItemSetup.COPPER_HORSE_ARMOR.get())
                .define('x', ItemSetup.COPPER_RIVET.get())
                .define('y', ItemSetup.CLOTH_HORSE_ARMOR.get())
                .pattern("x x")
                .pattern("xyx")
                .pattern("x x")
                .group("horse_armor")
                .unlockedBy("has_cloth_horse_armor", has(ItemSetup.CLOTH_HORSE_ARMOR.get()))
                .save(builder);

        // Two iron rivets on top and four iron plates below and beside the copper horse armor.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ItemSetup.IRON_HORSE_ARMOR.get())
                .define('x', ItemSetup.IRON_PLATE.get())
                .define('y', ItemSetup.COPPER_HORSE_ARMOR.get())
                .define('z', ItemSetup.IRON_RIVET.get())
                .pattern("z z")
                .pattern("xyx")
                .pattern("x x")
                .group("horse_armor")
                .unlockedBy("has_copper_horse_armor", has(ItemSetup.COPPER_HORSE_ARMOR.get()))
                .save(builder);

        // Six gold rivets around iron horse armor.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ItemSetup.GOLD_HORSE_ARMOR.get())
                .define('x', ItemSetup.GOLD_RIVET.get())
                .define('y', ItemSetup.IRON_HORSE_ARMOR.get())
                .pattern("x x")
                .pattern("xyx")
                .pattern("x x")
                .group("horse_armor")
                .unlockedBy("has_iron_horse_armor", has(ItemSetup.IRON_HORSE_ARMOR.get()))
                .save(builder);

        // Two diamond rivets on top and four diamond plates around gold horse armor.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ItemSetup.DIAMOND_HORSE_ARMOR.get())
                .define('x', ItemSetup.DIAMOND_PLATE.get())
                .define('y', ItemSetup.GOLD_HORSE_ARMOR.get())
                .define('z', ItemSetup.DIAMOND_RIVET.get())
                .pattern("z z")
                .pattern("xyx")
                .pattern("x x")
                .group("horse_armor")
                .unlockedBy("has_gold_horse_armor", has(ItemSetup.GOLD_HORSE_ARMOR.get()))
                .save(builder);

        // Six netherite rivets around diamond horse armor.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ItemSetup.NETHERITE_HORSE_ARMOR.get())
                .define('x', ItemSetup.NETHERITE_RIVET.get())
                .define('y', ItemSetup.DIAMOND_HORSE_ARMOR.get())
                .pattern("x x")
                .pattern("xyx")
                .pattern("x x")
                .group("horse_armor")
                .unlockedBy("has_diamond_horse_armor", has(ItemSetup.DIAMOND_HORSE_ARMOR.get()))
                .save(builder);

        // Eight shards fill the ring around diamond horse armor.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ItemSetup.AMETHYST_HORSE_ARMOR.get())
                .define('x', ItemSetup.SHINING_AMETHYST_SHARD.get())
                .define('y', ItemSetup.DIAMOND_HORSE_ARMOR.get())
                .pattern("xxx")
                .pattern("xyx")
                .pattern("xxx")
                .group("horse_armor")
                .unlockedBy("has_diamond_horse_armor", has(ItemSetup.DIAMOND_HORSE_ARMOR.get()))
                .save(amethystGear(builder), ItemSetup.AMETHYST_HORSE_ARMOR.getId());

        // A shard plus any member of the amethyst horse armor tag gives back the base armor. The
        // shaped recipe above already takes the base armor's id, so this one needs its own.
        ShapelessRecipeBuilder.shapeless(RecipeCategory.MISC, ItemSetup.AMETHYST_HORSE_ARMOR.get())
                .requires(ItemSetup.SHINING_AMETHYST_SHARD.get())
                .requires(TagSetup.Items.AMETHYST_HORSE_ARMORS)
                .group("horse_armor")
                .unlockedBy("has_amethyst_horse_armor", has(ItemSetup.AMETHYST_HORSE_ARMOR.get()))
                .save(amethystGear(builder), ModRef.res("amethyst_horse_armor_from_variant"));


        // A copper ingot plus any tag member makes the sultan variant. The variant ids are the
        // variants' own item ids, so they never collide with the base armor's recipes.
        ShapelessRecipeBuilder.shapeless(RecipeCategory.MISC, ItemSetup.AMETHYST_HORSE_ARMOR_SULTAN.get())
                .requires(Tags.Items.INGOTS_COPPER)
                .requires(TagSetup.Items.AMETHYST_HORSE_ARMORS)
                .group("horse_armor")
                .unlockedBy("has_amethyst_horse_armor", has(ItemSetup.AMETHYST_HORSE_ARMOR.get()))
                .save(amethystGear(builder), ItemSetup.AMETHYST_HORSE_ARMOR_SULTAN.getId());

        // An emerald from the tag plus any tag member makes the elven variant.
        ShapelessRecipeBuilder.shapeless(RecipeCategory.MISC, ItemSetup.AMETHYST_HORSE_ARMOR_ELVEN.get())
                .requires(Tags.Items.GEMS_EMERALD)
                .requires(TagSetup.Items.AMETHYST_HORSE_ARMORS)
                .group("horse_armor")
                .unlockedBy("has_amethyst_horse_armor", has(ItemSetup.AMETHYST_HORSE_ARMOR.get()))
                .save(amethystGear(builder), ItemSetup.AMETHYST_HORSE_ARMOR_ELVEN.getId());

        // A netherite ingot plus any tag member makes the withered variant.
        ShapelessRecipeBuilder.shapeless(RecipeCategory.MISC, ItemSetup.AMETHYST_HORSE_ARMOR_WITHERED.get())
                .requires(Tags.Items.INGOTS_NETHERITE)
                .requires(TagSetup.Items.AMETHYST_HORSE_ARMORS)
                .group("horse_armor")
                .unlockedBy("has_amethyst_horse_armor", has(ItemSetup.AMETHYST_HORSE_ARMOR.get()))
                .save(amethystGear(builder), ItemSetup.AMETHYST_HORSE_ARMOR_WITHERED.getId());

        // Eight fixed items around one tag member in the centre slot make the USA variant.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ItemSetup.AMETHYST_HORSE_ARMOR_USA.get())
                .define('#', Items.COOKED_BEEF)
                .define('C', Items.NETHER_STAR)
                .define('P', Items.PAPER)
                .define('F', Items.FIREWORK_ROCKET)
                .define('S', TagSetup.Items.AMETHYST_HORSE_ARMORS)
                .define('R', Items.RED_WOOL)
                .define('W', Items.WHITE_WOOL)
                .define('B', Items.BLUE_WOOL)
                .pattern("#CP")
                .pattern("FSF")
                .pattern("RWB")
                .group("horse_armor")
                .unlockedBy("has_amethyst_horse_armor", has(ItemSetup.AMETHYST_HORSE_ARMOR.get()))
                .save(amethystGear(builder), ItemSetup.AMETHYST_HORSE_ARMOR_USA.getId());
    }

    /**
     * Four cones from three dried kelp and one orange dye. The dye sits on top and the kelp forms
     * the base below it.
     */
    private static void cone(RecipeOutput recipeConsumer) {
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, BlockSetup.CONE.get(), 4)
                .define('x', Items.DRIED_KELP)
                .define('y', Tags.Items.DYES_ORANGE)
                .pattern(" y ")
                .pattern(" x ")
                .pattern("x x")
                .unlockedBy("has_dried_kelp", has(Items.DRIED_KELP))
                .save(recipeConsumer);
    }

    /**
     * None of these recipes is conditional or grouped. Each is saved under its output item's own
     * id, which works because every output is a different item.
     */
    private static void adventureTack(RecipeOutput recipeConsumer) {

        // Four refined leather from the tag, an iron nugget and a tripwire hook in a diagonal
        // strap shape.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ItemSetup.ADVENTURE_BRIDLE.get())
                .define('x', TagSetup.Items.REFINED_LEATHER)
                .define('y', Tags.Items.NUGGETS_IRON)
                .define('z', Items.TRIPWIRE_HOOK)
                .pattern("  x")
                .pattern(" xx")
                .pattern("yzx")
                .unlockedBy("has_refined_leather", has(TagSetup.Items.REFINED_LEATHER))
                .save(recipeConsumer);

        // Seven refined leather and a tripwire hook at bottom left; the bottom-right slot stays
        // empty.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ItemSetup.ADVENTURE_SADDLE.get())
                .define('x', TagSetup.Items.REFINED_LEATHER)
                .define('y', Items.TRIPWIRE_HOOK)
                .pattern("xxx")
                .pattern("xxx")
                .pattern("yx ")
                .unlockedBy("has_refined_leather", has(TagSetup.Items.REFINED_LEATHER))
                .save(recipeConsumer);

        // Any adventure saddle plus a copper ingot makes the sultan variant. Its unlock waits for
        // the plain adventure saddle item, not the tag.
        ShapelessRecipeBuilder.shapeless(RecipeCategory.MISC, ItemSetup.ADVENTURE_SADDLE_SULTAN.get())
                .requires(TagSetup.Items.ADVENTURE_SADDLES)
                .requires(Tags.Items.INGOTS_COPPER)
                .unlockedBy("has_adventure_saddle", has(ItemSetup.ADVENTURE_SADDLE.get()))
                .save(recipeConsumer);

        ShapelessRecipeBuilder.shapeless(RecipeCategory.MISC, ItemSetup.ADVENTURE_SADDLE_ELVEN.get())
                .requires(TagSetup.Items.ADVENTURE_SADDLES)
                .requires(Tags.Items.GEMS_EMERALD)
                .unlockedBy("has_adventure_saddle", has(ItemSetup.ADVENTURE_SADDLE.get()))
                .save(recipeConsumer);

        ShapelessRecipeBuilder.shapeless(RecipeCategory.MISC, ItemSetup.ADVENTURE_SADDLE_WITHERED.get())
                .requires(TagSetup.Items.ADVENTURE_SADDLES)
                .requires(Tags.Items.INGOTS_NETHERITE)
                .unlockedBy("has_adventure_saddle", has(ItemSetup.ADVENTURE_SADDLE.get()))
                .save(recipeConsumer);

        // The same eight fixed items as the USA horse armor recipe, with any adventure saddle in
        // the centre slot.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ItemSetup.ADVENTURE_SADDLE_USA.get())
                .define('#', Items.COOKED_BEEF)
                .define('C', Items.NETHER_STAR)
                .define('P', Items.PAPER)
                .define('F', Items.FIREWORK_ROCKET)
                .define('S', TagSetup.Items.ADVENTURE_SADDLES)
                .define('R', Items.RED_WOOL)
                .define('W', Items.WHITE_WOOL)
                .define('B', Items.BLUE_WOOL)
                .pattern("#CP")
                .pattern("FSF")
                .pattern("RWB")
                .unlockedBy("has_adventure_saddle", has(ItemSetup.ADVENTURE_SADDLE.get()))
                .save(recipeConsumer);
    }

    /**
     * Both ids go under a pasture_blanket/ path, one per colour. The item is taken from
     * PASTURE_BLANKETS_ARMORED at the colour's id (white 0 to black 15), so that collection must
     * follow DyeColor id order.
     */
    private static void pastureBlanket(DyeColor color, RecipeOutput recipeConsumer) {
        // The carpet is looked up by the colour's name; for example, LIGHT_BLUE gives
        // light_blue_carpet. Seven carpets, a dried kelp at bottom centre and a string at top left
        // make one blanket.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ItemSetup.PASTURE_BLANKETS_ARMORED.get(color.getId()).get())
                .define('#', BuiltInRegistries.ITEM.get(ResourceLocation.withDefaultNamespace(color.getName() + "_carpet")))
                .define('x', Items.DRIED_KELP)
                .define('y', Items.STRING)
                .pattern("y##")
                .pattern("###")
                .pattern("#x#")
                .group("pasture_blanket_armored")
                .unlockedBy("has_pasture_blanket_armored", has(ItemTags.WOOL_CARPETS))
                .save(recipeConsumer, ModRef.res("pasture_blanket/pasture_blanket_armored_" + color.getName()));

        // Re-dyes any armored blanket from the tag with one dye from the colour's dye tag. The
        // dye_ prefix keeps this id apart from the shaped recipe's id.
        ShapelessRecipeBuilder.shapeless(RecipeCategory.MISC, ItemSetup.PASTURE_BLANKETS_ARMORED.get(color.getId()).get())
                .requires(TagSetup.Items.PASTURE_BLANKETS_ARMORED)
                .requires(color.getTag())
                .group("pasture_blanket_armored")
                .unlockedBy("has_pasture_blanket_armored", has(TagSetup.Items.PASTURE_BLANKETS_ARMORED))
                .save(recipeConsumer, ModRef.res("pasture_blanket/dye_pasture_blanket_armored_" + color.getName()));
    }

    /**
     * Writes four recipes per colour: a shaped and a re-dye recipe for both the bridle and the
     * saddle.
     */
    private static void westernTack(DyeColor color, RecipeOutput recipeConsumer) {
        westernBridle(color, recipeConsumer);
        westernSaddle(color, recipeConsumer);
    }

    /**
     * Three refined leather, one colour dye, an iron nugget and a tripwire hook. The shaped id and
     * the _from_bridle re-dye id both sit under western_bridle/.
     */
    private static void westernBridle(DyeColor color, RecipeOutput recipeConsumer) {
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ItemSetup.WESTERN_BRIDLES.get(color.getId()).get())
                .define('w', TagSetup.Items.REFINED_LEATHER)
                .define('x', Items.IRON_NUGGET)
                .define('y', Items.TRIPWIRE_HOOK)
                .define('z', color.getTag())
                .pattern("  w")
                .pattern(" wz")
                .pattern("xyw")
                .group("western_bridle")
                .unlockedBy("has_western_bridle", has(TagSetup.Items.REFINED_LEATHER))
                .save(recipeConsumer, ModRef.res("western_bridle/western_bridle_" + color.getName()));

        // Any western bridle from the tag plus the colour's dye gives that colour's bridle. The
        // unlock still waits on refined leather.
        ShapelessRecipeBuilder.shapeless(RecipeCategory.MISC, ItemSetup.WESTERN_BRIDLES.get(color.getId()).get())
                .requires(TagSetup.Items.WESTERN_BRIDLES)
                .requires(color.getTag())
                .group("western_bridle")
                .unlockedBy("has_western_bridle", has(TagSetup.Items.REFINED_LEATHER))
                .save(recipeConsumer, ModRef.res("western_bridle/western_bridle_" + color.getName() + "_from_bridle"));
    }

    /**
     * Seven refined leather, one colour dye at top centre, and an iron nugget at bottom left.
     */
    private static void westernSaddle(DyeColor color, RecipeOutput recipeConsumer) {
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ItemSetup.WESTERN_SADDLES.get(color.getId()).get())
                .define('x', TagSetup.Items.REFINED_LEATHER)
                .define('y', Items.IRON_NUGGET)
                .define('z', color.getTag())
                .pattern("xzx")
                .pattern("xxx")
                .pattern("yxx")
                .group("western_saddle")
                .unlockedBy("has_western_saddle", has(TagSetup.Items.REFINED_LEATHER))
                .save(recipeConsumer, ModRef.res("western_saddle/western_saddle_" + color.getName()));

        // Any western saddle from the tag plus the colour's dye gives that colour's saddle, under
        // the _from_saddle id.
        ShapelessRecipeBuilder.shapeless(RecipeCategory.MISC, ItemSetup.WESTERN_SADDLES.get(color.getId()).get())
                .requires(TagSetup.Items.WESTERN_SADDLES)
                .requires(color.getTag())
                .group("western_saddle")
                .unlockedBy("has_western_saddle", has(TagSetup.Items.REFINED_LEATHER))
                .save(recipeConsumer, ModRef.res("western_saddle/western_saddle_" + color.getName() + "_from_saddle"));
    }

    /**
     * Three carpets of the colour, three refined leather and two chests, with the bottom centre
     * left empty. The carpet name is built the same way as in pastureBlanket.
     */
    private static void saddleBag(DyeColor color, RecipeOutput recipeConsumer) {
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ItemSetup.SADDLE_BAGS.get(color.getId()).get())
                .define('x', TagSetup.Items.REFINED_LEATHER)
                .define('z', BuiltInRegistries.ITEM.get(ResourceLocation.withDefaultNamespace(color.getName() + "_carpet")))
                .define('y', Items.CHEST)
                .pattern("zzz")
                .pattern("xxx")
                .pattern("y y")
                .group("saddle_bag")
                .unlockedBy("has_refined_leather", has(TagSetup.Items.REFINED_LEATHER))
                .save(recipeConsumer, ModRef.res("saddle_bag/saddle_bag_" + color.getName()));

        // Any saddle bag from the tag plus the colour's dye gives that colour's bag, under the
        // _from_saddle_bag id.
        ShapelessRecipeBuilder.shapeless(RecipeCategory.MISC, ItemSetup.SADDLE_BAGS.get(color.getId()).get())
                .requires(TagSetup.Items.SADDLE_BAGS)
                .requires(color.getTag())
                .group("saddle_bag")
                .unlockedBy("has_saddle_bag", has(TagSetup.Items.SADDLE_BAGS))
                .save(recipeConsumer, ModRef.res("saddle_bag/saddle_bag_" + color.getName() + "_from_saddle_bag"));
    }

    /**
     * Returns the item's registry id. Only its path is used, to build the uncraft recipe ids; for
     * example, Items.IRON_INGOT gives iron_ingot.
     */
    private static ResourceLocation key(Item item) {
        return BuiltInRegistries.ITEM.getKey(item);
    }
}
