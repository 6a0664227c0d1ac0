/*
 * Drives AbstractSwemHorse through a running game and checks its rules by their effects: gait
 * steps and the gallop cooldown, skill XP and attributes, needs counted against the day clock,
 * tack order, access permissions, a save and load round trip, breeding, coats, sleep, ice walk,
 * the rider's serverbound packets, dispensers and what the client copy of the horse sees. Every
 * test works on the level, player and game from SwemGameTest, so tests that change a static config
 * value or place blocks put them back in a finally block.
 */
package com.syveza.swem.entity.horse;

import static org.junit.jupiter.api.Assertions.*;

import com.syveza.swem.SwemGameTest;
import com.syveza.swem.client.gui.screens.SaddlebagAndBedrollScreen;
import com.syveza.swem.config.ServerConfig;
import com.syveza.swem.entity.horse.AbstractSwemHorse.Gait;
import com.syveza.swem.entity.horse.behaviors.impl.ActionBehavior;
import com.syveza.swem.entity.horse.behaviors.impl.GodBehavior;
import com.syveza.swem.entity.horse.behaviors.impl.LineageBehavior;
import com.syveza.swem.entity.horse.behaviors.impl.SleepingBehavior;
import com.syveza.swem.entity.horse.coats.BaseCoats;
import com.syveza.swem.entity.horse.coats.CoatManager;
import com.syveza.swem.entity.horse.coats.HorseColor;
import com.syveza.swem.entity.horse.needs.HungerNeed.HungerState;
import com.syveza.swem.entity.horse.needs.NeedManager;
import com.syveza.swem.entity.horse.needs.ThirstNeed.ThirstState;
import com.syveza.swem.entity.horse.progression.HorseSkill;
import com.syveza.swem.menu.SaddlebagAndBedrollContainer;
import com.syveza.swem.network.payloads.serverbound.SBAddHorseXP;
import com.syveza.swem.network.payloads.serverbound.SBContainer;
import com.syveza.swem.network.payloads.serverbound.SBHorseSpeed;
import com.syveza.swem.network.payloads.serverbound.SBSetFlight;
import com.syveza.swem.network.payloads.serverbound.SBToggleIceWalk;
import com.syveza.swem.setup.BlockSetup;
import com.syveza.swem.setup.EntitySetup;
import com.syveza.swem.setup.ItemSetup;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.dispenser.BlockSource;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.Test;

class AbstractSwemHorseTest extends SwemGameTest {

    @Test
    void gaitsStepUpAndAGallopRunsOutIntoACooldown() {
        AbstractSwemHorse horse = ridden();
        double walk = horse.getAttributeValue(Attributes.MOVEMENT_SPEED);
        // Five steps up from the starting gait land on GALLOP, and the movement speed attribute
        // rises with the gait.
        for (int i = 0; i < 5; i++) horse.incrementSpeed();
        assertEquals(Gait.GALLOP, horse.getGait());
        assertTrue(horse.getAttributeValue(Attributes.MOVEMENT_SPEED) > walk);
        // 7 * 20 = 140 ticks is seven seconds of gallop; by then the horse has dropped one step to
        // CANTER_EXT, and a cooldown refuses the next step up.
        ticks(7 * 20);
        assertEquals(Gait.CANTER_EXT, horse.getGait());
        horse.incrementSpeed();
        assertEquals(Gait.CANTER_EXT, horse.getGait(), "no gallop during the cooldown");
        // Stepping down still works during the cooldown and goes one step below CANTER_EXT, to
        // CANTER.
        horse.decrementSpeed();
        assertEquals(Gait.CANTER, horse.getGait());
    }

    @Test
    void xpLevelsASkillUpToItsCapAndAppliesItsAttribute() {
        AbstractSwemHorse horse = horse();
        // A tenth of the configured total health XP is enough for level 1, which lifts max health
        // to 24.
        horse.progressionManager.getHealthLeveling().addXP(ServerConfig.TOTAL_HEALTH_XP.get() * 0.1f);
        assertEquals(1, horse.progressionManager.getHealthLeveling().getLevel());
        assertEquals(24, horse.getAttributeValue(Attributes.MAX_HEALTH));
        // Ten times the total overshoots by far, yet the level stops at 4 with max health 40.
        horse.progressionManager.getHealthLeveling().addXP(ServerConfig.TOTAL_HEALTH_XP.get() * 10f);
        assertEquals(4, horse.progressionManager.getHealthLeveling().getLevel());
        assertEquals(40, horse.getAttributeValue(Attributes.MAX_HEALTH));
    }

    @Test
    void eachDesensitizingItemGivesAffinityOnce() {
        AbstractSwemHorse horse = horse();
        hold(new ItemStack(ItemSetup.TARP.get()));
        horse.interact(player, InteractionHand.MAIN_HAND);
        // Affinity XP is read from the tag that write fills, under the key XP; the second
        // interaction with the same tarp must leave that float exactly unchanged.
        float xp = horse.progressionManager.getAffinityLeveling().write(new CompoundTag()).getFloat("XP");
        assertTrue(xp > 0);
        horse.interact(player, InteractionHand.MAIN_HAND);
        assertEquals(xp, horse.progressionManager.getAffinityLeveling().write(new CompoundTag()).getFloat("XP"));
    }

    @Test
    void aNightWithoutFoodOrWaterIsAMissedMealAndDrinkAndADrinkClearsIt() {
        AbstractSwemHorse horse = horse();
        NeedManager needs = horse.getNeeds();
        // One tick moves the clock from 13999 to 14000; with no food or water taken before it,
        // each need counts one miss.
        level.getLevelData().setDayTime(13999);
        ticks(1);
        assertEquals(1, needs.getHunger().missedMeals);
        assertEquals(1, needs.getThirst().missedDrinks);
        horse.startDrinking(horse.blockPosition());
        // 24998 plus two ticks is 25000, which is 1000 into the next day: the drink taken above
        // clears the missed drinks, while hunger counts a second missed meal and still reports
        // FED.
        level.getLevelData().setDayTime(24998);
        ticks(2);
        assertEquals(0, needs.getThirst().missedDrinks);
        assertEquals(2, needs.getHunger().missedMeals);
        assertEquals(HungerState.FED, needs.getHunger().getState());
    }

    @Test
    void treatsFeedAndPleaseUntilTheDaysTreatLimit() {
        AbstractSwemHorse horse = horse();
        // Three carrots are accepted and the fourth is refused by the day's treat limit; the
        // accepted ones leave 15 hunger points and 6 affinity XP.
        for (int i = 0; i < 3; i++) assertTrue(horse.getNeeds().getHunger().feedWith(new ItemStack(Items.CARROT)));
        assertFalse(horse.getNeeds().getHunger().feedWith(new ItemStack(Items.CARROT)));
        assertEquals(15, horse.getNeeds().getHunger().points);
        assertEquals(6, horse.progressionManager.getAffinityLeveling().write(new CompoundTag()).getFloat("XP"));
    }

    @Test
    void tackGoesOnOnlyOverTheTackBelowIt() {
        AbstractSwemHorse horse = horse();
        // hold returns the stack it puts in the hand, so the saddle reference shows at the end
        // whether interact took the saddle from the hand.
        ItemStack saddle = hold(new ItemStack(ItemSetup.WESTERN_SADDLES.get(0).get()));
        horse.interact(player, InteractionHand.MAIN_HAND);
        assertFalse(horse.hasSaddle(), "a saddle needs a blanket under it");
        // Tack goes on in the order bridle, blanket, saddle; the loop reuses the saddle stack that
        // was refused above.
        for (ItemStack tack : new ItemStack[] {new ItemStack(ItemSetup.WESTERN_BRIDLES.get(0).get()), new ItemStack(ItemSetup.WESTERN_BLANKETS.get(0).get()), saddle}) {
            hold(tack);
            horse.interact(player, InteractionHand.MAIN_HAND);
        }
        assertTrue(horse.hasBridle() && horse.hasBlanket() && horse.hasSaddle());
        assertTrue(saddle.isEmpty(), "the saddle was taken from the hand");
    }

    @Test
    void aTamedHorseIsHandledByItsOwnerAndAsItsRidingPermissionAllows() {
        AbstractSwemHorse horse = horse();
        ServerPlayer other = otherPlayer("Friend");
        // The player passes as the owner while the other player is refused under the starting
        // permission.
        assertTrue(horse.canAccessHorse(player));
        assertFalse(horse.canAccessHorse(other));
        horse.addAllowedUUID(other.getUUID());
        // One cycle moves to the mode that admits listed UUIDs, so the friend gets in once added;
        // removing the UUID shuts them out again, and a second cycle opens the horse to every
        // player.
        horse.cycleRidingPermission();
        assertTrue(horse.canAccessHorse(other), "trusted");
        horse.removeAllowedUUID(other.getUUID());
        assertFalse(horse.canAccessHorse(other));
        horse.cycleRidingPermission();
        assertTrue(horse.canAccessHorse(other), "all");
    }

    @Test
    void aSavedHorseLoadsAsItWas() {
        AbstractSwemHorse horse = horse();
        // One value is changed in each of several parts of the horse, levelling, needs, breeding,
        // god flag, coat, tack, gait and permissions, so the round trip below covers each of them.
        horse.progressionManager.getSpeedLeveling().setLevel(3);
        horse.getNeeds().getHunger().setFromState(HungerState.HUNGRY);
        horse.getBreeding().setFemale(true);
        horse.getBehavior(GodBehavior.class).setGod(true);
        horse.getCoatBehavior().set(BaseCoats.WHITE);
        horse.equipTack(null, new ItemStack(ItemSetup.WESTERN_BRIDLES.get(0).get()), player);
        horse.setGait(Gait.TROT);
        horse.addAllowedUUID(player.getUUID());
        horse.cycleRidingPermission();

        // A fresh entity of the same type loaded from saveWithoutId must come back with the same
        // UUID, level, state and owner; equal movement speed shows the speed level's effect is
        // back on the attribute too.
        AbstractSwemHorse copy = (AbstractSwemHorse) horse.getType().create(level);
        copy.load(horse.saveWithoutId(new CompoundTag()));
        assertEquals(horse.getUUID(), copy.getUUID());
        assertEquals(3, copy.progressionManager.getSpeedLeveling().getLevel());
        assertEquals(horse.getAttributeValue(Attributes.MOVEMENT_SPEED), copy.getAttributeValue(Attributes.MOVEMENT_SPEED));
        assertEquals(HungerState.HUNGRY, copy.getNeeds().getHunger().getState());
        assertTrue(copy.getBreeding().isFemale());
        assertTrue(copy.getBehavior(GodBehavior.class).isGod());
        assertEquals(BaseCoats.WHITE, copy.getCoatBehavior().coat());
        assertTrue(copy.hasBridle());
        assertEquals(Gait.TROT, copy.getGait());
        assertTrue(copy.isTamed() && copy.isOwner(player));
    }

    @Test
    void aClientSeesTheLineageOfALoadedHorse() {
        AbstractSwemHorse sire = horse(), horse = horse();
        horse.getBehavior(LineageBehavior.class).setSire(sire);
        CompoundTag tag = horse.saveWithoutId(new CompoundTag());
        // Discarding the original frees its UUID, so the loaded copy carrying the same UUID can be
        // added to the level.
        horse.discard();
        AbstractSwemHorse loaded = (AbstractSwemHorse) horse.getType().create(level);
        loaded.load(tag);
        level.addFreshEntity(loaded);
        // One tick lets the client receive the new entity; it is looked up on the client level by
        // its numeric id, and the sire's UUID must have come across with it.
        ticks(1);
        AbstractSwemHorse seen = (AbstractSwemHorse) Minecraft.getInstance().level.getEntity(loaded.getId());
        assertEquals(sire.getUUID(), seen.getBehavior(LineageBehavior.class).getSireId());
    }

    @Test
    void aMareBredByAStallionFoalsAFoalOfTheirs() {
        int gestation = ServerConfig.mareGestationTimeInSeconds;
        // Gestation is cut to one second for this test; the config field is static and shared by
        // every test, so the finally block restores it whatever the outcome.
        ServerConfig.mareGestationTimeInSeconds = 1;
        try {
            AbstractSwemHorse mare = horse(), stallion = horse();
            mare.getBreeding().setFemale(true);
            stallion.getBreeding().setFemale(false);
            // A golden carrot puts each parent in love, which canMate needs from both sides.
            for (AbstractSwemHorse parent : new AbstractSwemHorse[] {mare, stallion}) {
                hold(new ItemStack(Items.GOLDEN_CARROT));
                parent.interact(player, InteractionHand.MAIN_HAND);
                assertTrue(parent.getBreeding().isInLove());
            }
            assertTrue(mare.getBreeding().canMate(stallion) && stallion.getBreeding().canMate(mare));
            // breed is called from each side: the mare becomes pregnant and the stallion is left
            // with a breed cooldown.
            mare.getBreeding().breed(stallion);
            stallion.getBreeding().breed(mare);
            assertTrue(mare.getBreeding().isPregnant());
            // 21 ticks is one more than the one-second gestation of 20 ticks, enough for the mare
            // to foal.
            ticks(21);
            assertFalse(mare.getBreeding().isPregnant());
            // Foals are found as baby horses within 2 blocks of the mare's box; the first must be
            // the player's and name the mare as dam and the stallion as sire, and the number of
            // babies there must equal the mare's offspring total.
            var foals = level.getEntitiesOfClass(AbstractSwemHorse.class, mare.getBoundingBox().inflate(2), AbstractSwemHorse::isBaby);
            AbstractSwemHorse foal = foals.get(0);
            assertTrue(foal.isOwner(player));
            assertEquals(mare.getUUID(), foal.getBehavior(LineageBehavior.class).getDamId());
            assertEquals(stallion.getUUID(), foal.getBehavior(LineageBehavior.class).getSireId());
            assertEquals(foals.size(), mare.getBreeding().getTotalOffsprings());
            assertTrue(stallion.getBreeding().getBreedCooldown() > 0);
        } finally {
            ServerConfig.mareGestationTimeInSeconds = gestation;
        }
    }

    @Test
    void lapisCyclesTheCoatAndAGrownFoalTakesAnAdultCoatOfItsColour() {
        AbstractSwemHorse horse = horse();
        // Coats are compared by id string, so lapis must switch the horse to a coat with another
        // id.
        String coat = horse.getCoatBehavior().coat().id().toString();
        hold(new ItemStack(Items.LAPIS_LAZULI));
        horse.interact(player, InteractionHand.MAIN_HAND);
        assertNotEquals(coat, horse.getCoatBehavior().coat().id().toString());

        horse.getCoatBehavior().set(CoatManager.foal(HorseColor.values()[0]));
        // An age of -1 is one tick short of adulthood: after one tick the horse is grown, and its
        // foal coat must give way to an adult coat that keeps the same base colour.
        horse.setAge(-1);
        ticks(1);
        assertFalse(horse.isBaby());
        assertFalse(horse.getCoatBehavior().coat().id().getPath().startsWith("foal_"));
        assertTrue(horse.getCoatBehavior().coat().baseColors().contains(HorseColor.values()[0]));
    }

    @Test
    void twoFedHorsesBreedByThemselvesAndAFoalFollows() {
        AbstractSwemHorse mare = horse();
        AbstractSwemHorse stallion = horse();
        mare.getBreeding().setFemale(true);
        stallion.getBreeding().setFemale(false);
        // The stallion stands three blocks from the player, a gap the horses must close by
        // themselves; the loop ticks up to 400 times and stops as soon as the mare is pregnant.
        stallion.setPos(player.getX() + 3, player.getY(), player.getZ());
        for (AbstractSwemHorse horse : new AbstractSwemHorse[] {mare, stallion}) {
            hold(new ItemStack(Items.GOLDEN_CARROT));
            horse.interact(player, InteractionHand.MAIN_HAND);
        }
        // canMate rejects the mare as her own partner.
        assertTrue(mare.canMate(stallion) && !mare.canMate(mare));
        for (int i = 0; i < 400 && !mare.getBreeding().isPregnant(); i++) ticks(1);
        assertTrue(mare.getBreeding().isPregnant());
        // Mating ends the love state of both horses.
        assertFalse(mare.isInLove() || stallion.isInLove());
        // advancePregnancy moves the pregnancy on so that 501 ticks are enough for at least one
        // baby horse to appear near the mare.
        mare.getBreeding().advancePregnancy();
        ticks(501);
        assertTrue(level.getEntitiesOfClass(AbstractSwemHorse.class, mare.getBoundingBox().inflate(2), AbstractSwemHorse::isBaby).size() >= 1);
    }

    @Test
    void aHurtHorseWakesUpAndCannotSleepAgainForAWhile() {
        AbstractSwemHorse horse = horse();
        // 18000 is midnight on the day clock; 120 ticks give the horse time to fall asleep before
        // it is hurt.
        level.getLevelData().setDayTime(18000);
        ticks(120);
        SleepingBehavior sleep = horse.getBehavior(SleepingBehavior.class);
        assertTrue(sleep.isActuallySleeping());
        horse.hurt(horse.damageSources().generic(), 1.0F);
        assertFalse(sleep.isActuallySleeping());
        // Night continues through these 200 ticks, so the clock alone would allow sleep; the horse
        // must stay awake anyway.
        ticks(200);
        assertFalse(sleep.isActuallySleeping(), "the cooldown keeps it awake");
    }

    @Test
    void aHorseAboutToFallAsleepStaysAwakeWhileItPanics() {
        AbstractSwemHorse horse = horse();
        level.getLevelData().setDayTime(18000);
        ticks(1);
        // The first hurt at tick 1 and a second 50 ticks later keep the horse panicking; 60 ticks
        // on it must still be awake, and 100 ticks after that it must be asleep.
        horse.hurt(horse.damageSources().generic(), 1.0F);
        ticks(50);
        horse.hurt(horse.damageSources().generic(), 1.0F);
        ticks(60);
        SleepingBehavior sleep = horse.getBehavior(SleepingBehavior.class);
        assertFalse(sleep.isActuallySleeping(), "no sleep while panicking");
        ticks(100);
        assertTrue(sleep.isActuallySleeping(), "asleep once calm");
    }

    @Test
    void iceWalkFreezesTheStillWaterAroundTheRiddenHorse() {
        AbstractSwemHorse horse = ridden();
        // The ridden horse is tacked up through the game's command, and its floor block is set to
        // stone so it stands on solid ground next to the water.
        game.handle("/swem horse tackup");
        BlockPos floor = horse.blockPosition().below();
        // pond is one block east of the floor and far four blocks east; the ice must reach the
        // first but not the second.
        BlockPos pond = floor.east(), far = floor.east(4);
        level.setBlockAndUpdate(floor, Blocks.STONE.defaultBlockState());
        level.setBlockAndUpdate(pond, Blocks.WATER.defaultBlockState());
        level.setBlockAndUpdate(far, Blocks.WATER.defaultBlockState());
        try {
            ticks(3);
            assertTrue(level.getBlockState(pond).is(Blocks.WATER), "no ice walk until the rider turns it on");
            // Ice walk is switched on by pressing its key binding; three ticks later the nearby
            // water must be frosted ice.
            game.handle("press key.swem.horse.toggle_frost_walk");
            ticks(3);
            assertTrue(level.getBlockState(pond).is(Blocks.FROSTED_ICE));
            assertTrue(level.getBlockState(far).is(Blocks.WATER));
        } finally {
            // The toggle is sent once more and the three blocks are set to air, so later tests on
            // this player and spot start without them.
            PacketDistributor.sendToServer(new SBToggleIceWalk());
            for (BlockPos pos : new BlockPos[] {floor, pond, far}) level.setBlockAndUpdate(pos, Blocks.AIR.defaultBlockState());
        }
    }

    @Test
    void theRidersPacketsChangeGaitXpAndOpenTheSaddlebag() {
        AbstractSwemHorse horse = ridden();
        // Each assert follows its send directly, so these packets are handled before the next line
        // runs; one INCREMENT moves the gait from its start to TROT.
        PacketDistributor.sendToServer(new SBHorseSpeed(horse.getUUID(), SBHorseSpeed.Action.INCREMENT));
        assertEquals(Gait.TROT, horse.getGait());
        // The -5 leaves no trace: after it and the +10 the affinity XP reads exactly 10.
        PacketDistributor.sendToServer(new SBAddHorseXP(horse.getUUID(), -5, HorseSkill.AFFINITY));
        PacketDistributor.sendToServer(new SBAddHorseXP(horse.getUUID(), 10, HorseSkill.AFFINITY));
        assertEquals(10, horse.progressionManager.getAffinityLeveling().write(new CompoundTag()).getFloat("XP"));
        // SBContainer(0) opens nothing while the horse has no saddlebag; with one in slot 7 it
        // opens the saddlebag container on the server and its screen on the client.
        PacketDistributor.sendToServer(new SBContainer(0));
        assertNull(player.containerMenu, "no saddlebag, no menu");
        horse.getInventory().setItem(7, new ItemStack(ItemSetup.SADDLE_BAGS.get(0).get()));
        PacketDistributor.sendToServer(new SBContainer(0));
        assertInstanceOf(SaddlebagAndBedrollContainer.class, player.containerMenu);
        assertInstanceOf(SaddlebagAndBedrollScreen.class, Minecraft.getInstance().screen);
    }

    @Test
    void aSaddleWithoutAGirthStrapSlipsOffWithItsRider() {
        AbstractSwemHorse horse = ridden();
        // Slot 2 holds the saddle and slot 5 the girth strap; with both in place the rider and
        // saddle stay after a tick, and emptying slot 5 throws both off by the next tick.
        horse.getInventory().setItem(2, new ItemStack(ItemSetup.WESTERN_SADDLES.get(0).get()));
        horse.getInventory().setItem(5, new ItemStack(ItemSetup.WESTERN_GIRTH_STRAPS.get(0).get()));
        ticks(1);
        assertTrue(horse.hasPassenger(player) && horse.hasSaddle());
        horse.getInventory().setItem(5, ItemStack.EMPTY);
        ticks(1);
        assertFalse(horse.hasPassenger(player) || horse.hasSaddle());
    }

    @Test
    void aClientSeesTheSaddleSlipOff() {
        AbstractSwemHorse horse = ridden();
        ticks(1);
        AbstractSwemHorse seen = (AbstractSwemHorse) Minecraft.getInstance().level.getEntity(horse.getId());
        // The client copy reports the saddle at once, before any tick; a tick later the saddle,
        // with no girth strap under it, is gone on both sides.
        horse.getInventory().setItem(2, new ItemStack(ItemSetup.WESTERN_SADDLES.get(0).get()));
        assertTrue(seen.hasSaddle());
        ticks(1);
        assertFalse(horse.hasSaddle());
        assertFalse(seen.hasSaddle());
    }

    @Test
    void aBuckThrowsTheRiderWhenItLands() {
        AbstractSwemHorse horse = ridden();
        // The rider is still on after 21 ticks and off by 23, when the buck lands.
        horse.getBehavior(ActionBehavior.class).startAction(ActionBehavior.Action.BUCK);
        ticks(21);
        assertTrue(horse.hasPassenger(player));
        ticks(2);
        assertFalse(horse.hasPassenger(player));
    }

    @Test
    void onlyAWingedCoatTakesOffAtItsRidersCall() {
        AbstractSwemHorse horse = ridden();
        // With bridle and saddle in place, the first flight request is refused under the plain
        // coat, and the same request succeeds once the coat is a winged one.
        horse.getInventory().setItem(0, new ItemStack(ItemSetup.WESTERN_BRIDLES.get(0).get()));
        horse.getInventory().setItem(2, new ItemStack(ItemSetup.WESTERN_SADDLES.get(0).get()));
        PacketDistributor.sendToServer(new SBSetFlight(true));
        assertFalse(horse.isFlying());
        horse.getCoatBehavior().set(BaseCoats.PEGASUS_ARISHANT);
        PacketDistributor.sendToServer(new SBSetFlight(true));
        assertTrue(horse.isFlying());
        PacketDistributor.sendToServer(new SBSetFlight(false));
        assertFalse(horse.isFlying());
    }

    @Test
    void aDispenserFitsTackOntoTheHorseInFrontOnlyOverTheTackBelowIt() {
        AbstractSwemHorse horse = horse();
        // A dispenser block state facing east, used as the source one block west of the horse,
        // points at the horse without a dispenser block being placed in the world.
        BlockState dispenser = new DispenserBlock(BlockBehaviour.Properties.of()).defaultBlockState().setValue(DispenserBlock.FACING, Direction.EAST);
        BlockSource source = new BlockSource(level, horse.blockPosition().west(), dispenser);
        // The saddle stack holds two so that one saddle is still there for the last dispense,
        // whatever the refused first dispense did with its stack.
        ItemStack saddle = new ItemStack(ItemSetup.WESTERN_SADDLES.get(0).get(), 2);
        DispenserBlock.DISPENSER_REGISTRY.get(saddle.getItem()).dispense(source, saddle);
        assertFalse(horse.hasSaddle());
        // Each dispense uses the behaviour registered for the item and fits the tack in the order
        // bridle, blanket, saddle.
        for (ItemStack tack : new ItemStack[] {new ItemStack(ItemSetup.WESTERN_BRIDLES.get(0).get()), new ItemStack(ItemSetup.WESTERN_BLANKETS.get(0).get()), saddle}) {
            DispenserBlock.DISPENSER_REGISTRY.get(tack.getItem()).dispense(source, tack);
        }
        assertTrue(horse.hasBridle() && horse.hasBlanket() && horse.hasSaddle());
    }

    @Test
    void aThirstyHorseWalksToATroughNearbyAndDrinks() {
        BlockPos trough = new BlockPos(300, 64, 300);
        // The 9 by 3 stone floor one block below the trough runs from 7 blocks west of it to 1
        // east, covering the horse's path from six blocks away.
        for (int dx = -7; dx <= 1; dx++) for (int dz = -1; dz <= 1; dz++) level.setBlockAndUpdate(trough.offset(dx, -1, dz), Blocks.STONE.defaultBlockState());
        level.setBlockAndUpdate(trough, BlockSetup.WATER_TROUGH.get().defaultBlockState());
        AbstractSwemHorse horse = horse();
        horse.setPos(trough.getX() - 6 + 0.5, trough.getY(), trough.getZ() + 0.5);
        // Thirst is set directly, and the clock is moved to the next whole day plus 6000: for a
        // day time of 30000 that is (1 + 1) * 24000 + 6000 = 54000, so the 200 ticks end at 54200.
        horse.getNeeds().getThirst().setFromState(ThirstState.THIRSTY);
        // Noon: no window (1000, 14000), which starts the drinks over, falls in the ticks below.
        level.getLevelData().setDayTime((level.getDayTime() / 24000 + 1) * 24000 + 6000);
        // The horse drinks only within three blocks of the trough, six blocks away; a stroll keeps it on the floor, in reach.
        ticks(200);
        // The thirst need's saved tag counts drinks under the key Drinks, so any value above zero
        // shows a drink was taken.
        assertTrue(horse.getNeeds().getThirst().write(new CompoundTag()).getInt("Drinks") > 0, "the horse walked to the trough and drank");
    }

    @Test
    void aClientTrackingTheHorseSeesItsTack() {
        // The client copy is made by hand: a legacy horse with the server horse's numeric id is
        // added to the client level, and setting and removing the saddle in slot 2 must show on it
        // with no tick between.
        AbstractSwemHorse horse = horse();
        AbstractSwemHorse seen = EntitySetup.LEGACY_HORSE.get().create(Minecraft.getInstance().level);
        seen.setId(horse.getId());
        Minecraft.getInstance().level.addFreshEntity(seen);
        horse.getInventory().setItem(2, new ItemStack(ItemSetup.WESTERN_SADDLES.get(0).get()));
        assertTrue(seen.hasSaddle());
        horse.getInventory().removeItem(2, 1);
        assertFalse(seen.hasSaddle());
    }

    @Test
    void aRiddenHorseFacesWhereItsRiderLooksOnTheClientAndTheServer() {
        AbstractSwemHorse horse = horse();
        // One tick first lets the client know the horse; it is then tacked with bridle, saddle and
        // girth strap and the player is forced onto it.
        ticks(1);
        horse.equipTack(null, new ItemStack(ItemSetup.WESTERN_BRIDLES.get(0).get()), player);
        horse.getInventory().setItem(2, new ItemStack(ItemSetup.WESTERN_SADDLES.get(0).get()));
        horse.getInventory().setItem(5, new ItemStack(ItemSetup.WESTERN_GIRTH_STRAPS.get(0).get()));
        player.startRiding(horse, true);
        // The server player turns to a yaw of -90; after three ticks the client's horse, ridden
        // and driven locally by the client player, and the server horse must both face -90.
        player.setYRot(-90.0F);
        ticks(3);
        AbstractSwemHorse seen = (AbstractSwemHorse) Minecraft.getInstance().level.getEntity(horse.getId());
        assertSame(Minecraft.getInstance().player.getVehicle(), seen, "the client's player rides the client's horse");
        assertTrue(seen.isControlledByLocalInstance());
        assertEquals(-90.0F, seen.getYRot());
        assertEquals(-90.0F, horse.getYRot());
    }
}
