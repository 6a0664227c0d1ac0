/*
 * Exercises registered items and blocks the way a player would, on the level and player shared
 * from SwemGameTest: a coat transformer on a horse and a snow cone eaten by the player, hats, a
 * sign and a door placed through the game mode's useItemOn, jumps under a ridden horse against the
 * firework config, and registry lookups by current and old ids. Block tests each take a fresh
 * stone floor so their placements do not overlap.
 */
package com.syveza.swem;

import static org.junit.jupiter.api.Assertions.*;

import com.syveza.swem.block.CowboyHatBlock;
import com.syveza.swem.block.ModdedWallSignBlock;
import com.syveza.swem.block.RidingHelmetBlock;
import com.syveza.swem.block.entity.SWEMSignBE;
import com.syveza.swem.block.jumps.StandardLayer;
import com.syveza.swem.config.ServerConfig;
import com.syveza.swem.entity.horse.AbstractSwemHorse;
import com.syveza.swem.entity.horse.coats.BaseCoats;
import com.syveza.swem.setup.ArmorMaterialSetup;
import com.syveza.swem.setup.BlockSetup;
import com.syveza.swem.setup.ItemSetup;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.FireworkRocketEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.WallSignBlock;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

/**
 * The items and blocks the NeoForge program registers for its own classes, used as a player does.
 */
class RegisteredPiecesTest extends SwemGameTest {

    /**
     * Counts floors handed out; it is static, so it keeps growing across every test in the class.
     */
    private static int x;

    /** A stone floor block at a fresh spot of the level. */
    private static BlockPos floor() {
        // Each call moves 10 blocks east along x: the first floor is at 300, 64, 300, the second
        // at 310, 64, 300.
        BlockPos pos = new BlockPos(300 + 10 * x++, 64, 300);
        level.setBlockAndUpdate(pos, Blocks.STONE.defaultBlockState());
        return pos;
    }

    /** The player, holding the stack, right-clicks the face of the block at pos. */
    private static void useOn(ItemStack stack, BlockPos pos, Direction face) {
        hold(stack);
        player.gameMode.useItemOn(player, level, stack, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(pos), face, pos, false));
    }

    @Test
    void aCoatTransformerGivesATamedHorseItsCoatOnce() {
        AbstractSwemHorse horse = horse();
        // Two transformers let the second interaction show whether another one is spent.
        ItemStack transformer = hold(new ItemStack(ItemSetup.COAT_TRANSFORMERS.get(BaseCoats.GALAXY.id()).get(), 2));
        horse.interact(player, InteractionHand.MAIN_HAND);
        assertEquals(BaseCoats.GALAXY.id(), horse.getCoatBehavior().coat().id());
        horse.interact(player, InteractionHand.MAIN_HAND);
        assertEquals(1, transformer.getCount(), "the coat the horse has already costs nothing");
    }

    @Test
    void aYellowSnowConeIsEaten() {
        player.getFoodData().setFoodLevel(10);
        ItemStack cone = hold(new ItemStack(ItemSetup.YELLOW_SNOW_CONE.get()));
        cone.use(level, player, InteractionHand.MAIN_HAND);
        // The cone is expected to be finished within 32 ticks, raising food from 10 to 12, so it
        // restores 2.
        ticks(32);
        assertEquals(12, player.getFoodData().getFoodLevel());
        assertTrue(player.getMainHandItem().isEmpty());
    }

    @Test
    void aHatUsedOnAFloorStandsThereAndBreaksBackIntoTheSameHat() {
        for (var hat : List.of(ItemSetup.COWBOY_HAT, ItemSetup.RIDING_HELMET)) {
            BlockPos floor = floor();
            ItemStack stack = new ItemStack(hat.get());
            // A custom name checks that the placed hat and its drop keep the stack's components.
            stack.set(DataComponents.CUSTOM_NAME, Component.literal("Sunday best"));
            useOn(stack, floor, Direction.UP);
            BlockPos pos = floor.above();
            assertTrue(level.getBlockState(pos).getBlock() instanceof CowboyHatBlock || level.getBlockState(pos).getBlock() instanceof RidingHelmetBlock, level.getBlockState(pos).toString());
            // The hand stack is emptied, so the test player must not be building instantly.
            assertTrue(stack.isEmpty());
            level.destroyBlock(pos, true, player);
            // Counts item entities within one block of the hat's cell; exactly one means the hat
            // dropped once and nothing else did.
            List<ItemEntity> drops = level.getEntitiesOfClass(ItemEntity.class, new AABB(pos).inflate(1), e -> true);
            assertEquals(1, drops.size());
            assertTrue(drops.get(0).getItem().is(hat.get()));
            assertEquals("Sunday best", drops.get(0).getItem().getHoverName().getString());
        }
    }

    @Test
    void theWhitewashSignHangsOnAWallAndTheDoorOpens() {
        BlockPos wall = floor();
        // Yaw 180 at level pitch faces the player north, toward the south face being clicked.
        player.setYRot(180.0F);
        player.setXRot(0.0F);
        useOn(new ItemStack(BlockSetup.WHITEWASH_SIGN.get()), wall, Direction.SOUTH);
        // The sign goes in the cell south of the wall, facing south away from it.
        BlockPos sign = wall.south();
        assertInstanceOf(ModdedWallSignBlock.class, level.getBlockState(sign).getBlock());
        assertEquals(Direction.SOUTH, level.getBlockState(sign).getValue(WallSignBlock.FACING));
        assertInstanceOf(SWEMSignBE.class, level.getBlockEntity(sign));

        BlockPos floor = floor();
        useOn(new ItemStack(BlockSetup.WHITEWASH_DOOR.get()), floor, Direction.UP);
        BlockPos door = floor.above();
        // Placing the door on the floor fills two cells, the upper half one above the lower.
        assertEquals(DoubleBlockHalf.UPPER, level.getBlockState(door.above()).getValue(DoorBlock.HALF));
        // An empty hand on the upper half opens the door, and both halves must read open.
        useOn(ItemStack.EMPTY, door.above(), Direction.NORTH);
        assertTrue(level.getBlockState(door).getValue(DoorBlock.OPEN));
        assertTrue(level.getBlockState(door.above()).getValue(DoorBlock.OPEN));
    }

    @Test
    void aRiddenHorseOverAJumpFiresTheFireworksItsConfigAllows() {
        // The config value is saved and restored in finally, so other tests see it unchanged.
        boolean display = ServerConfig.fireworkDisplay;
        try {
            for (boolean allowed : new boolean[]{false, true}) {
                ServerConfig.fireworkDisplay = allowed;
                // For JUMP_NONE no rocket is expected; the plank jump should fire one rocket only
                // when the display is allowed.
                for (var jump : List.of(BlockSetup.JUMP_NONE, BlockSetup.JUMPS.get(StandardLayer.PLANK))) {
                    BlockPos pos = floor().above();
                    level.setBlockAndUpdate(pos, jump.get().defaultBlockState());
                    AbstractSwemHorse horse = ridden();
                    // The horse is set in the middle of the jump's cell at its base height, then
                    // two ticks pass.
                    horse.setPos(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
                    ticks(2);
                    int rockets = level.getEntitiesOfClass(FireworkRocketEntity.class, new AABB(pos).inflate(8), e -> true).size();
                    assertEquals(allowed && jump != BlockSetup.JUMP_NONE ? 1 : 0, rockets, jump.getId() + ", display " + allowed);
                    reset();
                }
            }
        } finally {
            ServerConfig.fireworkDisplay = display;
        }
    }

    @Test
    void theGearIsOfTheKindItsNameSays() {
        // Looked up by its id, the iron sword must be a SwordItem of the iron tier.
        SwordItem sword = assertInstanceOf(SwordItem.class, BuiltInRegistries.ITEM.get(ModRef.res("iron_sword")));
        assertEquals(Tiers.IRON, sword.getTier());
        ArmorItem helmet = assertInstanceOf(ArmorItem.class, ItemSetup.COPPER_HELMET.get());
        assertEquals(ArmorMaterialSetup.COPPER.get(), helmet.getMaterial().value());
        assertEquals(ArmorItem.Type.HELMET, helmet.getType());
    }

    @Test
    void oldIdsResolveToTheirNewEntries() {
        // Old ids resolve by registry lookup: amethyst to the shining amethyst shard and
        // amethyst_ore to plain stone.
        assertSame(ItemSetup.SHINING_AMETHYST_SHARD.get(), BuiltInRegistries.ITEM.get(ModRef.res("amethyst")));
        assertSame(Blocks.STONE, BuiltInRegistries.BLOCK.get(ModRef.res("amethyst_ore")));
        // A saved stack with the old swem:iron_longsword id parses to the iron sword.
        CompoundTag saved = new CompoundTag();
        saved.putString("id", "swem:iron_longsword");
        saved.putInt("count", 1);
        assertSame(ItemSetup.IRON_SWORD.get(), ItemStack.parseOptional(level.registryAccess(), saved).getItem());
    }
}
