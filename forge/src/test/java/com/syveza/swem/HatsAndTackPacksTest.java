/*
 * Checks hat and rosette placement, washing a dyed hat in a water cauldron, and a hat clicked
 * beside a slab. It also checks that a tack pack read from a temp folder gets an item registered.
 * Placement calls an item's useOn directly with a hit built at a block's centre. The pack test
 * adds the pack by reflection to the community manager's private pack set and sends a fresh item
 * register event to the mod's container. The pack is removed in finally so other tests see the
 * original set.
 */
package com.syveza.swem;

import static org.junit.jupiter.api.Assertions.*;

import com.syveza.swem.blocks.CowboyHatBlock;
import com.syveza.swem.forge.registry.BlockSetup;
import com.syveza.swem.registry.ItemSetup;

import com.syveza.swem.forge.items.tack.TackItem;

import com.syveza.swem.community.CommunityManager;
import com.syveza.swem.forge.community.CommunityPack;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LayeredCauldronBlock;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.javafmlmod.FMLModContainer;
import net.minecraftforge.registries.RegisterEvent;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HatsAndTackPacksTest extends TestGame {

    /**
     * The stack first passes through the inherited hold, and the stack hold returns is the one
     * used. The hit is at the clicked block's centre on the given face.
     */
    private static void click(ItemStack held, BlockPos pos, Direction face) {
        hold(held).useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(pos), face, pos, false)));
    }

    @Test
    void aHatGoesOnTheFloorAndARosetteOnTheWall() {
        // Stone below and to the north gives the same spot both a floor for the hat and a wall for
        // the rosette.
        BlockPos pos = new BlockPos(-300, 64, -300);
        level.setBlockAndUpdate(pos.below(), Blocks.STONE.defaultBlockState());
        level.setBlockAndUpdate(pos.north(), Blocks.STONE.defaultBlockState());
        // Clicking the top face of the block below puts the hat standing at pos, so ON_WALL must
        // be false.
        click(new ItemStack(ItemSetup.COWBOY_HAT.get()), pos.below(), Direction.UP);
        assertFalse(level.getBlockState(pos).getValue(CowboyHatBlock.ON_WALL));
        // Clearing pos frees it for the rosette.
        level.setBlockAndUpdate(pos, Blocks.AIR.defaultBlockState());
        // The south face of the northern stone faces pos, so the rosette lands there against a
        // wall.
        click(new ItemStack(BlockSetup.ROSETTES.get(0).get()), pos.north(), Direction.SOUTH);
        assertTrue(level.getBlockState(pos).is(BlockSetup.ROSETTES.get(0).get()));
    }

    @Test
    @SuppressWarnings("unchecked")
    void aTackPackGetsItsTackItemsRegistered(@TempDir Path dir) throws Exception {
        // Packs keep tack JSON under jsons/tack. The test expects the meta name to become the
        // item's path under the pack's own namespace.
        Path tack = Files.createDirectories(dir.resolve("tackpack/jsons/tack"));
        Files.writeString(tack.resolve("red.json"), """
                {"meta": {"name": "red_saddle", "type": "saddle", "textures": {"horse": {}}}}""");
        // The pack joins the packs the mod loaded at construction.
        Field loaded = CommunityManager.class.getDeclaredField("communityPacks");
        loaded.setAccessible(true);
        // This is the live set, so adding to it changes what the mod sees at registration.
        Set<CommunityPack> packs = (Set<CommunityPack>) loaded.get(ModRef.COMMUNITY_MANAGER);
        CommunityPack pack = CommunityPack.load(dir.resolve("tackpack"), "tackpack");
        packs.add(pack);
        try {
            // A fresh, empty item registry receives whatever the mod registers for this event,
            // apart from the game's own items.
            MappedRegistry<Item> items = new MappedRegistry<>(Registries.ITEM);
            ((FMLModContainer) ModList.get().getModContainerById("swem").orElseThrow()).acceptEvent(new RegisterEvent(Registries.ITEM, items));
            // The lookup uses the pack name as namespace and the meta name as path.
            assertInstanceOf(TackItem.class, items.get(new ResourceLocation("tackpack", "red_saddle")));
        } finally {
            // Removed in finally so the extra pack does not reach later tests that share the
            // manager.
            packs.remove(pack);
        }
    }

    @Test
    void aDyedHatIsWashedInAWaterCauldron() {
        BlockPos pos = new BlockPos(-300, 64, -310);
        // A full cauldron at level 3; one wash should take it down to 2.
        level.setBlockAndUpdate(pos, Blocks.WATER_CAULDRON.defaultBlockState().setValue(LayeredCauldronBlock.LEVEL, 3));
        // The later checks read the stack hold returns, so the test relies on that stack being the
        // one in hand.
        ItemStack hat = hold(new ItemStack(ItemSetup.COWBOY_HAT.get()));
        // The dye is stored as color_primary in the display tag, and the wash must strip it.
        hat.getOrCreateTagElement("display").putInt("color_primary", 0xFF0000);
        // Calls the block state's use directly, so no input handling is involved.
        level.getBlockState(pos).use(level, player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false));
        assertFalse(hat.getOrCreateTagElement("display").contains("color_primary"));
        assertEquals(2, level.getBlockState(pos).getValue(LayeredCauldronBlock.LEVEL));
    }

    @Test
    void aHatClickedOnAFaceBesideASlabLeavesTheSlabThere() {
        BlockPos pos = new BlockPos(-300, 64, -330);
        level.setBlockAndUpdate(pos, Blocks.STONE.defaultBlockState());
        // Clicking the stone's north face points into the space the slab fills.
        level.setBlockAndUpdate(pos.north(), Blocks.OAK_SLAB.defaultBlockState());
        ItemStack hat = new ItemStack(ItemSetup.COWBOY_HAT.get());
        click(hat, pos, Direction.NORTH);
        assertTrue(level.getBlockState(pos.north()).is(Blocks.OAK_SLAB));
        // The count staying at 1 shows the hat was not placed, and the slab check above shows it
        // was not replaced.
        assertEquals(1, hat.getCount());
    }
}
