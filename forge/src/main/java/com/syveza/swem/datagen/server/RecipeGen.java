/*
 * Builds the mod's crafting recipes at data-generation time and passes each finished recipe to the
 * consumer that the provider supplies. The entry method loops over every dye colour and every wood
 * type in BlockSetup.SUPPORTED_TYPES, then calls helpers that each add one family of shaped or
 * shapeless recipes. The families are material components with their reverse recipes, tiered gear,
 * riding boots, horse armour, adventure and western tack, egg jumps and a few one-off items.
 * Tiered families form chains in which each tier's recipe takes the previous tier's item of the
 * same kind as an ingredient. Where two recipes share an output item, they are saved under
 * explicit ids so that no two ids clash.
 */
package com.syveza.swem.datagen.server;

import com.syveza.swem.ModRef;
import com.syveza.swem.forge.registry.BlockSetup;
import com.syveza.swem.registry.ItemSetup;
import com.syveza.swem.registry.RecipeSetup;
import com.syveza.swem.forge.registry.TagSetup;

import java.util.function.Consumer;

import net.minecraft.data.PackOutput;
import net.minecraft.data.recipes.FinishedRecipe;
import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.data.recipes.RecipeProvider;
import net.minecraft.data.recipes.ShapedRecipeBuilder;
import net.minecraft.data.recipes.ShapelessRecipeBuilder;
import net.minecraft.data.recipes.SpecialRecipeBuilder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.minecraftforge.common.Tags;
import net.minecraftforge.common.crafting.DifferenceIngredient;
import net.minecraftforge.common.crafting.PartialNBTIngredient;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.NotNull;

/**
 * Recipe provider with no fields of its own; every helper is static and writes only through the
 * consumer argument.
 */
public class RecipeGen extends RecipeProvider {
    /**
     * Passes the pack output to RecipeProvider, which decides where the generated recipe files and
     * their unlock advancements are written.
     */
    public RecipeGen(PackOutput pOutput) {
        super(pOutput);
    }

    /**
     * Overrides the provider method that receives the recipe consumer; every recipe in this class
     * reaches that consumer from here, directly or through a helper. Recipes saved with only the
     * consumer take their id from the output item, and the provider rejects duplicate ids. Recipes
     * that share an output therefore pass an explicit id or suffix. Call order only decides the
     * order in which recipes reach the consumer, because no helper reads anything another helper
     * wrote.
     */
    @Override
    protected void m_245200_(@NotNull Consumer<FinishedRecipe> builder) {
        // Per-colour recipes
        for (DyeColor color : DyeColor.values()) {
            // Each pass of the colour loop adds eleven recipes: two for the blanket, four for the
            // western bridle and saddle, two for the saddle bag, one paint-filler dye and two
            // gates. Their ids either embed the colour's m_41065_() string or come from a
            // per-colour output item, so different colours never collide.
            pastureBlanket(color, builder);
            westernTack(color, builder);
            saddleBag(color, builder);
            paintFillers(color, builder);
            pastureGates(color, builder);
        }

        cone(builder);

        // Fences
        BlockSetup.SUPPORTED_TYPES.forEach((wt) -> {
            // Each supported wood type gets one pasture fence and one western fence. Both helpers
            // build plank (and slab) ids from the wood type's f_61839_() string in the minecraft
            // namespace, so the list should only hold wood types whose vanilla blocks use that
            // name.
            pastureFence(wt, builder);
            westernFence(wt, builder);
        });

        // Besides the gear, this also produces the rivets and plates that the riding boot and
        // horse armour recipes further down use as ingredients.
        toolComponents(builder);
        adventureTack(builder);
        horseArmor(builder);
        playerArmor(builder);
        playerWeapons(builder);

        eggJumps(builder);

        // One Items.f_42447_ plus any one item in TagSetup.Items.STAR_WORM_GOOPS gives two paint
        // fillers. In paintFillers, one filler plus one dye gives four dyes, a net gain of three
        // dyes per filler, or six per goop.
        ShapelessRecipeBuilder.m_246517_(RecipeCategory.MISC, ItemSetup.PAINT_FILLER.get(), 2).m_126209_(Items.f_42447_).m_206419_(TagSetup.Items.STAR_WORM_GOOPS).m_126132_("has_star_worm_goop", m_206406_(TagSetup.Items.STAR_WORM_GOOPS)).m_176498_(builder);

        // Components
        ShapelessRecipeBuilder.m_246517_(RecipeCategory.MISC, ItemSetup.TREATED_LEATHER.get(), 4).m_126209_(Items.f_42576_)
                .m_206419_(Tags.Items.LEATHER)
                .m_126132_("has_leather", m_206406_(Tags.Items.LEATHER))
                .m_176498_(builder);

        // A ring of eight treated leathers around one Items.f_42447_ gives eight refined leathers.
        // This is the bulk form of the shapeless recipe below: both convert treated leather one
        // for one, but this one spends one Items.f_42447_ per eight leathers instead of one per
        // leather. The two share an output item, hence the distinct explicit ids.
        ShapedRecipeBuilder.m_246608_(RecipeCategory.MISC, ItemSetup.REFINED_LEATHER.get(), 8)
                .m_126130_("LLL")
                .m_126130_("LWL")
                .m_126130_("LLL")
                .m_126127_('L', ItemSetup.TREATED_LEATHER.get())
                .m_126127_('W', Items.f_42447_)
                .m_126132_("has_leather", m_125977_(ItemSetup.TREATED_LEATHER.get()))
                .m_126140_(builder, ModRef.res("refined_leather_from_treated_leather"));

        // Single-leather version of the recipe above; its id must stay different from the shaped
        // one, or the provider sees a duplicate.
        ShapelessRecipeBuilder.m_246517_(RecipeCategory.MISC, ItemSetup.REFINED_LEATHER.get(), 1).m_126209_(ItemSetup.TREATED_LEATHER.get())
                .m_126209_(Items.f_42447_)
                .m_126132_("has_leather", m_125977_(ItemSetup.TREATED_LEATHER.get()))
                .m_126140_(builder, ModRef.res("refined_leather_from_treated_leather_shapeless"));

        // Hitching ring
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, BlockSetup.HITCHING_RING.get())
                .m_126130_(" N ")
                .m_126130_("N N")
                .m_126130_(" C ")
                .m_206416_('N', Tags.Items.NUGGETS_IRON)
                .m_206416_('C', Tags.Items.COBBLESTONE)
                .m_126145_("hitches")
                .m_126132_("has_nugget", m_206406_(Tags.Items.NUGGETS_IRON))
                .m_176498_(builder);

        // Star worm and mineral bone meal
        ShapelessRecipeBuilder.m_246517_(RecipeCategory.MISC, ItemSetup.STAR_WORM.get(), 1).m_126209_(Blocks.f_152544_)
                .m_126209_(ItemSetup.PESTLE_MORTAR.get())
                .m_126132_("has_moss", m_125977_(Blocks.f_152544_))
                .m_176498_(builder);

        // Five different single ingredients give sixteen mineral bone meal. The unlock criterion
        // is owning a star worm, which comes from the moss and pestle recipe just above.
        ShapelessRecipeBuilder.m_246517_(RecipeCategory.MISC, ItemSetup.MINERAL_BONE_MEAL.get(), 16).m_126209_(Items.f_42499_)
                .m_126209_(Items.f_42415_)
                .m_126209_(Items.f_42451_)
                .m_126209_(Blocks.f_50228_)
                .m_126209_(ItemSetup.STAR_WORM.get())
                .m_126132_("has_star_worm", m_125977_(ItemSetup.STAR_WORM.get()))
                .m_176498_(builder);

        // Writes only a special recipe entry named dual_dye, with no ingredients or pattern. What
        // it accepts and produces is decided at runtime by the recipe type behind
        // RecipeSetup.DUAL_DYE_RECIPE_SERIALIZER.
        SpecialRecipeBuilder.m_245676_((RecipeSerializer) RecipeSetup.DUAL_DYE_RECIPE_SERIALIZER.get())
                .m_126359_(builder, "dual_dye");
    }

    /**
     * Adds six egg jump recipes: a straight and a diagonal layout for bronze, silver and gold. The
     * ingredients grow per tier, from copper, to iron with ItemTags.f_13182_, to gold with a
     * shining amethyst shard. Each recipe has its own output item, which keeps the default ids
     * apart.
     */
    private static void eggJumps(Consumer<FinishedRecipe> builder) {
        // A single-row pattern: two ItemTags.f_13176_ items flanking one copper ingot. A one-row
        // shape can be placed in any row of the grid.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ItemSetup.EGG_JUMP_BRONZE.get())
                .m_126130_("fif")
                .m_206416_('f', ItemTags.f_13176_)
                .m_206416_('i', Tags.Items.INGOTS_COPPER)
                .m_126132_("has_copper", m_206406_(Tags.Items.INGOTS_COPPER))
                .m_176498_(builder);

        // The same three items as the straight bronze jump, laid on a diagonal; as with any shaped
        // recipe, the mirrored layout also matches.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ItemSetup.EGG_JUMP_BRONZE_DIAGONAL.get())
                .m_126130_("f  ")
                .m_126130_(" i ")
                .m_126130_("  f")
                .m_206416_('f', ItemTags.f_13176_)
                .m_206416_('i', Tags.Items.INGOTS_COPPER)
                .m_126132_("has_copper", m_206406_(Tags.Items.INGOTS_COPPER))
                .m_176498_(builder);

        // Two rows: an ingot between two ItemTags.f_13176_ items, over an ingot between two
        // ItemTags.f_13182_ items, so each jump costs two iron ingots.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ItemSetup.EGG_JUMP_SILVER.get())
                .m_126130_("fif")
                .m_126130_("lil")
                .m_206416_('f', ItemTags.f_13176_)
                .m_206416_('i', Tags.Items.INGOTS_IRON)
                .m_206416_('l', ItemTags.f_13182_)
                .m_126132_("has_iron", m_206406_(Tags.Items.INGOTS_IRON))
                .m_176498_(builder);

        // The diagonal silver jump uses the same counts as the straight one, two of each key, only
        // rearranged.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ItemSetup.EGG_JUMP_SILVER_DIAGONAL.get())
                .m_126130_("li ")
                .m_126130_("f i")
                .m_126130_(" fl")
                .m_206416_('f', ItemTags.f_13176_)
                .m_206416_('i', Tags.Items.INGOTS_IRON)
                .m_206416_('l', ItemTags.f_13182_)
                .m_126132_("has_iron", m_206406_(Tags.Items.INGOTS_IRON))
                .m_176498_(builder);

        // Straight gold layout: four f, two gold ingots, two l and one shard. Unlike the lower
        // tiers, its unlock criterion is the shard, not the metal.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ItemSetup.EGG_JUMP_GOLD.get())
                .m_126130_("fif")
                .m_126130_("fif")
                .m_126130_("lal")
                .m_206416_('f', ItemTags.f_13176_)
                .m_206416_('i', Tags.Items.INGOTS_GOLD)
                .m_206416_('l', ItemTags.f_13182_)
                .m_126127_('a', ItemSetup.SHINING_AMETHYST_SHARD.get())
                .m_126132_("has_amethyst", m_125977_(ItemSetup.SHINING_AMETHYST_SHARD.get()))
                .m_176498_(builder);

        // The diagonal gold counts differ from the straight one: three gold ingots and three f,
        // against two and four, with the same two l and one shard.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ItemSetup.EGG_JUMP_GOLD_DIAGONAL.get())
                .m_126130_("lii")
                .m_126130_("fai")
                .m_126130_("ffl")
                .m_206416_('f', ItemTags.f_13176_)
                .m_206416_('i', Tags.Items.INGOTS_GOLD)
                .m_206416_('l', ItemTags.f_13182_)
                .m_126127_('a', ItemSetup.SHINING_AMETHYST_SHARD.get())
                .m_126132_("has_amethyst", m_125977_(ItemSetup.SHINING_AMETHYST_SHARD.get()))
                .m_176498_(builder);
    }

    /**
     * Generates the tool and armour component chain tier by tier. Each metal tier first adds its
     * rivet and plate recipes, then ten gear recipes whose last ingredient is the previous tier's
     * item of the same kind; the leather tier instead uses an Items entry as that ingredient.
     */
    private static void toolComponents(Consumer<FinishedRecipe> builder) {
        leatherComponents(builder);
        copperComponents(builder);
        ironComponents(builder);
        goldComponents(builder);
        diamondComponents(builder);
        netheriteComponents(builder);
    }


    /**
     * The first tier has no rivets or plates: refined leather fills both the plate and the rivet
     * slot, and each base ingredient is an Items entry rather than an earlier mod item.
     */
    private static void leatherComponents(Consumer<FinishedRecipe> builder) {
        // Gear
        pickaxeComponent(builder, ItemSetup.LEATHER_PICKAXE.get(), ItemSetup.REFINED_LEATHER.get(), ItemSetup.REFINED_LEATHER.get(), Items.f_42427_);
        axeComponent(builder, ItemSetup.LEATHER_AXE.get(), ItemSetup.REFINED_LEATHER.get(), ItemSetup.REFINED_LEATHER.get(), Items.f_42428_);
        shovelComponent(builder, ItemSetup.LEATHER_SHOVEL.get(), ItemSetup.REFINED_LEATHER.get(), ItemSetup.REFINED_LEATHER.get(), Items.f_42426_);
        swordComponent(builder, ItemSetup.LEATHER_SWORD.get(), ItemSetup.REFINED_LEATHER.get(), ItemSetup.REFINED_LEATHER.get(), Items.f_42425_);
        scytheComponent(builder, ItemSetup.LEATHER_SCYTHE.get(), ItemSetup.REFINED_LEATHER.get(), ItemSetup.REFINED_LEATHER.get(), Items.f_42429_);
        bowComponent(builder, ItemSetup.LEATHER_BOW.get(), ItemSetup.REFINED_LEATHER.get(), ItemSetup.REFINED_LEATHER.get(), Items.f_42411_);
        shieldComponent(builder, ItemSetup.LEATHER_SHIELD.get(), ItemSetup.REFINED_LEATHER.get(), ItemSetup.REFINED_LEATHER.get(), Items.f_42740_);
        helmetComponent(builder, ItemSetup.LEATHER_HELMET.get(), ItemSetup.REFINED_LEATHER.get(), ItemSetup.REFINED_LEATHER.get(), Items.f_42407_);
        chestplateComponent(builder, ItemSetup.LEATHER_CHESTPLATE.get(), ItemSetup.REFINED_LEATHER.get(), ItemSetup.REFINED_LEATHER.get(), Items.f_42408_);
        leggingsComponent(builder, ItemSetup.LEATHER_LEGGINGS.get(), ItemSetup.REFINED_LEATHER.get(), ItemSetup.REFINED_LEATHER.get(), Items.f_42462_);
    }

    /**
     * In the copper tier, both the plate and the rivet argument are the copper rivet, so every x
     * and y key in the gear shapes takes rivets. For example, a copper pickaxe costs four rivets
     * plus the leather pickaxe.
     */
    private static void copperComponents(Consumer<FinishedRecipe> builder) {
        // Components
        uncraftRivet(builder, Items.f_151052_, ItemSetup.COPPER_RIVET.get());
        // The plate and the rivet each get an uncraft recipe back to Items.f_151052_. Both share
        // that output, which is why the two helpers append different suffixes to the id.
        uncraftPlate(builder, Items.f_151052_, ItemSetup.COPPER_PLATE.get());
        // Rivets and plates take the copper ingot tag, so any tagged item works as input, while
        // the uncraft recipes above return the single item Items.f_151052_.
        rivet(builder, ItemSetup.COPPER_RIVET.get(), Tags.Items.INGOTS_COPPER);
        plate(builder, ItemSetup.COPPER_PLATE.get(), Tags.Items.INGOTS_COPPER);

        // Gear
        pickaxeComponent(builder, ItemSetup.COPPER_PICKAXE.get(), ItemSetup.COPPER_RIVET.get(), ItemSetup.COPPER_RIVET.get(), ItemSetup.LEATHER_PICKAXE.get());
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
     * Iron is the first tier that passes both plates and rivets, so a shape's cost splits by key.
     * For example, an iron shield takes three plates, two rivets and the copper shield.
     */
    private static void ironComponents(Consumer<FinishedRecipe> builder) {
        // Components
        uncraftRivet(builder, Items.f_42416_, ItemSetup.IRON_RIVET.get());
        uncraftPlate(builder, Items.f_42416_, ItemSetup.IRON_PLATE.get());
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
        helmetComponent(builder, ItemSetup.IRON_HELMET.get(), ItemSetup.IRON_PLATE.get(), ItemSetup.IRON_RIVET.get(), ItemSetup.COPPER_HELMET.get());
        chestplateComponent(builder, ItemSetup.IRON_CHESTPLATE.get(), ItemSetup.IRON_PLATE.get(), ItemSetup.IRON_RIVET.get(), ItemSetup.COPPER_CHESTPLATE.get());
        leggingsComponent(builder, ItemSetup.IRON_LEGGINGS.get(), ItemSetup.IRON_PLATE.get(), ItemSetup.IRON_RIVET.get(), ItemSetup.COPPER_LEGGINGS.get());

    }

    /**
     * Gold, like copper and netherite, passes the rivet in both slots. A gold chestplate thus
     * costs seven rivets (three for y plus four for x) and the iron chestplate.
     */
    private static void goldComponents(Consumer<FinishedRecipe> builder) {
        // Components
        uncraftRivet(builder, Items.f_42417_, ItemSetup.GOLD_RIVET.get());
        uncraftPlate(builder, Items.f_42417_, ItemSetup.GOLD_PLATE.get());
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
     * Diamond rivets and plates are made from the diamond gem tag, and each diamond gear recipe
     * consumes the gold item of the same kind.
     */
    private static void diamondComponents(Consumer<FinishedRecipe> builder) {
        // Components
        uncraftRivet(builder, Items.f_42415_, ItemSetup.DIAMOND_RIVET.get());
        uncraftPlate(builder, Items.f_42415_, ItemSetup.DIAMOND_PLATE.get());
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
     * Netherite rivets and plates take the netherite ingot tag, and the gear again uses rivets in
     * both slots plus the diamond piece. These netherite pieces are in turn the centre items of
     * the amethyst weapon and armour recipes.
     */
    private static void netheriteComponents(Consumer<FinishedRecipe> builder) {
        // Components
        uncraftRivet(builder, Items.f_42418_, ItemSetup.NETHERITE_RIVET.get());
        uncraftPlate(builder, Items.f_42418_, ItemSetup.NETHERITE_PLATE.get());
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
     * Nine copies of the rivet, added one at a time, fill the whole 3x3 grid and give one output
     * item. Since rivet() makes sixteen rivets from two ingredients, two ingredients come back as
     * one output plus seven spare rivets. The id is the m_135815_() string of the output's
     * registry key plus _uncraft_rivet; if that string is foo, the id is foo_uncraft_rivet.
     */
    private static void uncraftRivet(Consumer<FinishedRecipe> builder, ItemLike output, ItemLike rivet) {
        ShapelessRecipeBuilder.m_245498_(RecipeCategory.MISC, output)
                .m_126209_(rivet)
                .m_126209_(rivet)
                .m_126209_(rivet)
                .m_126209_(rivet)
                .m_126209_(rivet)
                .m_126209_(rivet)
                .m_126209_(rivet)
                .m_126209_(rivet)
                .m_126209_(rivet)
                .m_126145_("components")
                .m_126132_("has_rivet", m_125977_(rivet))
                .m_176500_(builder, key(output.m_5456_()).m_135815_() + "_uncraft_rivet");
    }

    /**
     * One plate gives back one output item. Since plate() makes four plates from four ingredients,
     * a plate round trip loses nothing. The _uncraft_plate suffix keeps this id apart from the
     * rivet uncraft recipe, which has the same output.
     */
    private static void uncraftPlate(Consumer<FinishedRecipe> builder, ItemLike output, ItemLike plate) {
        ShapelessRecipeBuilder.m_245498_(RecipeCategory.MISC, output)
                .m_126209_(plate)
                .m_126145_("components")
                .m_126132_("has_plate", m_125977_(plate))
                .m_176500_(builder, key(output.m_5456_()).m_135815_() + "_uncraft_plate");
    }

    /**
     * Two tagged items stacked in one column give sixteen rivets. A one-column shape fits any
     * column of the grid, including a 2x2 inventory grid.
     */
    private static void rivet(Consumer<FinishedRecipe> builder, ItemLike rivet, TagKey<Item> ingredient) {
        ShapedRecipeBuilder.m_246608_(RecipeCategory.MISC, rivet, 16)
                .m_126130_("x")
                .m_126130_("x")
                .m_206416_('x', ingredient)
                .m_126145_("components")
                .m_126132_("has_ingredient", m_206406_(ingredient))
                .m_176498_(builder);

    }

    /**
     * Four tagged items in a diamond around an empty centre give four plates, one plate per
     * ingredient.
     */
    private static void plate(Consumer<FinishedRecipe> builder, ItemLike plate, TagKey<Item> ingredient) {
        ShapedRecipeBuilder.m_246608_(RecipeCategory.MISC, plate, 4)
                .m_126130_(" x ")
                .m_126130_("x x")
                .m_126130_(" x ")
                .m_206416_('x', ingredient)
                .m_126145_("components")
                .m_126132_("has_ingredient", m_206406_(ingredient))
                .m_176498_(builder);
    }

    /**
     * Plate, rivet, plate across the top, the previous-tier item in the middle and a rivet below:
     * two plates, two rivets and one base item. The unlock criterion is owning the base item, so
     * each tier's recipe unlocks only after the previous tier is held.
     */
    private static void pickaxeComponent(Consumer<FinishedRecipe> builder, ItemLike output, ItemLike plate, ItemLike rivet, ItemLike pick) {
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, output)
                .m_126127_('x', plate)
                .m_126127_('y', rivet)
                .m_126127_('z', pick)
                .m_126130_("xyx")
                .m_126130_(" z ")
                .m_126130_(" y ")
                .m_126145_("pickaxe")
                .m_126132_("has_pick", m_125977_(pick))
                .m_176498_(builder);
    }

    /**
     * Single column of plate, base item and rivet, one of each; being one column wide, it fits any
     * column.
     */
    private static void shovelComponent(Consumer<FinishedRecipe> builder, ItemLike output, ItemLike plate, ItemLike rivet, ItemLike shovel) {
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, output)
                .m_126127_('x', plate)
                .m_126127_('y', rivet)
                .m_126127_('z', shovel)
                .m_126130_("x")
                .m_126130_("z")
                .m_126130_("y")
                .m_126145_("shovel")
                .m_126132_("has_shovel", m_125977_(shovel))
                .m_176498_(builder);
    }

    /**
     * Two columns: plates down the left beside a rivet and the base item, then a rivet under the
     * base, for two plates and two rivets. The mirrored layout also matches.
     */
    private static void axeComponent(Consumer<FinishedRecipe> builder, ItemLike output, ItemLike plate, ItemLike rivet, ItemLike axe) {
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, output)
                .m_126127_('x', plate)
                .m_126127_('y', rivet)
                .m_126127_('z', axe)
                .m_126130_("xy")
                .m_126130_("xz")
                .m_126130_(" y")
                .m_126145_("axe")
                .m_126132_("has_axe", m_125977_(axe))
                .m_176498_(builder);
    }

    /**
     * Plates in the top corners, rivets in the bottom corners and the base item in the centre: two
     * of each component.
     */
    private static void swordComponent(Consumer<FinishedRecipe> builder, ItemLike output, ItemLike plate, ItemLike rivet, ItemLike sword) {
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, output)
                .m_126127_('x', plate)
                .m_126127_('y', rivet)
                .m_126127_('z', sword)
                .m_126130_("x x")
                .m_126130_(" z ")
                .m_126130_("y y")
                .m_126145_("sword")
                .m_126132_("has_sword", m_125977_(sword))
                .m_176498_(builder);
    }

    /**
     * Two plates and a rivet across the top, the base item in the centre and a rivet below: two
     * plates and two rivets.
     */
    private static void scytheComponent(Consumer<FinishedRecipe> builder, ItemLike output, ItemLike plate, ItemLike rivet, ItemLike scythe) {
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, output)
                .m_126127_('x', plate)
                .m_126127_('y', rivet)
                .m_126127_('z', scythe)
                .m_126130_("xxy")
                .m_126130_(" z ")
                .m_126130_(" y ")
                .m_126145_("scythe")
                .m_126132_("has_scythe", m_125977_(scythe))
                .m_176498_(builder);
    }

    /**
     * Two columns, with rivet and plate on the top and bottom rows and the base item at the right
     * of the middle row: two rivets and two plates.
     */
    private static void bowComponent(Consumer<FinishedRecipe> builder, ItemLike output, ItemLike plate, ItemLike rivet, ItemLike bow) {
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, output)
                .m_126127_('x', plate)
                .m_126127_('y', rivet)
                .m_126127_('z', bow)
                .m_126130_("yx")
                .m_126130_(" z")
                .m_126130_("yx")
                .m_126145_("bow")
                .m_126132_("has_bow", m_125977_(bow))
                .m_176498_(builder);
    }

    /**
     * Top row plate, rivet, plate; base item in the centre; bottom row empty, plate, rivet: three
     * plates and two rivets.
     */
    private static void shieldComponent(Consumer<FinishedRecipe> builder, ItemLike output, ItemLike plate, ItemLike rivet, ItemLike shield) {
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, output)
                .m_126127_('x', plate)
                .m_126127_('y', rivet)
                .m_126127_('z', shield)
                .m_126130_("xyx")
                .m_126130_(" z ")
                .m_126130_(" xy")
                .m_126145_("shield")
                .m_126132_("has_shield", m_125977_(shield))
                .m_176498_(builder);
    }

    /**
     * Unlike the gear helpers, the three armour helpers bind x to the rivet and y to the plate,
     * even though their parameters keep the plate-then-rivet order. Editing a shape here therefore
     * means reading the letters the other way round. Two rows give two rivets and three plates
     * around the base helmet.
     */
    private static void helmetComponent(Consumer<FinishedRecipe> builder, ItemLike output, ItemLike plate, ItemLike rivet, ItemLike helmet) {
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, output)
                .m_126127_('x', rivet)
                .m_126127_('y', plate)
                .m_126127_('z', helmet)
                .m_126130_("xyx")
                .m_126130_("yzy")
                .m_126145_("helmet")
                .m_126132_("has_helmet", m_125977_(helmet))
                .m_176498_(builder);
    }

    /**
     * Plates in the top corners and at the bottom middle, rivets on the sides of the lower two
     * rows: three plates, four rivets and the base chestplate.
     */
    private static void chestplateComponent(Consumer<FinishedRecipe> builder, ItemLike output, ItemLike plate, ItemLike rivet, ItemLike chestplate) {
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, output)
                .m_126127_('x', rivet)
                .m_126127_('y', plate)
                .m_126127_('z', chestplate)
                .m_126130_("y y")
                .m_126130_("xzx")
                .m_126130_("xyx")
                .m_126145_("chestplate")
                .m_126132_("has_chestplate", m_125977_(chestplate))
                .m_176498_(builder);
    }

    /**
     * Rivets in all four corners and plates on either side of the base leggings: four rivets and
     * two plates.
     */
    private static void leggingsComponent(Consumer<FinishedRecipe> builder, ItemLike output, ItemLike plate, ItemLike rivet, ItemLike leggings) {
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, output)
                .m_126127_('x', rivet)
                .m_126127_('y', plate)
                .m_126127_('z', leggings)
                .m_126130_("x x")
                .m_126130_("yzy")
                .m_126130_("x x")
                .m_126145_("leggings")
                .m_126132_("has_leggings", m_125977_(leggings))
                .m_176498_(builder);
    }

    /**
     * Planks and slab are looked up as minecraft:<f_61839_()>_planks and _slab, and the output as
     * the mod block western_fence_<f_61839_()> via ModRef.res. Six planks, a slab at the top
     * middle and Items.f_42398_ at the bottom middle give eight fences. The default id comes from
     * the output block, which differs per wood type.
     */
    private static void westernFence(WoodType woodType, Consumer<FinishedRecipe> recipeConsumer) {
        Block plankBlock = ForgeRegistries.BLOCKS.getValue(new ResourceLocation("minecraft", woodType.f_61839_() + "_planks"));
        Block slabBlock = ForgeRegistries.BLOCKS.getValue(new ResourceLocation("minecraft", woodType.f_61839_() + "_slab"));
        ShapedRecipeBuilder.m_246608_(RecipeCategory.MISC, ForgeRegistries.BLOCKS.getValue(ModRef.res("western_fence_" + woodType.f_61839_())), 8)
                .m_126127_('x', plankBlock)
                .m_126127_('y', slabBlock)
                .m_126127_('z', Items.f_42398_)
                .m_126130_("xyx")
                .m_126130_("x x")
                .m_126130_("xzx")
                .m_126145_("western_fence")
                .m_126132_("has_stick", m_125977_(Items.f_42398_))
                .m_176498_(recipeConsumer);

    }

    /**
     * Works like the western fence, but the plank id uses the single-argument ResourceLocation,
     * which falls back to the minecraft namespace, and no slab is needed. Six planks and two
     * Items.f_42398_ in the middle column make eight fences.
     */
    private static void pastureFence(WoodType woodType, Consumer<FinishedRecipe> recipeConsumer) {
        Block plankItem = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(woodType.f_61839_() + "_planks"));
        ShapedRecipeBuilder.m_246608_(RecipeCategory.MISC, ForgeRegistries.BLOCKS.getValue(ModRef.res("pasture_fence_" + woodType.f_61839_())), 8)
                .m_126127_('x', plankItem)
                .m_126127_('z', Items.f_42398_)
                .m_126130_("xzx")
                .m_126130_("xzx")
                .m_126130_("x x")
                .m_126145_("pasture_fence")
                .m_126132_("has_stick", m_125977_(Items.f_42398_))
                .m_176498_(recipeConsumer);
    }

    /**
     * Adds a care gate and a horse gate for the colour, each taken from its BlockSetup collection
     * by color.m_41060_(). Each is saved under its output block's default id.
     */
    private static void pastureGates(DyeColor color, Consumer<FinishedRecipe> recipeConsumer) {
        pastureCareGate(color, recipeConsumer);
        pastureHorseGate(color, recipeConsumer);
    }

    /**
     * Two rows: iron ingot, ItemTags.f_13168_ item, iron ingot, over the colour's dye and another
     * f_13168_ item. That is two ingots, two tagged items and one dye.
     */
    private static void pastureHorseGate(DyeColor color, Consumer<FinishedRecipe> recipeConsumer) {
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, BlockSetup.PASTURE_GATES_HORSE.get(color.m_41060_()).get())
                .m_206416_('x', Tags.Items.INGOTS_IRON)
                .m_206416_('y', ItemTags.f_13168_)
                .m_206416_('z', color.getTag())
                .m_126130_("xyx")
                .m_126130_("zy ")
                .m_126145_("pasture_gate_horse")
                .m_126132_("has_iron_ingot", m_206406_(Tags.Items.INGOTS_IRON))
                .m_176498_(recipeConsumer);
    }

    /**
     * The care gate puts a third ItemTags.f_13168_ item above the horse-gate shape: three tagged
     * items, two ingots and one dye.
     */
    private static void pastureCareGate(DyeColor color, Consumer<FinishedRecipe> recipeConsumer) {
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, BlockSetup.PASTURE_GATES_CARE.get(color.m_41060_()).get())
                .m_206416_('x', Tags.Items.INGOTS_IRON)
                .m_206416_('y', ItemTags.f_13168_)
                .m_206416_('z', color.getTag())
                .m_126130_(" y ")
                .m_126130_("xyx")
                .m_126130_("zy ")
                .m_126145_("pasture_gate_care")
                .m_126132_("has_iron_ingot", m_206406_(Tags.Items.INGOTS_IRON))
                .m_176498_(recipeConsumer);
    }

    /**
     * Looks up the vanilla dye as minecraft:<m_41065_()>_dye and turns one dye of that colour plus
     * one paint filler into four dyes. The explicit id keeps this recipe apart from any other
     * recipe for the same dye item; if m_41065_() returns red, the id path is
     * paint_fillers/red_dye.
     */
    private static void paintFillers(DyeColor color, Consumer<FinishedRecipe> recipeConsumer) {
        ShapelessRecipeBuilder.m_246517_(RecipeCategory.MISC, ForgeRegistries.ITEMS.getValue(new ResourceLocation("minecraft", color.m_41065_() + "_dye")), 4)
                .m_206419_(color.getTag())
                .m_126209_(ItemSetup.PAINT_FILLER.get())
                .m_126145_("paint_fillers")
                .m_126132_("has_paint_filler", m_125977_(ItemSetup.PAINT_FILLER.get()))
                .m_126140_(recipeConsumer, ModRef.res("paint_fillers/" + color.m_41065_() + "_dye"));
    }

    /**
     * Only the amethyst weapons are generated here; the lower weapon tiers come from
     * toolComponents.
     */
    private static void playerWeapons(Consumer<FinishedRecipe> recipeConsumer) {
        amethystWeapons(recipeConsumer);
    }

    /**
     * Each amethyst weapon surrounds the netherite version of the same weapon with shining
     * amethyst shards and is saved under the output item's own id. Shard costs are three for the
     * shovel, axe and pickaxe, four for the sword, scythe and bow, and six for the shield.
     */
    private static void amethystWeapons(Consumer<FinishedRecipe> recipeConsumer) {
        // Shards above and on both sides of the netherite item, in two rows. The axe and pickaxe
        // below share this shape and differ only in the centre item.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ItemSetup.AMETHYST_SHOVEL.get())
                .m_126127_('a', ItemSetup.SHINING_AMETHYST_SHARD.get())
                .m_126127_('p', ItemSetup.NETHERITE_SHOVEL.get())
                .m_126130_(" a ")
                .m_126130_("apa")
                .m_126145_("shovel")
                .m_126132_("has_shovel", m_125977_(ItemSetup.NETHERITE_SHOVEL.get()))
                .m_126140_(recipeConsumer, ItemSetup.AMETHYST_SHOVEL.getId());

        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ItemSetup.AMETHYST_AXE.get())
                .m_126127_('a', ItemSetup.SHINING_AMETHYST_SHARD.get())
                .m_126127_('p', ItemSetup.NETHERITE_AXE.get())
                .m_126130_(" a ")
                .m_126130_("apa")
                .m_126145_("axe")
                .m_126132_("has_axe", m_125977_(ItemSetup.NETHERITE_AXE.get()))
                .m_126140_(recipeConsumer, ItemSetup.AMETHYST_AXE.getId());

        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ItemSetup.AMETHYST_PICKAXE.get())
                .m_126127_('a', ItemSetup.SHINING_AMETHYST_SHARD.get())
                .m_126127_('p', ItemSetup.NETHERITE_PICKAXE.get())
                .m_126130_(" a ")
                .m_126130_("apa")
                .m_126145_("pickaxe")
                .m_126132_("has_sword", m_125977_(ItemSetup.NETHERITE_PICKAXE.get()))
                .m_126140_(recipeConsumer, ItemSetup.AMETHYST_PICKAXE.getId());

        // Sword: shards in the four corners around the netherite sword.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ItemSetup.AMETHYST_SWORD.get())
                .m_126127_('y', ItemSetup.SHINING_AMETHYST_SHARD.get())
                .m_126127_('z', ItemSetup.NETHERITE_SWORD.get())
                .m_126130_("y y")
                .m_126130_(" z ")
                .m_126130_("y y")
                .m_126145_("sword")
                .m_126132_("has_sword", m_125977_(ItemSetup.NETHERITE_SWORD.get()))
                .m_126140_(recipeConsumer, ItemSetup.AMETHYST_SWORD.getId());

        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ItemSetup.AMETHYST_SCYTHE.get())
                .m_126127_('y', ItemSetup.SHINING_AMETHYST_SHARD.get())
                .m_126127_('z', ItemSetup.NETHERITE_SCYTHE.get())
                .m_126130_("yyy")
                .m_126130_(" z ")
                .m_126130_(" y ")
                .m_126145_("scythe")
                .m_126132_("has_scythe", m_125977_(ItemSetup.NETHERITE_SCYTHE.get()))
                .m_126140_(recipeConsumer, ItemSetup.AMETHYST_SCYTHE.getId());

        // Two-column bow: a pair of shards on the top and bottom rows, with the netherite bow at
        // the right of the middle row.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ItemSetup.AMETHYST_BOW.get())
                .m_126127_('y', ItemSetup.SHINING_AMETHYST_SHARD.get())
                .m_126127_('z', ItemSetup.NETHERITE_BOW.get())
                .m_126130_("yy")
                .m_126130_(" z")
                .m_126130_("yy")
                .m_126145_("bow")
                .m_126132_("has_bow", m_125977_(ItemSetup.NETHERITE_BOW.get()))
                .m_126140_(recipeConsumer, ItemSetup.AMETHYST_BOW.getId());

        // Shield: full rows of shards above and below the netherite shield, six in all.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ItemSetup.AMETHYST_SHIELD.get())
                .m_126127_('x', ItemSetup.SHINING_AMETHYST_SHARD.get())
                .m_126127_('z', ItemSetup.NETHERITE_SHIELD.get())
                .m_126130_("xxx")
                .m_126130_(" z ")
                .m_126130_("xxx")
                .m_126145_("shield")
                .m_126132_("has_shield", m_125977_(ItemSetup.NETHERITE_SHIELD.get()))
                .m_126140_(recipeConsumer, ItemSetup.AMETHYST_SHIELD.getId());
    }

    /**
     * Riding boots form the chain leather, glow, copper, iron, gold, diamond, netherite, amethyst,
     * each step consuming the previous boots. The amethyst method also adds the feather-flight
     * recipe and the amethyst clothing.
     */
    private static void playerArmor(Consumer<FinishedRecipe> recipeConsumer) {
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
     * Besides the amethyst boots and clothing, adds the feather-flight recipe, whose armour
     * ingredient refuses armour that is already defeathered.
     */
    private static void amethystPlayerArmor(Consumer<FinishedRecipe> builder) {
        // Builds the NBT {swem:{Defeathered:true}}. The partial NBT match below compares these
        // keys with the stack's own tag, so only stacks carrying the flag inside a swem compound
        // are matched.
        CompoundTag itemTag = new CompoundTag();
        CompoundTag defeatheredNbt = new CompoundTag();
        defeatheredNbt.m_128379_("Defeathered", true);
        itemTag.m_128365_("swem", defeatheredNbt);
        // Accepts any item in AMETHYST_HORSE_ARMORS except stacks of the five listed armours whose
        // tag contains that flag. For example, an armour tagged {swem:{Defeathered:true}} is
        // refused, while one with no tag or with {swem:{Defeathered:false}} is accepted. A tagged
        // item outside the five listed is never excluded.
        DifferenceIngredient nonDefeatheredArmor = DifferenceIngredient.of(
                Ingredient.m_204132_(TagSetup.Items.AMETHYST_HORSE_ARMORS),
                PartialNBTIngredient.of(itemTag, ItemSetup.AMETHYST_HORSE_ARMOR.get(), ItemSetup.AMETHYST_HORSE_ARMOR_WITHERED.get(), ItemSetup.AMETHYST_HORSE_ARMOR_USA.get(), ItemSetup.AMETHYST_HORSE_ARMOR_ELVEN.get(), ItemSetup.AMETHYST_HORSE_ARMOR_SULTAN.get())
        );
        // One non-defeathered amethyst horse armour plus one Items.f_42574_ give feather flight,
        // saved under FEATHER_FLIGHT's id.
        ShapelessRecipeBuilder.m_245498_(RecipeCategory.MISC, ItemSetup.FEATHER_FLIGHT.get())
                .m_126184_(nonDefeatheredArmor)
                .m_126209_(Items.f_42574_)
                .m_126132_("has_amethyst_armor", m_206406_(TagSetup.Items.AMETHYST_HORSE_ARMORS))
                .m_126140_(builder, ItemSetup.FEATHER_FLIGHT.getId());

        // Four shards in the corners and string on both sides of the netherite boots.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ItemSetup.AMETHYST_RIDING_BOOTS.get())
                .m_126127_('x', ItemSetup.SHINING_AMETHYST_SHARD.get())
                .m_206416_('y', Tags.Items.STRING)
                .m_126127_('z', ItemSetup.NETHERITE_RIDING_BOOTS.get())
                .m_126130_("x x")
                .m_126130_("yzy")
                .m_126130_("x x")
                .m_126145_("riding_boots")
                .m_126132_("has_riding_boots", m_125977_(ItemSetup.NETHERITE_RIDING_BOOTS.get()))
                .m_126140_(builder, ItemSetup.AMETHYST_RIDING_BOOTS.getId());

        // The leggings take six shards, the chestplate below seven and the helmet five, each
        // around the netherite piece of the same kind.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ItemSetup.AMETHYST_LEGGINGS.get())
                .m_126127_('x', ItemSetup.SHINING_AMETHYST_SHARD.get())
                .m_126127_('z', ItemSetup.NETHERITE_LEGGINGS.get())
                .m_126130_("x x")
                .m_126130_("xzx")
                .m_126130_("x x")
                .m_126145_("leggings")
                .m_126132_("has_leggings", m_125977_(ItemSetup.NETHERITE_LEGGINGS.get()))
                .m_126140_(builder, ItemSetup.AMETHYST_LEGGINGS.getId());

        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ItemSetup.AMETHYST_CHESTPLATE.get())
                .m_126127_('x', ItemSetup.SHINING_AMETHYST_SHARD.get())
                .m_126127_('z', ItemSetup.NETHERITE_CHESTPLATE.get())
                .m_126130_("x x")
                .m_126130_("xzx")
                .m_126130_("xxx")
                .m_126145_("chestplate")
                .m_126132_("has_chestplate", m_125977_(ItemSetup.NETHERITE_CHESTPLATE.get()))
                .m_126140_(builder, ItemSetup.AMETHYST_CHESTPLATE.getId());

        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ItemSetup.AMETHYST_HELMET.get())
                .m_126127_('x', ItemSetup.SHINING_AMETHYST_SHARD.get())
                .m_126127_('z', ItemSetup.NETHERITE_HELMET.get())
                .m_126130_("xxx")
                .m_126130_("xzx")
                .m_126145_("helmet")
                .m_126132_("has_helmet", m_125977_(ItemSetup.NETHERITE_HELMET.get()))
                .m_126140_(builder, ItemSetup.AMETHYST_HELMET.getId());
    }

    /**
     * Both w and x are bound to the netherite rivet, so the boots cost four rivets, two string and
     * the diamond boots.
     */
    private static void netheritePlayerArmor(Consumer<FinishedRecipe> recipeConsumer) {
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ItemSetup.NETHERITE_RIDING_BOOTS.get())
                .m_126127_('w', ItemSetup.NETHERITE_RIVET.get())
                .m_126127_('x', ItemSetup.NETHERITE_RIVET.get())
                .m_206416_('y', Tags.Items.STRING)
                .m_126127_('z', ItemSetup.DIAMOND_RIDING_BOOTS.get())
                .m_126130_("w w")
                .m_126130_("yzy")
                .m_126130_("x x")
                .m_126145_("riding_boots")
                .m_126132_("has_riding_boots", m_125977_(ItemSetup.DIAMOND_RIDING_BOOTS.get()))
                .m_176498_(recipeConsumer);
    }

    /**
     * Diamond boots: two diamond rivets on top, two diamond plates at the bottom, and string on
     * either side of the gold boots.
     */
    private static void diamondPlayerArmor(Consumer<FinishedRecipe> recipeConsumer) {
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ItemSetup.DIAMOND_RIDING_BOOTS.get())
                .m_126127_('w', ItemSetup.DIAMOND_RIVET.get())
                .m_126127_('x', ItemSetup.DIAMOND_PLATE.get())
                .m_206416_('y', Tags.Items.STRING)
                .m_126127_('z', ItemSetup.GOLD_RIDING_BOOTS.get())
                .m_126130_("w w")
                .m_126130_("yzy")
                .m_126130_("x x")
                .m_126145_("riding_boots")
                .m_126132_("has_riding_boots", m_125977_(ItemSetup.GOLD_RIDING_BOOTS.get()))
                .m_176498_(recipeConsumer);
    }

    /**
     * Gold boots: four gold rivets and two string around the iron boots.
     */
    private static void goldPlayerArmor(Consumer<FinishedRecipe> recipeConsumer) {
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ItemSetup.GOLD_RIDING_BOOTS.get())
                .m_126127_('x', ItemSetup.GOLD_RIVET.get())
                .m_206416_('y', Tags.Items.STRING)
                .m_126127_('z', ItemSetup.IRON_RIDING_BOOTS.get())
                .m_126130_("x x")
                .m_126130_("yzy")
                .m_126130_("x x")
                .m_126145_("riding_boots")
                .m_126132_("has_riding_boots", m_125977_(ItemSetup.IRON_RIDING_BOOTS.get()))
                .m_176498_(recipeConsumer);
    }

    /**
     * Iron boots use the layout with rivets on top and plates at the bottom, with the copper boots
     * in the centre.
     */
    private static void ironPlayerArmor(Consumer<FinishedRecipe> recipeConsumer) {
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ItemSetup.IRON_RIDING_BOOTS.get())
                .m_126127_('w', ItemSetup.IRON_RIVET.get())
                .m_126127_('x', ItemSetup.IRON_PLATE.get())
                .m_206416_('y', Tags.Items.STRING)
                .m_126127_('z', ItemSetup.COPPER_RIDING_BOOTS.get())
                .m_126130_("w w")
                .m_126130_("yzy")
                .m_126130_("x x")
                .m_126145_("riding_boots")
                .m_126132_("has_riding_boots", m_125977_(ItemSetup.COPPER_RIDING_BOOTS.get()))
                .m_176498_(recipeConsumer);
    }

    /**
     * Copper boots: four copper rivets and two string around the glow boots.
     */
    private static void copperPlayerArmor(Consumer<FinishedRecipe> recipeConsumer) {
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ItemSetup.COPPER_RIDING_BOOTS.get())
                .m_126127_('x', ItemSetup.COPPER_RIVET.get())
                .m_206416_('y', Tags.Items.STRING)
                .m_126127_('z', ItemSetup.GLOW_RIDING_BOOTS.get())
                .m_126130_("x x")
                .m_126130_("yzy")
                .m_126130_("x x")
                .m_126145_("riding_boots")
                .m_126132_("has_riding_boots", m_125977_(ItemSetup.GLOW_RIDING_BOOTS.get()))
                .m_176498_(recipeConsumer);
    }

    /**
     * One row: a TagSetup.Items.STAR_WORMS item on each side of the leather riding boots.
     */
    private static void glowPlayerArmor(Consumer<FinishedRecipe> recipeConsumer) {
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ItemSetup.GLOW_RIDING_BOOTS.get())
                .m_126127_('x', ItemSetup.LEATHER_RIDING_BOOTS.get())
                .m_206416_('y', TagSetup.Items.STAR_WORMS)
                .m_126130_("yxy")
                .m_126145_("riding_boots")
                .m_126132_("has_riding_boots", m_125977_(ItemSetup.LEATHER_RIDING_BOOTS.get()))
                .m_176498_(recipeConsumer);
    }

    /**
     * Starts the boots chain from vanilla items: Items.f_42463_ stacked above Items.f_42576_. It
     * also adds the cowboy hat, made from one Items.f_42576_ and three items from the Forge
     * leather tag.
     */
    private static void leatherPlayerArmor(Consumer<FinishedRecipe> builder) {
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ItemSetup.LEATHER_RIDING_BOOTS.get())
                .m_126127_('x', Items.f_42463_)
                .m_126127_('y', Items.f_42576_)
                .m_126130_("x")
                .m_126130_("y")
                .m_126145_("riding_boots")
                .m_126132_("has_boots", m_125977_(Items.f_42463_))
                .m_176498_(builder);

        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ItemSetup.COWBOY_HAT.get())
                .m_126127_('K', Items.f_42576_)
                .m_206416_('L', Tags.Items.LEATHER)
                .m_126130_(" L ")
                .m_126130_("LKL")
                .m_126145_("riding_helmets")
                .m_126132_("has_leather", m_206406_(Tags.Items.LEATHER))
                .m_176498_(builder);
    }

    /**
     * Adds the horse armour chain leather, cloth, copper, iron, gold, diamond, netherite, with
     * amethyst branching off diamond, plus the recipes for the amethyst variants.
     */
    private static void horseArmor(Consumer<FinishedRecipe> builder) {
        CompoundTag defeatheredNbt = new CompoundTag();
        defeatheredNbt.m_128379_("Defeathered", true);
        DifferenceIngredient.of(Ingredient.m_204132_(TagSetup.Items.AMETHYST_HORSE_ARMORS),
                PartialNBTIngredient.of(defeatheredNbt, ItemSetup.AMETHYST_HORSE_ARMOR.get(), ItemSetup.AMETHYST_HORSE_ARMOR_WITHERED.get(), ItemSetup.AMETHYST_HORSE_ARMOR_USA.get(), ItemSetup.AMETHYST_HORSE_ARMOR_ELVEN.get(), ItemSetup.AMETHYST_HORSE_ARMOR_SULTAN.get())
        );
        // Leather horse armour has no centre item: four leathers in the corners and two iron
        // nuggets on the sides of the middle row.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ItemSetup.LEATHER_HORSE_ARMOR.get())
                .m_206416_('x', Tags.Items.LEATHER)
                .m_206416_('y', Tags.Items.NUGGETS_IRON)
                .m_126130_("x x")
                .m_126130_("y y")
                .m_126130_("x x")
                .m_126145_("horse_armor")
                .m_126132_("has_leather", m_206406_(Tags.Items.LEATHER))
                .m_176498_(builder);

        // Six ItemTags.f_215867_ items around the leather horse armour. Each later tier likewise
        // surrounds the previous armour: with six rivets for copper, gold and netherite, and with
        // two rivets plus four plates for iron and diamond.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ItemSetup.CLOTH_HORSE_ARMOR.get())
                .m_206416_('x', ItemTags.f_215867_)
                .m_126127_('y', ItemSetup.LEATHER_HORSE_ARMOR.get())
                .m_126130_("x x")
                .m_126130_("xyx")
                .m_126130_("x x")
                .m_126145_("horse_armor")
                .m_126132_("has_leather_horse_armor", m_125977_(ItemSetup.LEATHER_HORSE_ARMOR.get()))
                .m_176498_(builder);

        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ItemSetup.COPPER_HORSE_ARMOR.get())
                .m_126127_('x', ItemSetup.COPPER_RIVET.get())
                .m_126127_('y', ItemSetup.CLOTH_HORSE_ARMOR.get())
                .m_126130_("x x")
                .m_126130_("xyx")
                .m_126130_("x x")
                .m_126145_("horse_armor")
                .m_126132_("has_cloth_horse_armor", m_125977_(ItemSetup.CLOTH_HORSE_ARMOR.get()))
                .m_176498_(builder);

        // Iron and diamond share this layout: rivets in the two top corners, and plates on the
        // sides of the middle and bottom rows.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ItemSetup.IRON_HORSE_ARMOR.get())
                .m_126127_('x', ItemSetup.IRON_PLATE.get())
                .m_126127_('y', ItemSetup.COPPER_HORSE_ARMOR.get())
                .m_126127_('z', ItemSetup.IRON_RIVET.get())
                .m_126130_("z z")
                .m_126130_("xyx")
                .m_126130_("x x")
                .m_126145_("horse_armor")
                .m_126132_("has_copper_horse_armor", m_125977_(ItemSetup.COPPER_HORSE_ARMOR.get()))
                .m_176498_(builder);

        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ItemSetup.GOLD_HORSE_ARMOR.get())
                .m_126127_('x', ItemSetup.GOLD_RIVET.get())
                .m_126127_('y', ItemSetup.IRON_HORSE_ARMOR.get())
                .m_126130_("x x")
                .m_126130_("xyx")
                .m_126130_("x x")
                .m_126145_("horse_armor")
                .m_126132_("has_iron_horse_armor", m_125977_(ItemSetup.IRON_HORSE_ARMOR.get()))
                .m_176498_(builder);

        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ItemSetup.DIAMOND_HORSE_ARMOR.get())
                .m_126127_('x', ItemSetup.DIAMOND_PLATE.get())
                .m_126127_('y', ItemSetup.GOLD_HORSE_ARMOR.get())
                .m_126127_('z', ItemSetup.DIAMOND_RIVET.get())
                .m_126130_("z z")
                .m_126130_("xyx")
                .m_126130_("x x")
                .m_126145_("horse_armor")
                .m_126132_("has_gold_horse_armor", m_125977_(ItemSetup.GOLD_HORSE_ARMOR.get()))
                .m_176498_(builder);

        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ItemSetup.NETHERITE_HORSE_ARMOR.get())
                .m_126127_('x', ItemSetup.NETHERITE_RIVET.get())
                .m_126127_('y', ItemSetup.DIAMOND_HORSE_ARMOR.get())
                .m_126130_("x x")
                .m_126130_("xyx")
                .m_126130_("x x")
                .m_126145_("horse_armor")
                .m_126132_("has_diamond_horse_armor", m_125977_(ItemSetup.DIAMOND_HORSE_ARMOR.get()))
                .m_176498_(builder);

        // Amethyst branches from diamond, not netherite: eight shards around the diamond horse
        // armour. Its explicit id differs from that of the shapeless amethyst recipe below, which
        // has the same output.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ItemSetup.AMETHYST_HORSE_ARMOR.get())
                .m_126127_('x', ItemSetup.SHINING_AMETHYST_SHARD.get())
                .m_126127_('y', ItemSetup.DIAMOND_HORSE_ARMOR.get())
                .m_126130_("xxx")
                .m_126130_("xyx")
                .m_126130_("xxx")
                .m_126145_("horse_armor")
                .m_126132_("has_diamond_horse_armor", m_125977_(ItemSetup.DIAMOND_HORSE_ARMOR.get()))
                .m_126140_(builder, ItemSetup.AMETHYST_HORSE_ARMOR.getId());

        // One shard plus any tagged amethyst horse armour gives the base armour, so a variant can
        // be turned back. The id amethyst_horse_armor_from_variant keeps it apart from the shaped
        // recipe above.
        ShapelessRecipeBuilder.m_245498_(RecipeCategory.MISC, ItemSetup.AMETHYST_HORSE_ARMOR.get())
                .m_126209_(ItemSetup.SHINING_AMETHYST_SHARD.get())
                .m_206419_(TagSetup.Items.AMETHYST_HORSE_ARMORS)
                .m_126145_("horse_armor")
                .m_126132_("has_amethyst_horse_armor", m_125977_(ItemSetup.AMETHYST_HORSE_ARMOR.get()))
                .m_126140_(builder, ModRef.res("amethyst_horse_armor_from_variant"));


        // One copper ingot plus any tagged amethyst armour gives the sultan variant. The elven and
        // withered recipes below have the same form, with an emerald and a netherite ingot.
        ShapelessRecipeBuilder.m_245498_(RecipeCategory.MISC, ItemSetup.AMETHYST_HORSE_ARMOR_SULTAN.get())
                .m_206419_(Tags.Items.INGOTS_COPPER)
                .m_206419_(TagSetup.Items.AMETHYST_HORSE_ARMORS)
                .m_126145_("horse_armor")
                .m_126132_("has_amethyst_horse_armor", m_125977_(ItemSetup.AMETHYST_HORSE_ARMOR.get()))
                .m_126140_(builder, ItemSetup.AMETHYST_HORSE_ARMOR_SULTAN.getId());

        ShapelessRecipeBuilder.m_245498_(RecipeCategory.MISC, ItemSetup.AMETHYST_HORSE_ARMOR_ELVEN.get())
                .m_206419_(Tags.Items.GEMS_EMERALD)
                .m_206419_(TagSetup.Items.AMETHYST_HORSE_ARMORS)
                .m_126145_("horse_armor")
                .m_126132_("has_amethyst_horse_armor", m_125977_(ItemSetup.AMETHYST_HORSE_ARMOR.get()))
                .m_126140_(builder, ItemSetup.AMETHYST_HORSE_ARMOR_ELVEN.getId());

        ShapelessRecipeBuilder.m_245498_(RecipeCategory.MISC, ItemSetup.AMETHYST_HORSE_ARMOR_WITHERED.get())
                .m_206419_(Tags.Items.INGOTS_NETHERITE)
                .m_206419_(TagSetup.Items.AMETHYST_HORSE_ARMORS)
                .m_126145_("horse_armor")
                .m_126132_("has_amethyst_horse_armor", m_125977_(ItemSetup.AMETHYST_HORSE_ARMOR.get()))
                .m_126140_(builder, ItemSetup.AMETHYST_HORSE_ARMOR_WITHERED.getId());

        // Eight vanilla items, with Items.f_42688_ used twice, around one tagged amethyst armour
        // give the USA variant; the adventure saddle uses the same grid.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ItemSetup.AMETHYST_HORSE_ARMOR_USA.get())
                .m_126127_('#', Items.f_42580_)
                .m_126127_('C', Items.f_42717_)
                .m_126127_('P', Items.f_42516_)
                .m_126127_('F', Items.f_42688_)
                .m_206416_('S', TagSetup.Items.AMETHYST_HORSE_ARMORS)
                .m_126127_('R', Items.f_41937_)
                .m_126127_('W', Items.f_41870_)
                .m_126127_('B', Items.f_41934_)
                .m_126130_("#CP")
                .m_126130_("FSF")
                .m_126130_("RWB")
                .m_126145_("horse_armor")
                .m_126132_("has_amethyst_horse_armor", m_125977_(ItemSetup.AMETHYST_HORSE_ARMOR.get()))
                .m_126140_(builder, ItemSetup.AMETHYST_HORSE_ARMOR_USA.getId());
    }

    /**
     * Three Items.f_42576_ in a cone shape under one orange dye from the Forge tag give four
     * cones, saved under the default id.
     */
    private static void cone(Consumer<FinishedRecipe> recipeConsumer) {
        ShapedRecipeBuilder.m_246608_(RecipeCategory.MISC, BlockSetup.CONE.get(), 4)
                .m_126127_('x', Items.f_42576_)
                .m_206416_('y', Tags.Items.DYES_ORANGE)
                .m_126130_(" y ")
                .m_126130_(" x ")
                .m_126130_("x x")
                .m_126132_("has_dried_kelp", m_125977_(Items.f_42576_))
                .m_176498_(recipeConsumer);
    }

    /**
     * Adds the adventure bridle and saddle from refined leather, then four saddle variants. Each
     * variant takes any item in ADVENTURE_SADDLES plus extra ingredients, and every recipe here
     * uses its output's default id.
     */
    private static void adventureTack(Consumer<FinishedRecipe> recipeConsumer) {

        // Four refined leathers in the right column and the centre, with one iron nugget and one
        // Items.f_42109_ on the bottom row.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ItemSetup.ADVENTURE_BRIDLE.get())
                .m_206416_('x', TagSetup.Items.REFINED_LEATHER)
                .m_206416_('y', Tags.Items.NUGGETS_IRON)
                .m_126127_('z', Items.f_42109_)
                .m_126130_("  x")
                .m_126130_(" xx")
                .m_126130_("yzx")
                .m_126132_("has_refined_leather", m_206406_(TagSetup.Items.REFINED_LEATHER))
                .m_176498_(recipeConsumer);

        // Seven refined leathers with Items.f_42109_ at the bottom left.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ItemSetup.ADVENTURE_SADDLE.get())
                .m_206416_('x', TagSetup.Items.REFINED_LEATHER)
                .m_126127_('y', Items.f_42109_)
                .m_126130_("xxx")
                .m_126130_("xxx")
                .m_126130_("yx ")
                .m_126132_("has_refined_leather", m_206406_(TagSetup.Items.REFINED_LEATHER))
                .m_176498_(recipeConsumer);

        // Any ADVENTURE_SADDLES item plus a copper ingot gives the sultan saddle; an emerald or a
        // netherite ingot, below, give the elven and withered saddles.
        ShapelessRecipeBuilder.m_245498_(RecipeCategory.MISC, ItemSetup.ADVENTURE_SADDLE_SULTAN.get())
                .m_206419_(TagSetup.Items.ADVENTURE_SADDLES)
                .m_206419_(Tags.Items.INGOTS_COPPER)
                .m_126132_("has_adventure_saddle", m_125977_(ItemSetup.ADVENTURE_SADDLE.get()))
                .m_176498_(recipeConsumer);

        ShapelessRecipeBuilder.m_245498_(RecipeCategory.MISC, ItemSetup.ADVENTURE_SADDLE_ELVEN.get())
                .m_206419_(TagSetup.Items.ADVENTURE_SADDLES)
                .m_206419_(Tags.Items.GEMS_EMERALD)
                .m_126132_("has_adventure_saddle", m_125977_(ItemSetup.ADVENTURE_SADDLE.get()))
                .m_176498_(recipeConsumer);

        ShapelessRecipeBuilder.m_245498_(RecipeCategory.MISC, ItemSetup.ADVENTURE_SADDLE_WITHERED.get())
                .m_206419_(TagSetup.Items.ADVENTURE_SADDLES)
                .m_206419_(Tags.Items.INGOTS_NETHERITE)
                .m_126132_("has_adventure_saddle", m_125977_(ItemSetup.ADVENTURE_SADDLE.get()))
                .m_176498_(recipeConsumer);

        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ItemSetup.ADVENTURE_SADDLE_USA.get())
                .m_126127_('#', Items.f_42580_)
                .m_126127_('C', Items.f_42717_)
                .m_126127_('P', Items.f_42516_)
                .m_126127_('F', Items.f_42688_)
                .m_206416_('S', TagSetup.Items.ADVENTURE_SADDLES)
                .m_126127_('R', Items.f_41937_)
                .m_126127_('W', Items.f_41870_)
                .m_126127_('B', Items.f_41934_)
                .m_126130_("#CP")
                .m_126130_("FSF")
                .m_126130_("RWB")
                .m_126132_("has_adventure_saddle", m_125977_(ItemSetup.ADVENTURE_SADDLE.get()))
                .m_176498_(recipeConsumer);
    }

    /**
     * Adds the armored pasture blanket for one colour twice: crafted from carpets, and re-dyed
     * from any armored blanket plus one dye. Both ids sit under pasture_blanket/ and embed the
     * colour string.
     */
    private static void pastureBlanket(DyeColor color, Consumer<FinishedRecipe> recipeConsumer) {
        // Seven carpets, looked up as minecraft:<m_41065_()>_carpet, with Items.f_42469_ at the
        // top left and Items.f_42576_ at the bottom middle.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ItemSetup.PASTURE_BLANKETS_ARMORED.get(color.m_41060_()).get())
                .m_126127_('#', ForgeRegistries.ITEMS.getValue(new ResourceLocation("minecraft", color.m_41065_() + "_carpet")))
                .m_126127_('x', Items.f_42576_)
                .m_126127_('y', Items.f_42469_)
                .m_126130_("y##")
                .m_126130_("###")
                .m_126130_("#x#")
                .m_126145_("pasture_blanket_armored")
                .m_126132_("has_pasture_blanket_armored", m_206406_(ItemTags.f_215867_))
                .m_126140_(recipeConsumer, ModRef.res("pasture_blanket/pasture_blanket_armored_" + color.m_41065_()));

        // Any item in PASTURE_BLANKETS_ARMORED plus this colour's dye gives this colour's blanket,
        // and the dye_ prefix keeps the id apart from the shaped one. If m_41065_() returns blue,
        // the ids are pasture_blanket/pasture_blanket_armored_blue and
        // pasture_blanket/dye_pasture_blanket_armored_blue.
        ShapelessRecipeBuilder.m_245498_(RecipeCategory.MISC, ItemSetup.PASTURE_BLANKETS_ARMORED.get(color.m_41060_()).get())
                .m_206419_(TagSetup.Items.PASTURE_BLANKETS_ARMORED)
                .m_206419_(color.getTag())
                .m_126145_("pasture_blanket_armored")
                .m_126132_("has_pasture_blanket_armored", m_206406_(TagSetup.Items.PASTURE_BLANKETS_ARMORED))
                .m_126140_(recipeConsumer, ModRef.res("pasture_blanket/dye_pasture_blanket_armored_" + color.m_41065_()));
    }

    /**
     * Adds the coloured western bridle and saddle, each with a crafting recipe and a re-dye
     * recipe.
     */
    private static void westernTack(DyeColor color, Consumer<FinishedRecipe> recipeConsumer) {
        westernBridle(color, recipeConsumer);
        westernSaddle(color, recipeConsumer);
    }

    private static void westernBridle(DyeColor color, Consumer<FinishedRecipe> recipeConsumer) {
        // Three refined leathers at the top right, the centre and the bottom right, the dye at the
        // middle right, and Items.f_42749_ and Items.f_42109_ at the bottom left and bottom
        // middle.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ItemSetup.WESTERN_BRIDLES.get(color.m_41060_()).get())
                .m_206416_('w', TagSetup.Items.REFINED_LEATHER)
                .m_126127_('x', Items.f_42749_)
                .m_126127_('y', Items.f_42109_)
                .m_206416_('z', color.getTag())
                .m_126130_("  w")
                .m_126130_(" wz")
                .m_126130_("xyw")
                .m_126145_("western_bridle")
                .m_126132_("has_western_bridle", m_206406_(TagSetup.Items.REFINED_LEATHER))
                .m_126140_(recipeConsumer, ModRef.res("western_bridle/western_bridle_" + color.m_41065_()));

        // Re-dye: any WESTERN_BRIDLES item plus the dye. The _from_bridle suffix separates its id
        // from the crafted bridle of the same colour.
        ShapelessRecipeBuilder.m_245498_(RecipeCategory.MISC, ItemSetup.WESTERN_BRIDLES.get(color.m_41060_()).get())
                .m_206419_(TagSetup.Items.WESTERN_BRIDLES)
                .m_206419_(color.getTag())
                .m_126145_("western_bridle")
                .m_126132_("has_western_bridle", m_206406_(TagSetup.Items.REFINED_LEATHER))
                .m_126140_(recipeConsumer, ModRef.res("western_bridle/western_bridle_" + color.m_41065_() + "_from_bridle"));
    }

    private static void westernSaddle(DyeColor color, Consumer<FinishedRecipe> recipeConsumer) {
        // Seven refined leathers, the dye at the top middle and Items.f_42749_ at the bottom left.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ItemSetup.WESTERN_SADDLES.get(color.m_41060_()).get())
                .m_206416_('x', TagSetup.Items.REFINED_LEATHER)
                .m_126127_('y', Items.f_42749_)
                .m_206416_('z', color.getTag())
                .m_126130_("xzx")
                .m_126130_("xxx")
                .m_126130_("yxx")
                .m_126145_("western_saddle")
                .m_126132_("has_western_saddle", m_206406_(TagSetup.Items.REFINED_LEATHER))
                .m_126140_(recipeConsumer, ModRef.res("western_saddle/western_saddle_" + color.m_41065_()));

        // Re-dye for saddles; the _from_saddle suffix keeps its id apart from the crafted saddle.
        ShapelessRecipeBuilder.m_245498_(RecipeCategory.MISC, ItemSetup.WESTERN_SADDLES.get(color.m_41060_()).get())
                .m_206419_(TagSetup.Items.WESTERN_SADDLES)
                .m_206419_(color.getTag())
                .m_126145_("western_saddle")
                .m_126132_("has_western_saddle", m_206406_(TagSetup.Items.REFINED_LEATHER))
                .m_126140_(recipeConsumer, ModRef.res("western_saddle/western_saddle_" + color.m_41065_() + "_from_saddle"));
    }

    private static void saddleBag(DyeColor color, Consumer<FinishedRecipe> recipeConsumer) {
        // Three carpets of the colour over three refined leathers, over two Items.f_42009_ in the
        // bottom corners.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ItemSetup.SADDLE_BAGS.get(color.m_41060_()).get())
                .m_206416_('x', TagSetup.Items.REFINED_LEATHER)
                .m_126127_('z', ForgeRegistries.ITEMS.getValue(new ResourceLocation("minecraft", color.m_41065_() + "_carpet")))
                .m_126127_('y', Items.f_42009_)
                .m_126130_("zzz")
                .m_126130_("xxx")
                .m_126130_("y y")
                .m_126145_("saddle_bag")
                .m_126132_("has_refined_leather", m_206406_(TagSetup.Items.REFINED_LEATHER))
                .m_126140_(recipeConsumer, ModRef.res("saddle_bag/saddle_bag_" + color.m_41065_()));

        // Re-dye for saddle bags; the _from_saddle_bag suffix keeps its id apart from the crafted
        // bag.
        ShapelessRecipeBuilder.m_245498_(RecipeCategory.MISC, ItemSetup.SADDLE_BAGS.get(color.m_41060_()).get())
                .m_206419_(TagSetup.Items.SADDLE_BAGS)
                .m_206419_(color.getTag())
                .m_126145_("saddle_bag")
                .m_126132_("has_saddle_bag", m_206406_(TagSetup.Items.SADDLE_BAGS))
                .m_126140_(recipeConsumer, ModRef.res("saddle_bag/saddle_bag_" + color.m_41065_() + "_from_saddle_bag"));
    }

    /**
     * Registry key of an item, used by the two uncraft helpers to build their ids; the item must
     * be registered for the key to exist.
     */
    private static ResourceLocation key(Item item) {
        return ForgeRegistries.ITEMS.getKey(item);
    }
}
