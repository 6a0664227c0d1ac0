/*
 * Blocks are broken, or their drops are produced directly, and crafting grids are matched against
 * the level's recipe manager and assembled. Every drop gathered near a spot is removed at once, so
 * counts taken near a spot stay exact from test to test.
 */
package com.syveza.swem.data;

import static org.junit.jupiter.api.Assertions.*;

import com.syveza.swem.TestGame;
import com.syveza.swem.forge.registry.BlockSetup;
import com.syveza.swem.forge.registry.PaintingSetup;
import com.syveza.swem.registry.ItemSetup;
import com.syveza.swem.util.DualDyeableItem;
import com.syveza.swem.util.SimpleCraftingContainer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;

/**
 * The jobs that rest on the mod's generated data (and the loot modifier files shipped beside it), which the build
 * ships and the game loads from the class path.
 */
class ServerDataTest extends TestGame {

    /**
     * Counts the spots used so far, so each new spot lies 10 blocks further west and drops from
     * one break never land near another.
     */
    private static int x;

    /** The block at a fresh spot of the level, broken by the player; returns what it dropped. */
    private static List<ItemStack> breakBlock(Block block) {
        // With x at 0 the spot is (-200, 64, -200); with x at 1 it is (-210, 64, -200).
        BlockPos pos = new BlockPos(-200 - 10 * x++, 64, -200);
        // Grass goes underneath because short grass, broken in one test, can only stand on a soil
        // block.
        level.setBlockAndUpdate(pos.below(), Blocks.GRASS_BLOCK.defaultBlockState());
        level.setBlockAndUpdate(pos, block.defaultBlockState());
        // Breaking with drops on and the player as breaker runs the block's loot as a player's
        // break would.
        level.destroyBlock(pos, true, player, 512);
        List<ItemStack> drops = new ArrayList<>();
        // Drops within 2 blocks are gathered and removed at once, so a later break cannot count
        // them again.
        for (ItemEntity e : level.getEntitiesOfClass(ItemEntity.class, new AABB(pos).inflate(2))) {
            drops.add(e.getItem());
            e.discard();
        }
        return drops;
    }

    @Test
    void aBrokenShiningAmethystClusterDropsTwoShards() {
        List<ItemStack> drops = breakBlock(BlockSetup.SHINING_AMETHYST_CLUSTER.get());
        assertEquals(1, drops.size(), drops.toString());
        assertTrue(drops.get(0).is(ItemSetup.SHINING_AMETHYST_SHARD.get()));
        // The two shards come as one stack, not as two stacks of one.
        assertEquals(2, drops.get(0).getCount());
    }

    @Test
    void aShiningAmethystClusterBrokenWithSilkTouchDropsItself() {
        BlockPos pos = new BlockPos(-200 - 10 * x++, 64, -200);
        ItemStack pickaxe = new ItemStack(Items.STONE_PICKAXE);
        EnchantmentHelper.setEnchantments(Map.of(Enchantments.f_44985_, 1), pickaxe);
        // Drops are produced straight from the block state, with the enchanted pickaxe as the tool
        // and no block placed. The null is the absent block entity.
        Block.dropResources(BlockSetup.SHINING_AMETHYST_CLUSTER.get().defaultBlockState(), level, pos, null, player, pickaxe);
        List<ItemEntity> drops = level.getEntitiesOfClass(ItemEntity.class, new AABB(pos).inflate(2));
        // The entities are removed before the checks, so a failing assertion still leaves none
        // behind.
        drops.forEach(ItemEntity::discard);
        assertEquals(1, drops.size(), drops.toString());
        assertTrue(drops.get(0).getItem().is(BlockSetup.SHINING_AMETHYST_CLUSTER.get().asItem()));
    }

    @Test
    void aBrokenTackBoxOrWheelbarrowDropsItself() {
        // One tack box and one wheelbarrow are picked from their variant lists by index.
        for (Block block : List.of(BlockSetup.TACK_BOX.get(14).get(), BlockSetup.WHEEL_BARROWS.get(11).get())) {
            List<ItemStack> drops = breakBlock(block);
            assertEquals(1, drops.size(), drops.toString());
            assertTrue(drops.get(0).is(block.asItem()));
        }
    }

    @Test
    void theDualDyeRecipeColoursACowboyHat() {
        // One row three wide: dye, hat, dye
        SimpleCraftingContainer grid = new SimpleCraftingContainer(new ItemStack(Items.RED_DYE), new ItemStack(ItemSetup.COWBOY_HAT.get()), new ItemStack(Items.BLUE_DYE)) {
            @Override
            public int m_39347_() {
                return 3;
            }
        };
        // orElseThrow fails the test when the lookup yields no recipe for this grid.
        CraftingRecipe recipe = level.getRecipeManager().m_44015_(RecipeType.CRAFTING, grid, level).orElseThrow();
        ItemStack hat = recipe.m_5874_(grid, level.registryAccess());
        assertTrue(hat.is(ItemSetup.COWBOY_HAT.get()));
        DualDyeableItem dyeable = (DualDyeableItem) hat.getItem();
        // Both custom colours must be set, one from each dye.
        assertTrue(dyeable.hasCustomPrimary(hat) && dyeable.hasCustomSecondary(hat));
    }

    @Test
    void theDualDyeRecipeColoursACowboyHatInTheTwoByTwoGrid() {
        // The player's grid, two wide and two high: a dye and the hat on the bottom row
        SimpleCraftingContainer grid = new SimpleCraftingContainer(ItemStack.EMPTY, ItemStack.EMPTY, new ItemStack(Items.RED_DYE), new ItemStack(ItemSetup.COWBOY_HAT.get())) {
            @Override
            public int m_39346_() {
                return 2;
            }
        };
        CraftingRecipe recipe = level.getRecipeManager().m_44015_(RecipeType.CRAFTING, grid, level).orElseThrow();
        ItemStack hat = recipe.m_5874_(grid, level.registryAccess());
        assertTrue(hat.is(ItemSetup.COWBOY_HAT.get()));
        // With a single dye, only the primary colour is checked.
        assertTrue(((DualDyeableItem) hat.getItem()).hasCustomPrimary(hat));
    }

    @Test
    void aDyeRecoloursAWesternSaddleBridleOrSaddleBag() {
        for (List<? extends RegistryObject<? extends Item>> tack : List.of(ItemSetup.WESTERN_SADDLES, ItemSetup.WESTERN_BRIDLES, ItemSetup.SADDLE_BAGS)) {
            // Each tack list is indexed by dye colour id: the red item plus blue dye must craft
            // the blue item of the same list.
            SimpleCraftingContainer grid = new SimpleCraftingContainer(new ItemStack(tack.get(DyeColor.RED.getId()).get()), new ItemStack(Items.BLUE_DYE));
            CraftingRecipe recipe = level.getRecipeManager().m_44015_(RecipeType.CRAFTING, grid, level).orElseThrow();
            assertTrue(recipe.m_5874_(grid, level.registryAccess()).is(tack.get(DyeColor.BLUE.getId()).get()));
        }
    }

    @Test
    void shearsTakeAFeatherFlightFromAmethystArmourThatStillHasItsFeathers() {
        ItemStack armor = new ItemStack(ItemSetup.AMETHYST_HORSE_ARMOR.get());
        // A copy goes into this grid, so the stack marked Defeathered below is a separate one.
        SimpleCraftingContainer grid = new SimpleCraftingContainer(armor.copy(), new ItemStack(Items.SHEARS));
        CraftingRecipe recipe = level.getRecipeManager().m_44015_(RecipeType.CRAFTING, grid, level).orElseThrow();
        assertTrue(recipe.m_5874_(grid, level.registryAccess()).is(ItemSetup.FEATHER_FLIGHT.get()));
        // Once the swem tag marks the armour Defeathered, no crafting recipe matches the same
        // armour-and-shears grid.
        armor.getOrCreateTagElement("swem").putBoolean("Defeathered", true);
        assertTrue(level.getRecipeManager().m_44015_(RecipeType.CRAFTING, new SimpleCraftingContainer(armor, new ItemStack(Items.SHEARS)), level).isEmpty());
    }

    @Test
    void driedKelpTreatsVanillaOrRefinedLeather() {
        // forge:leather holds the vanilla leather Forge ships and, through #swem:refined_leather, the mod's own
        for (ItemStack leather : List.of(new ItemStack(Items.LEATHER), new ItemStack(ItemSetup.REFINED_LEATHER.get()))) {
            SimpleCraftingContainer grid = new SimpleCraftingContainer(new ItemStack(Items.DRIED_KELP), leather);
            CraftingRecipe recipe = level.getRecipeManager().m_44015_(RecipeType.CRAFTING, grid, level).orElseThrow();
            assertTrue(recipe.m_5874_(grid, level.registryAccess()).is(ItemSetup.TREATED_LEATHER.get()));
        }
    }

    @Test
    void brokenGrassCanDropTheSeedsOfTheGrassDropsModifier() {
        boolean seeds = false;
        // Seeds drop by chance, so up to 200 grass blocks are broken, each at a new spot, stopping
        // at the first alfalfa seed found.
        for (int i = 0; i < 200 && !seeds; i++) for (ItemStack drop : breakBlock(Blocks.SHORT_GRASS)) seeds |= drop.is(ItemSetup.ALFALFA_SEEDS.get());
        assertTrue(seeds);
    }

    @Test
    void anAmethystPickaxeDigsStoneFasterThanAHand() {
        // The empty stack stands for breaking by hand.
        assertTrue(new ItemStack(ItemSetup.AMETHYST_PICKAXE.get()).getDestroySpeed(Blocks.STONE.defaultBlockState()) > ItemStack.EMPTY.getDestroySpeed(Blocks.STONE.defaultBlockState()));
    }

    @Test
    void theGeneratedPaintingVariantsAreInThePaintingRegistry() {
        assertTrue(BuiltInRegistries.PAINTING_VARIANT.containsKey(PaintingSetup.LUCY_REAR));
    }
}
