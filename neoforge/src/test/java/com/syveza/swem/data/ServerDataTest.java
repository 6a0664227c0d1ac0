/*
 * Checks, against a running server, the behaviour that comes from data files: block loot, crafting
 * recipes, the grass drop modifier, an enchantment registry entry, the cantazarite anvil and the
 * thrown egg jump. Block tests build their own spots through spot(), so they do not disturb one
 * another's blocks. Crafting tests match grids against the server's recipe manager. One test
 * restarts the game to reload recipes under a changed config value, and it reassigns the shared
 * game, level and player fields from SwemGameTest.
 */
package com.syveza.swem.data;

import static org.junit.jupiter.api.Assertions.*;

import com.syveza.swem.SwemGameTest;
import com.syveza.swem.config.RecipeControlConfig;
import com.syveza.swem.features.petrock.PetRockFeature;
import com.syveza.swem.menu.CantazariteAnvilMenu;
import com.syveza.swem.setup.BlockSetup;
import com.syveza.swem.setup.DataComponentSetup;
import com.syveza.swem.setup.ItemSetup;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.loading.Launcher;
import org.junit.jupiter.api.Test;

/**
 * The jobs that rest on the mod's generated data, which the build ships and the game loads from the class path.
 */
class ServerDataTest extends SwemGameTest {

    /**
     * Counts the spots handed out so far; each spot moves twenty blocks further along negative x.
     */
    private static int x;

    /** A fresh spot of the level on a stone floor, away from the other tests' blocks. */
    private static BlockPos spot() {
        // x is read, then incremented, so the first spot is at x -200, the second at -220, and so
        // on.
        BlockPos pos = new BlockPos(-200 - 20 * x++, 64, -200);
        // A 7 by 7 stone floor is laid one block below the spot, centred on it.
        for (int dx = -3; dx <= 3; dx++) for (int dz = -3; dz <= 3; dz++) level.setBlockAndUpdate(pos.offset(dx, -1, dz), Blocks.STONE.defaultBlockState());
        return pos;
    }

    /** The block at a fresh spot, broken by the player; returns what it dropped. */
    private static List<ItemStack> breakBlock(Block block) {
        BlockPos pos = spot();
        level.setBlockAndUpdate(pos, block.defaultBlockState());
        // The block is broken with drops on, by the player, with 512 as the update depth limit.
        level.destroyBlock(pos, true, player, 512);
        List<ItemStack> drops = new ArrayList<>();
        // Item entities within two blocks are collected and discarded, so later breaks nearby do
        // not count them again.
        for (ItemEntity e : level.getEntitiesOfClass(ItemEntity.class, new AABB(pos).inflate(2))) {
            drops.add(e.getItem());
            e.discard();
        }
        return drops;
    }

    @Test
    void aBrokenCantazariteOreDropsCantazarite() {
        List<ItemStack> drops = breakBlock(BlockSetup.CANTAZARITE_ORE.get());
        // Exactly one drop is expected, and the list is printed if the count is off.
        assertEquals(1, drops.size(), drops.toString());
        assertTrue(drops.get(0).is(ItemSetup.CANTAZARITE.get()));
    }

    @Test
    void aBrokenTackBoxOrWheelbarrowDropsItself() {
        // One tack box variant and one wheelbarrow variant are taken by index from their lists.
        for (Block block : List.of(BlockSetup.TACK_BOX.get(14).get(), BlockSetup.WHEEL_BARROWS.get(11).get())) {
            List<ItemStack> drops = breakBlock(block);
            assertEquals(1, drops.size(), drops.toString());
            assertTrue(drops.get(0).is(block.asItem()));
        }
    }

    @Test
    void theDualDyeRecipeColoursACowboyHat() {
        CraftingInput grid = CraftingInput.of(3, 1, List.of(new ItemStack(Items.RED_DYE), new ItemStack(ItemSetup.COWBOY_HAT.get()), new ItemStack(Items.BLUE_DYE)));
        var recipe = game.server.getRecipeManager().getRecipeFor(RecipeType.CRAFTING, grid, level).orElseThrow();
        // The match must be the dual_dye recipe in the default namespace, not another dye recipe.
        assertEquals(ResourceLocation.withDefaultNamespace("dual_dye"), recipe.id());
        ItemStack hat = recipe.value().assemble(grid, level.registryAccess());
        assertTrue(hat.is(ItemSetup.COWBOY_HAT.get()));
        // The assembled hat carries a dyed colour component.
        assertNotNull(hat.get(DataComponents.DYED_COLOR));
    }

    /** What the crafting grid makes through the game's recipes, or nothing. */
    private static ItemStack craft(CraftingInput grid) {
        // A grid no recipe matches gives the empty stack, so callers can test for failure with
        // isEmpty.
        return game.server.getRecipeManager().getRecipeFor(RecipeType.CRAFTING, grid, level).map(r -> r.value().assemble(grid, level.registryAccess())).orElse(ItemStack.EMPTY);
    }

    @Test
    void refinedLeatherAndATripwireHookCraftAnAdventureSaddle() {
        ItemStack leather = new ItemStack(ItemSetup.REFINED_LEATHER.get());
        // The grid is row-major: the tripwire hook is the first cell of the bottom row, and the
        // last cell is empty.
        CraftingInput grid = CraftingInput.of(3, 3, List.of(leather, leather, leather, leather, leather, leather, new ItemStack(Items.TRIPWIRE_HOOK), leather, ItemStack.EMPTY));
        assertTrue(craft(grid).is(ItemSetup.ADVENTURE_SADDLE.get()));
    }

    @Test
    void aDyeRecoloursAWesternSaddleOrASaddleBag() {
        // A red saddle with black dye gives the black saddle item, not a copy of the red one.
        CraftingInput grid = CraftingInput.of(2, 1, List.of(new ItemStack(ItemSetup.WESTERN_SADDLES.get(DyeColor.RED.getId()).get()), new ItemStack(Items.BLACK_DYE)));
        assertTrue(craft(grid).is(ItemSetup.WESTERN_SADDLES.get(DyeColor.BLACK.getId()).get()));
        grid = CraftingInput.of(2, 1, List.of(new ItemStack(ItemSetup.SADDLE_BAGS.get(DyeColor.RED.getId()).get()), new ItemStack(Items.BLACK_DYE)));
        assertTrue(craft(grid).is(ItemSetup.SADDLE_BAGS.get(DyeColor.BLACK.getId()).get()));
    }

    @Test
    void shearsTakeTheFeathersOfAmethystHorseArmourOnlyOnce() {
        ItemStack armour = new ItemStack(ItemSetup.AMETHYST_HORSE_ARMOR.get());
        assertTrue(craft(CraftingInput.of(2, 1, List.of(armour, new ItemStack(Items.SHEARS)))).is(ItemSetup.FEATHER_FLIGHT.get()));
        // Once the armour is marked defeathered, no recipe matches and craft returns empty.
        armour.set(DataComponentSetup.DEFEATHERED, true);
        assertTrue(craft(CraftingInput.of(2, 1, List.of(armour, new ItemStack(Items.SHEARS)))).isEmpty());
    }

    @Test
    void theRecipeControlSettingTurnsEggJumpCraftingOff() {
        CraftingInput grid = CraftingInput.of(3, 1, List.of(new ItemStack(Items.OAK_FENCE), new ItemStack(Items.COPPER_INGOT), new ItemStack(Items.OAK_FENCE)));
        assertTrue(craft(grid).is(ItemSetup.EGG_JUMP_BRONZE.get()));
        // Set to the creative menu, the game started again leaves the recipe out.
        RecipeControlConfig.OBTAIN_JUMPS.set(2);
        try {
            // The restart replaces the game, so the shared level and player fields are pointed at
            // the new one.
            game.stop();
            game = Launcher.start();
            level = game.level;
            player = game.player;
            assertTrue(craft(grid).isEmpty());
        } finally {
            // The setting goes back to 1 even if the assertion fails, so later runs still have the
            // recipe.
            RecipeControlConfig.OBTAIN_JUMPS.set(1);
        }
    }

    @Test
    void stoneLaidAsItsPatternCraftsAPetRock() {
        ItemStack stone = new ItemStack(Items.STONE);
        // Row-major 3 by 3 grid: stone, empty, empty / stone, stone, stone / stone, empty, stone.
        CraftingInput grid = CraftingInput.of(3, 3, List.of(stone, ItemStack.EMPTY, ItemStack.EMPTY, stone, stone, stone, stone, ItemStack.EMPTY, stone));
        var recipe = game.server.getRecipeManager().getRecipeFor(RecipeType.CRAFTING, grid, level).orElseThrow();
        assertTrue(recipe.value().assemble(grid, level.registryAccess()).is(PetRockFeature.Setup.Blocks.PET_ROCK_STONE.asItem()));
    }

    @Test
    void theCantazariteAnvilRepairsAmethystGearForNothing() {
        BlockPos pos = spot();
        level.setBlockAndUpdate(pos, BlockSetup.CANTAZARITE_ANVIL.get().defaultBlockState());
        // Using the anvil block without an item opens its menu as the player's container menu.
        level.getBlockState(pos).useWithoutItem(level, player, new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false));
        CantazariteAnvilMenu anvil = assertInstanceOf(CantazariteAnvilMenu.class, player.containerMenu);
        ItemStack pickaxe = new ItemStack(ItemSetup.AMETHYST_PICKAXE.get());
        // The pickaxe is damaged by 1000 and put in slot 0, with an amethyst shard in slot 1 as
        // the repair material.
        pickaxe.setDamageValue(1000);
        anvil.getSlot(0).set(pickaxe);
        anvil.getSlot(1).set(new ItemStack(ItemSetup.SHINING_AMETHYST_SHARD.get()));
        // The output slot shows a less damaged pickaxe, and the repair costs 0 levels.
        assertTrue(anvil.getSlot(2).getItem().getDamageValue() < 1000, "repaired");
        assertEquals(0, anvil.getCost());
    }

    @Test
    void brokenGrassCanDropTheSeedsOfTheGrassDropsModifier() {
        boolean seeds = false;
        // Seed drops are random, so grass is broken up to 200 times, stopping as soon as any of
        // the three seeds appears.
        for (int i = 0; i < 200 && !seeds; i++) {
            for (ItemStack drop : breakBlock(Blocks.SHORT_GRASS)) seeds |= drop.is(ItemSetup.ALFALFA_SEEDS.get()) || drop.is(ItemSetup.OAT_SEEDS.get()) || drop.is(ItemSetup.TIMOTHY_SEEDS.get());
        }
        assertTrue(seeds);
    }

    @Test
    void theGalaxyCoatIsInTheEnchantmentRegistry() {
        assertTrue(game.server.registryAccess().registryOrThrow(Registries.ENCHANTMENT).containsKey(ResourceLocation.fromNamespaceAndPath("swem", "galaxy_coat")));
    }

    /** The egg jump thrown from the launcher's "use", looking down at the ground in front of the player. */
    private static void throwEggJump(BlockPos pos) {
        // The player is centred on the spot facing yaw 0 with pitch 90, that is, looking straight
        // down.
        player.moveTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, 0.0F, 90.0F);
        hold(new ItemStack(ItemSetup.EGG_JUMP_BRONZE.get()));
        // The launcher's use action throws the held egg jump, and ten ticks give it time to land
        // and act.
        game.handle("use");
        ticks(10);
    }

    @Test
    void aThrownEggJumpStandsOnTheGroundOrComesBack() {
        // The first pass uses a one-block floor, and the second adds a stone layer two blocks down
        // for a thicker floor.
        for (int thickness = 1; thickness <= 2; thickness++) {
            BlockPos pos = spot();
            if (thickness == 2) for (int dx = -3; dx <= 3; dx++) for (int dz = -3; dz <= 3; dz++) level.setBlockAndUpdate(pos.offset(dx, -2, dz), Blocks.STONE.defaultBlockState());
            throwEggJump(pos);
            long fences = BlockPos.betweenClosedStream(pos.offset(-3, 0, -3), pos.offset(3, 0, 3)).filter(p -> level.getBlockState(p).is(BlockSetup.ENGLISH_FENCE.get())).count();
            // The landing places three English fences at the spot's level and leaves the stone
            // floor below intact.
            assertEquals(3, fences);
            assertTrue(BlockPos.betweenClosedStream(pos.offset(-3, -1, -3), pos.offset(3, -1, 3)).allMatch(p -> level.getBlockState(p).is(Blocks.STONE)));
        }
        BlockPos pos = spot();
        // Diamond blocks fill the eight cells around the spot, leaving the centre open so there is
        // no room to stand.
        for (int dx = -1; dx <= 1; dx++) for (int dz = -1; dz <= 1; dz++) if (dx != 0 || dz != 0) level.setBlockAndUpdate(pos.offset(dx, 0, dz), Blocks.DIAMOND_BLOCK.defaultBlockState());
        throwEggJump(pos);
        // With no room, the egg jump comes back as a dropped item near the spot.
        assertTrue(level.getEntitiesOfClass(ItemEntity.class, new AABB(pos).inflate(2)).stream().anyMatch(e -> e.getItem().is(ItemSetup.EGG_JUMP_BRONZE.get())));
    }

    @Test
    void anAmethystPickaxeDigsStoneFasterThanAHand() {
        // The pickaxe's destroy speed on stone must beat the empty hand's.
        assertTrue(new ItemStack(ItemSetup.AMETHYST_PICKAXE.get()).getDestroySpeed(Blocks.STONE.defaultBlockState()) > ItemStack.EMPTY.getDestroySpeed(Blocks.STONE.defaultBlockState()));
    }
}
