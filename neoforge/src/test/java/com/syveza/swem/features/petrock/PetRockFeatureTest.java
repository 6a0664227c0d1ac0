/*
 * Uses a pet rock item stack and a cantazarite potion in the live world: placing the item normally
 * spawns a tamed pet rock entity owned by the player, placing it while sneaking sets down a block,
 * and the potion turns the pet rock entity into a legacy horse owned by the player and is used up.
 * Each test lays its own stone floor at its own spot and finds spawned entities by class in a box
 * around it.
 */
package com.syveza.swem.features.petrock;

import static org.junit.jupiter.api.Assertions.*;

import com.syveza.swem.SwemGameTest;
import com.syveza.swem.entity.horse.LegacySwemHorse;
import com.syveza.swem.features.petrock.content.PetRockBlock;
import com.syveza.swem.features.petrock.content.PetRockHorse;
import com.syveza.swem.setup.ItemSetup;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class PetRockFeatureTest extends SwemGameTest {

    @Test
    void aPetRockIsSetDownAsAPetOrSneakingAsABlockAndACantazaritePotionMakesItAHorse() {
        BlockPos floor = new BlockPos(0, 63, -100);
        level.setBlockAndUpdate(floor, Blocks.STONE.defaultBlockState());
        level.setBlockAndUpdate(floor.east(), Blocks.STONE.defaultBlockState());
        ItemStack rocks = hold(new ItemStack(PetRockFeature.Setup.Blocks.PET_ROCK_STONE.get(), 2));
        // The hit lands on the top face of the floor block, half a block above its centre, facing
        // up; one of the two rocks is used up.
        rocks.useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(floor).add(0, 0.5, 0), Direction.UP, floor, false)));
        PetRockHorse rock = level.getEntitiesOfClass(PetRockHorse.class, new AABB(floor).inflate(2), r -> true).get(0);
        assertTrue(rock.isTamed() && player.getUUID().equals(rock.getOwnerUUID()));
        assertEquals(1, rocks.getCount());

        // Sneaking is on only for the second placement and off right after, so the potion
        // interaction below is not a sneaking one; the block appears on top of the eastern stone.
        player.setShiftKeyDown(true);
        rocks.useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(floor.east()).add(0, 0.5, 0), Direction.UP, floor.east(), false)));
        player.setShiftKeyDown(false);
        assertInstanceOf(PetRockBlock.class, level.getBlockState(floor.east().above()).getBlock());

        hold(new ItemStack(ItemSetup.CANTAZARITE_POTION.get()));
        rock.interact(player, InteractionHand.MAIN_HAND);
        assertTrue(rock.isRemoved());
        // The horse that replaces the rock is searched within 3 blocks of the floor, one more than
        // the search for the rock.
        LegacySwemHorse horse = level.getEntitiesOfClass(LegacySwemHorse.class, new AABB(floor).inflate(3), h -> true).get(0);
        assertTrue(horse.isOwner(player));
    }

    @Test
    void theCantazaritePotionIsUsedUpWhenItMakesAPetRockAHorse() {
        // A second site ten blocks along z from the first test's floor, with a single rock.
        BlockPos floor = new BlockPos(0, 63, -110);
        level.setBlockAndUpdate(floor, Blocks.STONE.defaultBlockState());
        hold(new ItemStack(PetRockFeature.Setup.Blocks.PET_ROCK_STONE.get())).useOn(new UseOnContext(player, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(floor).add(0, 0.5, 0), Direction.UP, floor, false)));
        PetRockHorse rock = level.getEntitiesOfClass(PetRockHorse.class, new AABB(floor).inflate(2), r -> true).get(0);
        // hold returns the stack it puts in the hand, so potion shows whether the interaction used
        // the potion up.
        ItemStack potion = hold(new ItemStack(ItemSetup.CANTAZARITE_POTION.get()));
        rock.interact(player, InteractionHand.MAIN_HAND);
        assertTrue(rock.isRemoved());
        assertTrue(potion.isEmpty());
    }
}
