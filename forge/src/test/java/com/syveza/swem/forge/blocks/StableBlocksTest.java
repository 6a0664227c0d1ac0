/*
 * Exercises SWEM stable blocks in the running game: troughs, lockers, saddle and armor racks,
 * wheelbarrows, feeders, tack boxes, the jump builder, toys, shavings, barrels and pasture gates.
 * Each test takes its own spot, a stone floor at a new x. It acts as the player through place, use
 * and useOn, which call the block item's useOn or the block state's use directly. Tests that
 * change ServerConfig values, player abilities or position set them back, because the level,
 * player and config are shared by all tests.
 */
package com.syveza.swem.forge.blocks;

import static org.junit.jupiter.api.Assertions.*;

import com.syveza.swem.TestGame;
import com.syveza.swem.blocks.CareDoorHalfBlock;
import com.syveza.swem.client.gui.screens.SWEMHorseInventoryScreen;
import com.syveza.swem.entities.horse.SWEMHorseEntity;
import com.syveza.swem.forge.blocks.jumps.JumpBlock;
import com.syveza.swem.forge.blocks.jumps.StandardLayer;
import com.syveza.swem.forge.client.gui.screens.JumpScreen;
import com.syveza.swem.forge.client.gui.widgets.DestroyButton;
import com.syveza.swem.forge.community.TackType;
import com.syveza.swem.forge.config.ServerConfig;
import com.syveza.swem.forge.container.JumpContainer;
import com.syveza.swem.forge.registry.BlockSetup;
import com.syveza.swem.forge.tileentity.LockerBE;
import com.syveza.swem.forge.tileentity.SaddleRackBE;
import com.syveza.swem.registry.ItemSetup;
import com.mojang.authlib.GameProfile;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.FireworkRocketEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoorHingeSide;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import org.junit.jupiter.api.Test;

class StableBlocksTest extends TestGame {

    /**
     * Advanced by each call to spot, so pos x goes 100, 110, 120 and each 5-wide floor stays clear
     * of the next.
     */
    private static int x;

    /** A fresh spot of the level on a stone floor, away from the other tests' blocks. */
    private static BlockPos spot() {
        BlockPos pos = new BlockPos(100 + 10 * x++, 64, 100);
        // The floor sits one below pos, dx and dz from -2 to 2, so blocks placed at pos or beside
        // it have stone underneath.
        for (int dx = -2; dx <= 2; dx++) for (int dz = -2; dz <= 2; dz++) level.setBlockAndUpdate(pos.offset(dx, -1, dz), Blocks.STONE.defaultBlockState());
        return pos;
    }

    /** The player places the held block item on the floor at pos, as a click on the block below. */
    private static void place(ItemStack item, BlockPos pos) {
        hold(item);
        // The click hits the top face of the block below pos, so the placed block lands at pos
        // itself.
        item.useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(pos.below()), Direction.UP, pos.below(), false)));
    }

    private static void useOn(Player user, BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        // BlockState.use is called directly with a top-face hit at the block's centre; any player
        // can be passed, as the locker tests do with the stranger.
        state.use(level, user, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false));
    }

    private static void use(BlockPos pos, ItemStack held) {
        // useOn takes no stack, so the block sees held only through the player's main hand.
        hold(held);
        useOn(player, pos);
    }

    private static ServerPlayer stranger() {
        // The UUID is derived from the name's bytes, so every call gives a player with the same id
        // and the name Stranger, which the lock tags below use.
        ServerPlayer other = new ServerPlayer(game.server, level, new GameProfile(UUID.nameUUIDFromBytes("Stranger".getBytes()), "Stranger"));
        level.addFreshEntity(other);
        return other;
    }

    @Test
    void aTroughHoldsThreeBucketsAloneAndFourWhenJoined() {
        BlockPos pos = spot();
        place(new ItemStack(BlockSetup.WATER_TROUGH.get()), pos);
        // Three buckets take a lone trough to 12, 4 each; the fourth is refused and stays full in
        // hand.
        for (int i = 0; i < 4; i++) use(pos, new ItemStack(Items.WATER_BUCKET));
        assertEquals(12, level.getBlockState(pos).getValue(WaterTroughBlock.LEVEL));
        assertTrue(player.getMainHandItem().is(Items.WATER_BUCKET), "the fourth bucket stays full");
        // A second trough placed east joins the first, and one more bucket takes pos from 12 to
        // 16.
        place(new ItemStack(BlockSetup.WATER_TROUGH.get()), pos.east());
        use(pos, new ItemStack(Items.WATER_BUCKET));
        assertEquals(16, level.getBlockState(pos).getValue(WaterTroughBlock.LEVEL));
        // An empty bucket draws back one bucket's worth, 16 to 12, and turns into a water bucket
        // in hand.
        use(pos, new ItemStack(Items.BUCKET));
        assertEquals(12, level.getBlockState(pos).getValue(WaterTroughBlock.LEVEL));
        assertTrue(player.getMainHandItem().is(Items.WATER_BUCKET));
    }

    private static ItemStack nameTag(String name) {
        return new ItemStack(Items.NAME_TAG).setHoverName(Component.literal(name));
    }

    @Test
    void aLockerIsClaimedByItsFirstUserAndOpensForTheNamesOnItsLocksOnly() {
        BlockPos pos = spot();
        level.setBlockAndUpdate(pos, BlockSetup.LOCKER.get().defaultBlockState());
        // The first use, with no names on the locks, opens a menu for the player.
        use(pos, ItemStack.EMPTY);
        assertNotNull(player.containerMenu);
        ServerPlayer stranger = stranger();
        LockerBE locker = (LockerBE) level.getBlockEntity(pos);
        // Calls m_6836_ on the locks with 0 and a name tag reading Dev, which the stranger's name
        // does not match.
        locker.getLocks().m_6836_(0, nameTag("Dev"));
        // Key permissions are turned on only around the stranger's attempts and set back to false
        // in finally, since ServerConfig fields are static.
        ServerConfig.enableKeyPermissions = true;
        try {
            useOn(stranger, pos);
            assertNull(stranger.containerMenu);
            // The refusal is found among the stranger's messages by the text locker.cannot_open.
            assertTrue(stranger.takeMessages().stream().anyMatch(m -> m.text().getString().equals("locker.cannot_open")));
            // The same call with a tag reading Stranger is what lets the same user open it next.
            locker.getLocks().m_6836_(0, nameTag("Stranger"));
            useOn(stranger, pos);
            assertNotNull(stranger.containerMenu);
        } finally {
            ServerConfig.enableKeyPermissions = false;
        }
    }

    @Test
    void aSaddleRackHoldsOneSaddleForItsOwner() {
        BlockPos pos = spot();
        level.setBlockAndUpdate(pos, BlockSetup.SADDLE_RACK.get().defaultBlockState());
        ItemStack saddles = new ItemStack(ItemSetup.WESTERN_SADDLES.get(0).get(), 2);
        // A stack of two saddles used twice: the first goes on the rack, the second is refused, so
        // one stays in the stack.
        use(pos, saddles);
        use(pos, saddles);
        assertEquals(1, saddles.getCount(), "one saddle a rack");
        SaddleRackBE rack = (SaddleRackBE) level.getBlockEntity(pos);
        rack.getLocks().m_6836_(0, nameTag("Dev"));
        ServerConfig.enableKeyPermissions = true;
        try {
            // The stranger's use, with permissions on and a Dev tag, must leave the saddle on the
            // rack; this is checked after finally resets the flag.
            useOn(stranger(), pos);
        } finally {
            ServerConfig.enableKeyPermissions = false;
        }
        assertFalse(rack.getCapability(ForgeCapabilities.ITEM_HANDLER).orElseThrow(AssertionError::new).getStackInSlot(0).isEmpty());
        // The owner's empty-handed use takes the saddle back, emptying slot 0 of the item handler.
        use(pos, ItemStack.EMPTY);
        assertTrue(rack.getCapability(ForgeCapabilities.ITEM_HANDLER).orElseThrow(AssertionError::new).getStackInSlot(0).isEmpty(), "the owner takes it back");
    }

    @Test
    void aSaddleRackBrokenInCreativeDropsItsSaddle() {
        BlockPos pos = spot();
        level.setBlockAndUpdate(pos, BlockSetup.SADDLE_RACK.get().defaultBlockState());
        use(pos, new ItemStack(ItemSetup.WESTERN_SADDLES.get(0).get()));
        // Instabuild makes the break a creative one, where a plain block drops nothing; the saddle
        // must still drop. The flag is reset in finally.
        player.getAbilities().setInstabuild(true);
        try {
            player.gameMode.destroyBlock(pos);
        } finally {
            player.getAbilities().setInstabuild(false);
        }
        // Exactly one saddle item within two blocks, so the saddle is neither lost nor dropped
        // twice.
        assertEquals(1, level.getEntitiesOfClass(ItemEntity.class, new AABB(pos).inflate(2), e -> e.getItem().is(ItemSetup.WESTERN_SADDLES.get(0).get())).size());
    }

    @Test
    void aHorseArmorRackRemovedOtherThanByAPlayerDropsItsSaddle() {
        BlockPos pos = spot();
        level.setBlockAndUpdate(pos, BlockSetup.HORSE_ARMOR_RACK.get().defaultBlockState());
        use(pos, new ItemStack(ItemSetup.ADVENTURE_SADDLE.get()));
        // removeBlock involves no player, and the adventure saddle must still drop as one item
        // entity.
        level.removeBlock(pos, false);
        assertEquals(1, level.getEntitiesOfClass(ItemEntity.class, new AABB(pos).inflate(2), e -> e.getItem().is(ItemSetup.ADVENTURE_SADDLE.get())).size());
    }

    @Test
    void aFullWheelbarrowTurnsItsMuckIntoWetCompost() {
        BlockPos pos = spot();
        level.setBlockAndUpdate(pos, BlockSetup.WHEEL_BARROWS.get(0).get().defaultBlockState());
        // Eight POOP loads fill the wheelbarrow; a ninth load, soiled shavings, is refused and
        // stays at count 1.
        for (int i = 0; i < 8; i++) use(pos, new ItemStack(ItemSetup.POOP.get()));
        ItemStack more = new ItemStack(BlockSetup.SOILED_SHAVINGS_ITEM.get());
        use(pos, more);
        assertEquals(1, more.getCount(), "no ninth load");
        // 1200 ticks, a minute at 20 ticks a second, pass before exactly one wet compost item is
        // looked for near the barrow.
        ticks(1200);
        assertEquals(1, level.getEntities((Entity) null, new net.minecraft.world.phys.AABB(pos).inflate(2),
                e -> e instanceof ItemEntity i && i.getItem().is(BlockSetup.WET_COMPOST.get().asItem())).size());
    }

    @Test
    void aPaddockFeederStandsOnFourCellsAndTakesABaleAsTwoSlabs() {
        BlockPos pos = spot();
        place(new ItemStack(BlockSetup.PADDOCK_FEEDER.get()), pos);
        // Counts feeder blocks in the 3 by 2 by 3 box around pos; the feeder must fill four of
        // those cells.
        long parts = BlockPos.betweenClosedStream(pos.offset(-1, 0, -1), pos.offset(1, 1, 1)).filter(p -> level.getBlockState(p).is(BlockSetup.PADDOCK_FEEDER.get())).count();
        assertEquals(4, parts);
        // One quality bale must set every feeder part to LEVEL 1.
        use(pos, new ItemStack(BlockSetup.QUALITY_BALE.get()));
        BlockPos.betweenClosedStream(pos.offset(-1, 0, -1), pos.offset(1, 1, 1)).filter(p -> level.getBlockState(p).is(BlockSetup.PADDOCK_FEEDER.get()))
                .forEach(p -> assertEquals(1, level.getBlockState(p).getValue(PaddockFeederBlock.LEVEL)));
        ItemStack apple = new ItemStack(Items.APPLE);
        // An apple is not feed, so it ends up back in the inventory, counted anywhere in it as one
        // apple.
        use(pos, apple);
        assertEquals(1, player.getInventory().countItem(Items.APPLE), "no feed, given back");
    }

    @Test
    void anUnboundTackBoxStaysShutAndOneBoundToAHorseOpensItsTack() {
        BlockPos pos = spot();
        level.setBlockAndUpdate(pos.north(), BlockSetup.TACK_BOX.get(0).get().defaultBlockState());
        // A tack box not bound to any horse opens no menu.
        useOn(player, pos.north());
        assertNull(player.containerMenu);
        SWEMHorseEntity horse = horse();
        horse.setCustomName(Component.literal("Comet"));
        // The tack box item is held while the player interacts with the named horse, binding the
        // box to it before it is placed.
        ItemStack box = hold(new ItemStack(BlockSetup.TACK_BOX.get(0).get()));
        horse.interact(player, InteractionHand.MAIN_HAND);
        place(box, pos);
        useOn(player, pos);
        // The container is checked on the server player and the screen on the client; the 8 + 36
        // slots are the horse's 8 plus the player's 36 inventory slots.
        assertInstanceOf(com.syveza.swem.forge.container.SWEMHorseInventoryContainer.class, player.containerMenu);
        SWEMHorseInventoryScreen screen = assertInstanceOf(SWEMHorseInventoryScreen.class, Minecraft.getInstance().screen);
        assertEquals(horse.getId(), screen.getMenu().horse.getId());
        assertEquals(8 + 36, screen.getMenu().slots.size());
        // Closed so later tests do not start with this menu open.
        player.closeContainer();
    }

    @Test
    void theJumpControllerOpensTheJumpBuilderWhoseButtonsAddAndDeleteLayers() {
        BlockPos pos = spot();
        place(new ItemStack(BlockSetup.JUMP_CONTROLLER.get()), pos);
        useOn(player, pos);
        JumpScreen screen = assertInstanceOf(JumpScreen.class, Minecraft.getInstance().screen);
        // Two presses of the add button give 3 layers, so the builder starts with one; the server
        // container and the screen must agree.
        screen.addLayerButton.onPress();
        screen.addLayerButton.onPress();
        assertEquals(3, assertInstanceOf(JumpContainer.class, player.containerMenu).layerAmount);
        assertEquals(3, screen.layerAmount);
        // One delete takes the count back to 2, checked through the screen's menu.
        screen.deleteLayerButton.onPress();
        assertEquals(2, screen.getMenu().layerAmount);
        level.setBlockAndUpdate(pos.north(), BlockSetup.JUMP_LAYERS.get(StandardLayer.PLANK).get().defaultBlockState());
        ((DestroyButton) screen.getRenderables().stream().filter(DestroyButton.class::isInstance).findFirst().orElseThrow()).onPress();
        // The DestroyButton pressed above must clear the plank layer set at pos.north().
        assertTrue(level.getBlockState(pos.north()).isAir(), "the jump is taken down");
        player.closeContainer();
    }

    @Test
    void aRiddenHorseJumpingABuiltJumpFiresAFireworkWhenTheConfigAllows() {
        // The current fireworkDisplay value is saved and restored in finally, not merely reset.
        boolean display = ServerConfig.fireworkDisplay;
        ServerConfig.fireworkDisplay = true;
        try {
            BlockPos pos = spot();
            // The plank layer's f_54117_ is set to NORTH, and the horse starts at z + 1.8, 0.8
            // blocks south of the layer's south face.
            level.setBlockAndUpdate(pos, BlockSetup.JUMP_LAYERS.get(StandardLayer.PLANK).get().defaultBlockState().setValue(JumpBlock.f_54117_, Direction.NORTH));
            SWEMHorseEntity horse = horse();
            horse.setPos(pos.getX() + 0.5, pos.getY(), pos.getZ() + 1.8);
            // Ridden from its first tick, the horse cannot stroll (into the rail) before the leap.
            player.startRiding(horse, true);
            ticks(1);
            // Bridle and saddle go in through insertAndSyncItem after the first tick, and two more
            // ticks pass before the client moves the horse.
            horse.insertAndSyncItem(TackType.HALTER.getSlot(), new ItemStack(ItemSetup.WESTERN_BRIDLES.get(0).get()));
            horse.insertAndSyncItem(TackType.SADDLE.getSlot(), new ItemStack(ItemSetup.WESTERN_SADDLES.get(0).get()));
            ticks(2);
            // The rider's client moves the horse: it leaps the rail.
            Minecraft.getInstance().player.getVehicle().setDeltaMovement(0, 0.6, -0.4);
            ticks(10);
            assertTrue(horse.getZ() < pos.getZ(), "over the rail");
            // At least one firework must be within ten blocks of the horse's bounding box.
            assertFalse(level.getEntities((Entity) null, horse.getBoundingBox().inflate(10), e -> e instanceof FireworkRocketEntity).isEmpty());
        } finally {
            ServerConfig.fireworkDisplay = display;
        }
    }

    @Test
    void aHorseToyFacesItsPlacer() {
        BlockPos pos = spot();
        // Yaw 180 faces north, so a toy that faces its placer must have f_54117_ SOUTH.
        player.setYRot(180);
        place(new ItemStack(BlockSetup.TOY_JOLLY_BALL.get()), pos);
        assertEquals(Direction.SOUTH, level.getBlockState(pos).getValue(HorseToyBlock.f_54117_));
    }

    @Test
    void aHorseWithShavingsUnderItPeesOnThemAndSoilsThem() {
        BlockPos pos = spot();
        // Light shavings cover the 3 by 3 area at pos's height, under and around the horse.
        BlockPos.betweenClosedStream(pos.offset(-1, 0, -1), pos.offset(1, 0, 1)).forEach(p -> level.setBlockAndUpdate(p, BlockSetup.LIGHT_SHAVINGS.get().defaultBlockState()));
        SWEMHorseEntity horse = horse();
        horse.setPos(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
        int interval = ServerConfig.PEE_INTERVAL_IN_SECONDS.get();
        // The pee interval is cut to one second for 300 ticks, fifteen seconds, and restored in
        // finally even if ticking throws.
        ServerConfig.PEE_INTERVAL_IN_SECONDS.set(1);
        try {
            ticks(300);
        } finally {
            ServerConfig.PEE_INTERVAL_IN_SECONDS.set(interval);
        }
        assertTrue(BlockPos.betweenClosedStream(pos.offset(-1, 0, -1), pos.offset(1, 0, 1)).anyMatch(p -> level.getBlockState(p).is(BlockSetup.SOILED_SHAVINGS.get())));
    }

    @Test
    void aHoseFillsABarrelOnlyWithABlockOWaterInReach() {
        BlockPos pos = spot();
        level.setBlockAndUpdate(pos, BlockSetup.HALF_BARRELS.get(0).get().defaultBlockState());
        // The player stands 2.0 blocks south of the barrel's centre, facing north; with a 1.62 eye
        // height, pitch atan2(1.12, 2.0), about 29 degrees down, aims at y + 0.5, the barrel's
        // centre.
        player.setPos(pos.getX() + 0.5, pos.getY(), pos.getZ() + 2.5);
        player.setYRot(180);
        player.setXRot((float) Math.toDegrees(Math.atan2(1.12, 2.0)));
        ItemStack hose = hold(new ItemStack(ItemSetup.HOSE.get()));
        hose.use(level, player, InteractionHand.MAIN_HAND);
        // With no water source in reach, the barrel stays at LEVEL 0 and the
        // no_usable_water_nearby message is sent.
        assertEquals(0, level.getBlockState(pos).getValue(HalfBarrelBlock.LEVEL));
        assertTrue(game.takeMessages().contains("text.swem.no_usable_water_nearby"));
        // The block o' water goes ten blocks south of the barrel, one level down, and the next
        // hose use must reach it.
        level.setBlockAndUpdate(pos.offset(0, -1, 10), BlockSetup.BLOCK_O_WATER.get().defaultBlockState());
        hose.use(level, player, InteractionHand.MAIN_HAND);
        assertEquals(1, level.getBlockState(pos).getValue(HalfBarrelBlock.LEVEL));
        // A water bucket then adds one more level, 1 to 2, and leaves an empty bucket in hand.
        use(pos, new ItemStack(Items.WATER_BUCKET));
        assertEquals(2, level.getBlockState(pos).getValue(HalfBarrelBlock.LEVEL));
        assertTrue(player.getMainHandItem().is(Items.BUCKET));
        // Position and pitch are set back for later tests.
        player.setPos(0, 64, 0);
        player.setXRot(0);
    }

    @Test
    void aGrainFeederTakesOneScoopAtATime() {
        BlockPos pos = spot();
        // Stone is set at pos.north(), the side the player faces at yaw 180, before the feeder is
        // placed.
        level.setBlockAndUpdate(pos.north(), Blocks.STONE.defaultBlockState());
        player.setYRot(180);
        place(new ItemStack(BlockSetup.GRAIN_FEEDERS.get(0).get()), pos);
        ItemStack scoops = new ItemStack(ItemSetup.SCOOP_FEED_SWEET.get(), 2);
        // Two uses from a stack of two scoops leave one: only the first is taken, and OCCUPIED is
        // set.
        use(pos, scoops);
        use(pos, scoops);
        assertEquals(1, scoops.getCount(), "one scoop a feeder");
        assertTrue(level.getBlockState(pos).getValue(GrainFeederBlock.OCCUPIED));
    }

    @Test
    void aCareGateOpenedAtItsHingeLeavesABlockInItsSwingAlone() {
        BlockPos pos = spot();
        // At yaw 0 the part at pos gets the LEFT hinge and the LEFT side.
        player.setYRot(0);
        place(new ItemStack(BlockSetup.PASTURE_GATES_CARE.get(0).get()), pos);
        assertEquals(DoorHingeSide.LEFT, level.getBlockState(pos).getValue(CareDoorHalfBlock.HINGE));
        assertEquals(SWEMBlockStateProperties.TripleBlockSide.LEFT, level.getBlockState(pos).getValue(CareDoorHalfBlock.SIDE));
        // The middle part would swing from pos.west() to pos.south().
        level.setBlockAndUpdate(pos.south(), Blocks.STONE.defaultBlockState());
        // With stone at pos.south(), the use must leave that stone in place and the gate part at
        // pos.west() where it was.
        use(pos, ItemStack.EMPTY);
        assertTrue(level.getBlockState(pos.south()).is(Blocks.STONE));
        assertTrue(level.getBlockState(pos.west()).is(BlockSetup.PASTURE_GATES_CARE.get(0).get()));
    }

    @Test
    void aCareGatePlacedBesideARedstoneBlockStartsClosedAndSwingsOpen() {
        BlockPos pos = spot();
        player.setYRot(0);
        // The redstone block north of pos is in place before placing; all three parts, pos,
        // pos.west() and pos.west(2), must still start closed.
        level.setBlockAndUpdate(pos.north(), Blocks.REDSTONE_BLOCK.defaultBlockState());
        place(new ItemStack(BlockSetup.PASTURE_GATES_CARE.get(0).get()), pos);
        for (int i = 0; i < 3; i++) assertFalse(level.getBlockState(pos.west(i)).getValue(CareDoorHalfBlock.OPEN));
        // After one use the part at pos.south() is open and pos.west() is left as air.
        use(pos, ItemStack.EMPTY);
        assertTrue(level.getBlockState(pos.south()).getValue(CareDoorHalfBlock.OPEN));
        assertTrue(level.getBlockState(pos.west()).isAir());
    }

    @Test
    void aHorseGateGoesDownOverShortGrass() {
        BlockPos pos = spot();
        player.setYRot(0);
        // Short grass fills pos before placing, and the gate must stand at pos afterwards.
        level.setBlockAndUpdate(pos, Blocks.SHORT_GRASS.defaultBlockState());
        place(new ItemStack(BlockSetup.PASTURE_GATES_HORSE.get(0).get()), pos);
        assertTrue(level.getBlockState(pos).is(BlockSetup.PASTURE_GATES_HORSE.get(0).get()));
    }

    private static ItemStack offer(BlockPos pos, ItemStack stack) {
        // insertItem with simulate false puts the stack into slot 0 of the block entity's item
        // handler and returns what was not taken.
        return level.getBlockEntity(pos).getCapability(ForgeCapabilities.ITEM_HANDLER).resolve().orElseThrow().insertItem(0, stack, false);
    }

    @Test
    void aFeederTakesOneOfAStackAndHandsBackTheRest() {
        // Each of the three spots comes from spot, so the feeders do not share a floor.
        BlockPos grain = spot(), slow = spot(), paddock = spot();
        level.setBlockAndUpdate(grain, BlockSetup.GRAIN_FEEDERS.get(0).get().defaultBlockState());
        // Each feeder offered three must hand back two, keeping one; the paddock feeder is placed
        // through its item, since it spans four cells, while the other two are set directly.
        assertEquals(2, offer(grain, new ItemStack(ItemSetup.SCOOP_FEED_SWEET.get(), 3)).getCount());
        level.setBlockAndUpdate(slow, BlockSetup.SLOW_FEEDERS.get(0).get().defaultBlockState());
        assertEquals(2, offer(slow, new ItemStack(BlockSetup.QUALITY_BALE.get(), 3)).getCount());
        place(new ItemStack(BlockSetup.PADDOCK_FEEDER.get()), paddock);
        assertEquals(2, offer(paddock, new ItemStack(BlockSetup.QUALITY_BALE.get(), 3)).getCount());
    }
}
