/*
 * Exercises a SWEM horse throughout the shared launched game: skill levels, tack order, saving and
 * loading, client sync of lineage, breeding and foaling, coat cycling, gaits, flight, death,
 * feeding, the whistle and rider input. Tests build horses with horse() or ridden() and advance
 * the world with ticks(), at 20 ticks per second, so times are written as seconds times 20. Every
 * test shares one game, level and player, so the breeding test and the first whistle test restore,
 * in finally blocks, the config value or player position they change.
 */
package com.syveza.swem.entities.horse;

import static org.junit.jupiter.api.Assertions.*;

import com.syveza.swem.TestGame;
import com.syveza.swem.data.world.whistle.HorseWhistleBinding;
import com.syveza.swem.entities.horse.SWEMHorseEntityBase.Gait;
import com.syveza.swem.entities.horse.behaviors.impl.FlightBehavior;
import com.syveza.swem.entities.horse.behaviors.impl.GodBehavior;
import com.syveza.swem.entities.horse.behaviors.impl.LineageBehavior;
import com.syveza.swem.entities.horse.coats.BaseCoats;
import com.syveza.swem.entities.horse.coats.CoatManager;
import com.syveza.swem.eventhandlers.CommonEventHandler;
import com.syveza.swem.forge.config.ServerConfig;
import com.syveza.swem.forge.entities.horse.needs.HungerNeed.HungerState;
import com.syveza.swem.forge.registry.EntitySetup;
import com.syveza.swem.forge.registry.BlockSetup;
import com.syveza.swem.forge.tileentity.HorseFeeder;
import com.syveza.swem.registry.ItemSetup;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import org.junit.jupiter.api.Test;

class SWEMHorseEntityBaseTest extends TestGame {

    /**
     * Holds the stack in the main hand and has the player interact with the horse, as a right
     * click would. The horse can take items out of that very stack.
     */
    private static void use(SWEMHorseEntity horse, ItemStack stack) {
        hold(stack);
        horse.interact(player, InteractionHand.MAIN_HAND);
    }

    @Test
    void xpLevelsASkillUpToItsCapAndAppliesItsAttribute() {
        SWEMHorseEntity horse = horse();
        // A tenth of the total speed XP is enough for speed level 1, which sets movement speed to
        // 0.225.
        horse.progressionManager.getSpeedLeveling().addXP(ServerConfig.TOTAL_SPEED_XP.get() * 0.1f);
        assertEquals(1, horse.progressionManager.getSpeedLeveling().getLevel());
        assertEquals(0.225, horse.getAttributeValue(Attributes.MOVEMENT_SPEED), 1e-6);
        // Ten times the total health XP overshoots the cap: the level stops at 4, the leftover XP
        // goes to 0, and max health becomes 40.
        horse.progressionManager.getHealthLeveling().addXP(ServerConfig.TOTAL_HEALTH_XP.get() * 10f);
        assertEquals(4, horse.progressionManager.getHealthLeveling().getLevel());
        assertEquals(0, horse.progressionManager.getHealthLeveling().getXp());
        assertEquals(40, horse.getAttributeValue(Attributes.MAX_HEALTH));
    }

    @Test
    void tackGoesOnInItsOrderAndIsTakenFromTheHand() {
        SWEMHorseEntity horse = horse();
        ItemStack saddle = new ItemStack(ItemSetup.WESTERN_SADDLES.get(0).get());
        // The saddle is tried first on a bare horse and refused, because the blanket must go on
        // before it.
        use(horse, saddle);
        assertFalse(horse.hasSaddle(), "a saddle needs a blanket under it");
        player.stopRiding();
        use(horse, new ItemStack(ItemSetup.WESTERN_BRIDLES.get(0).get()));
        use(horse, new ItemStack(ItemSetup.ADVENTURE_BLANKET.get()));
        // The same saddle stack that was refused earlier is used up once fitted, leaving it empty.
        use(horse, saddle);
        assertTrue(horse.hasBridle() && horse.hasBlanket() && horse.hasSaddle());
        assertTrue(saddle.isEmpty());
        use(horse, new ItemStack(ItemSetup.PASTURE_BLANKETS.get(0).get()));
        assertFalse(horse.isWearingPastureBlanket(), "no pasture blanket over a saddle");
    }

    @Test
    void aSavedHorseLoadsWithItsTackLevelsNeedsAndOwner() {
        SWEMHorseEntity horse = horse();
        horse.equipTack(new ItemStack(ItemSetup.WESTERN_BRIDLES.get(0).get()), player);
        // Each setter below changes a different part of the saved data, so the copy can be checked
        // part by part.
        horse.getSaddlebagInventory().setItem(3, new ItemStack(Items.APPLE));
        horse.progressionManager.getJumpLeveling().setLevel(3);
        horse.getNeeds().getHunger().setFromState(HungerState.HUNGRY);
        horse.getBreeding().setFemale(true);
        horse.getCoatBehavior().set(BaseCoats.PAINT);
        horse.getBehavior(GodBehavior.class).setGod(true);
        horse.cycleRidingPermission();
        horse.addAllowedUUID(java.util.UUID.randomUUID());
        horse.setHome(level, horse.blockPosition());

        // The copy is a fresh entity of the same type, never added to the level, loaded from the
        // tag the original saves.
        SWEMHorseEntity copy = (SWEMHorseEntity) horse.getType().create(level);
        copy.load(horse.saveWithoutId(new CompoundTag()));
        assertTrue(copy.hasBridle());
        assertTrue(copy.getSaddlebagInventory().getItem(3).is(Items.APPLE));
        assertEquals(3, copy.progressionManager.getJumpLeveling().getLevel());
        // Jump strength must come back equal, so loading has to reapply the level's attribute as
        // well as the level itself.
        assertEquals(horse.getAttributeValue(Attributes.JUMP_STRENGTH), copy.getAttributeValue(Attributes.JUMP_STRENGTH));
        assertEquals(HungerState.HUNGRY, copy.getNeeds().getHunger().getState());
        assertTrue(copy.getBreeding().isFemale());
        assertEquals(BaseCoats.PAINT, copy.getCoatBehavior().coat());
        assertTrue(copy.getBehavior(GodBehavior.class).isGod());
        assertTrue(copy.isOwner(player) && copy.hasHome());
    }

    @Test
    void aClientSeesTheLineageOfALoadedHorse() {
        SWEMHorseEntity sire = horse(), horse = horse();
        horse.getBehavior(LineageBehavior.class).setSire(sire);
        CompoundTag tag = horse.saveWithoutId(new CompoundTag());
        // The horse is discarded and rebuilt from its tag before being added, so the sire id the
        // client sees has travelled through the save tag first.
        horse.discard();
        SWEMHorseEntity loaded = (SWEMHorseEntity) horse.getType().create(level);
        loaded.load(tag);
        level.addFreshEntity(loaded);
        // One tick sends the new entity to the client level, where it is looked up by the same
        // entity id.
        ticks(1);
        SWEMHorseEntity seen = (SWEMHorseEntity) Minecraft.getInstance().level.getEntity(loaded.getId());
        assertEquals(sire.getUUID(), seen.getBehavior(LineageBehavior.class).getSireId());
    }

    @Test
    void twoHorsesFedBreedingFoodBreedAndTheMareFoalsAfterHerGestation() {
        // The gestation time is a static config field, set here to 3 seconds and restored in
        // finally for later tests.
        int gestation = ServerConfig.mareGestationTimeInSeconds;
        ServerConfig.mareGestationTimeInSeconds = 3;
        try {
            SWEMHorseEntity mare = horse();
            SWEMHorseEntity stallion = horse();
            mare.getBreeding().setFemale(true);
            stallion.getBreeding().setFemale(false);
            // Golden carrots fed by hand put both horses in love.
            use(mare, new ItemStack(Items.GOLDEN_CARROT));
            use(stallion, new ItemStack(Items.GOLDEN_CARROT));
            assertTrue(mare.getBreeding().isInLove() && stallion.getBreeding().isInLove());
            // 80 ticks, 4 seconds, give the pair time to breed; afterwards the stallion is on a
            // cooldown.
            ticks(80);
            assertTrue(mare.getBreeding().isPregnant());
            assertTrue(stallion.getBreeding().getBreedCooldown() > 0);
            // 60 more ticks match the 3-second gestation (3 times 20), after which the mare has
            // foaled.
            ticks(60);
            assertFalse(mare.getBreeding().isPregnant());
            // The foal is the baby SWEM horse within 3 blocks of the mare.
            SWEMHorseEntity foal = (SWEMHorseEntity) level.getEntities((Entity) null, mare.getBoundingBox().inflate(3), e -> e instanceof SWEMHorseEntity h && h.isBaby()).get(0);
            assertTrue(foal.isOwner(player));
            LineageBehavior lineage = foal.getBehavior(LineageBehavior.class);
            assertEquals(mare.getUUID(), lineage.getDamId());
            assertEquals(stallion.getUUID(), lineage.getSireId());
            // Both parents must also record the foal among their offspring.
            assertTrue(mare.getBehavior(LineageBehavior.class).getOffspringIds().contains(foal.getUUID()));
            assertTrue(stallion.getBehavior(LineageBehavior.class).getOffspringIds().contains(foal.getUUID()));
        } finally {
            ServerConfig.mareGestationTimeInSeconds = gestation;
        }
    }

    @Test
    void lapisAndRedstoneCycleTheCoatOfATamedHorse() {
        SWEMHorseEntity horse = horse();
        horse.getCoatBehavior().set(BaseCoats.WHITE);
        use(horse, new ItemStack(Items.LAPIS_LAZULI));
        // The expected coat comes from CoatManager.getNextCoat, so the test holds whatever order
        // the coat list has; redstone steps back to the previous coat.
        assertEquals(CoatManager.getNextCoat(BaseCoats.WHITE), horse.getCoatBehavior().coat());
        use(horse, new ItemStack(Items.REDSTONE));
        assertEquals(BaseCoats.WHITE, horse.getCoatBehavior().coat());
        horse.getCoatBehavior().set(BaseCoats.GALAXY);
        use(horse, new ItemStack(Items.LAPIS_LAZULI));
        assertEquals(CoatManager.getNextCoat(BaseCoats.GALAXY), horse.getCoatBehavior().coat(), "a secret coat steps onto the cycle");
    }

    @Test
    void aGallopRunsOutIntoACooldown() {
        SWEMHorseEntity horse = ridden();
        // Five speed steps reach GALLOP.
        for (int i = 0; i < 5; i++) horse.incrementSpeed();
        assertEquals(Gait.GALLOP, horse.getGait());
        // After 7 seconds, 140 ticks, the gallop has run out and drops to CANTER_EXT.
        ticks(7 * 20);
        assertEquals(Gait.CANTER_EXT, horse.getGait());
        // While the cooldown lasts, another step up stays at CANTER_EXT.
        horse.incrementSpeed();
        assertEquals(Gait.CANTER_EXT, horse.getGait());
        // Clearing the cooldown lets the next step reach GALLOP again.
        horse.resetGallopCooldown();
        horse.incrementSpeed();
        assertEquals(Gait.GALLOP, horse.getGait());
    }

    @Test
    void aRestAfterAShortGallopGivesTheNextGallopItsFullTime() {
        SWEMHorseEntity horse = ridden();
        for (int i = 0; i < 5; i++) horse.incrementSpeed();
        // Gallop 5 seconds, rest 5, then gallop 5 more. Had the rest kept the gallop time already
        // used, 5 plus 5 seconds would pass the 7 seconds at which a gallop runs out.
        ticks(5 * 20);
        horse.decrementSpeed();
        ticks(5 * 20);
        horse.incrementSpeed();
        ticks(5 * 20);
        assertEquals(Gait.GALLOP, horse.getGait());
    }

    @Test
    void aHorseThatLosesItsWingsMidLaunchStopsFlying() {
        SWEMHorseEntity horse = ridden();
        // A pegasus coat gives wings; launched with a zero vector, the horse is flying two ticks
        // later.
        horse.getCoatBehavior().set(BaseCoats.PEGASUS_ARISHANT);
        horse.getBehavior(FlightBehavior.class).launch(Vec3.ZERO);
        ticks(2);
        assertTrue(horse.isFlying());
        // Switching to a wingless coat must end flight within two ticks, even mid-launch.
        horse.getCoatBehavior().set(BaseCoats.WHITE);
        ticks(2);
        assertFalse(horse.isFlying());
    }

    @Test
    void aDeadHorseDropsItsTackAndLeavesItsOwnersList() {
        SWEMHorseEntity horse = horse();
        horse.equipTack(new ItemStack(ItemSetup.WESTERN_BRIDLES.get(0).get()), player);
        ticks(1);
        int owned = CommonEventHandler.getHorseDataManager().getHorsesBelongingTo(player.getUUID()).size();
        // 1000 damage kills the horse. The bridle must drop as exactly one item entity, and the
        // owner's list shrinks by one from the count read before.
        horse.hurt(horse.damageSources().generic(), 1000);
        assertTrue(level.getEntities((Entity) null, horse.getBoundingBox().inflate(3), e -> e instanceof ItemEntity i && i.getItem().is(ItemSetup.WESTERN_BRIDLES.get(0).get())).size() == 1);
        assertEquals(owned - 1, CommonEventHandler.getHorseDataManager().getHorsesBelongingTo(player.getUUID()).size());
    }

    @Test
    void aHungryHorseWalksToAFeederNearbyAndEatsFromIt() {
        BlockPos feeder = new BlockPos(300, 64, 300);
        // The 9-by-3 stone floor runs from 7 blocks west to 1 block east of the feeder, holding
        // both the horse and the feeder.
        for (int dx = -7; dx <= 1; dx++) for (int dz = -1; dz <= 1; dz++) level.setBlockAndUpdate(feeder.offset(dx, -1, dz), Blocks.STONE.defaultBlockState());
        level.setBlockAndUpdate(feeder, BlockSetup.GRAIN_FEEDERS.get(0).get().defaultBlockState());
        // Sweet feed goes into slot 0 through the block entity's item handler capability;
        // orElseThrow fails the test if the feeder has none.
        level.getBlockEntity(feeder).getCapability(ForgeCapabilities.ITEM_HANDLER).orElseThrow(IllegalStateException::new).insertItem(0, new ItemStack(ItemSetup.SCOOP_FEED_SWEET.get()), false);
        SWEMHorseEntity horse = horse();
        // The horse stands 6 blocks west of the feeder, centred on a floor block.
        horse.setPos(feeder.getX() - 6 + 0.5, feeder.getY(), feeder.getZ() + 0.5);
        horse.getNeeds().getHunger().setFromState(HungerState.HUNGRY);
        // Noon: no meal window (1000, 14000), which starts a new day's points, falls in the ticks below.
        level.getLevelData().setDayTime((level.getDayTime() / 24000 + 1) * 24000 + 6000);
        // The horse eats only within three blocks of the feeder, six blocks away; a stroll keeps it on the floor, in reach.
        ticks(200);
        assertTrue(((HorseFeeder) level.getBlockEntity(feeder)).peekStack(0).isEmpty(), "the horse walked to the feeder and ate its feed");
        // Hunger points end at 112 after the meal.
        assertEquals(112, horse.getNeeds().getHunger().points);
    }

    @Test
    void aHorseTheWhistleRebuiltFromAnotherDimensionAnswersTheNextWhistle() {
        // A nether level is made and added to the server only so the horse can be created there.
        // The horse is never added to it, so it is loaded nowhere.
        ServerLevel nether = new ServerLevel(game.server, Level.NETHER);
        game.server.addLevel(nether);
        SWEMHorseEntity horse = EntitySetup.SWEM_HORSE_ENTITY.get().create(nether);
        horse.tameWithName(player.getGameProfile());
        // The binding is fetched through the overworld and ties this player to the horse.
        HorseWhistleBinding binding = HorseWhistleBinding.get(level);
        binding.bindHorseToPlayer(player, horse);
        // Not loaded in the nether, so the first whistle rebuilds it beside the player.
        assertTrue(binding.handleWhistle(player, Gait.CANTER));
        // The rebuilt horse keeps the UUID of the horse that was bound.
        SWEMHorseEntity rebuilt = (SWEMHorseEntity) level.getEntity(horse.getUUID());
        assertNotNull(rebuilt);
        double x = player.getX();
        // The player moves 20 blocks east, so a horse heading toward them shows as a rising x.
        player.teleportTo(x + 20, player.getY(), player.getZ());
        try {
            // After this second whistle and 10 ticks, the horse must be cantering and more than 1
            // block east of the player's old x.
            binding.handleWhistle(player, Gait.CANTER);
            ticks(10);
            assertEquals(Gait.CANTER, rebuilt.getGait());
            assertTrue(rebuilt.getX() > x + 1, "the rebuilt horse heads for the player: " + rebuilt);
        } finally {
            // The player goes back to the old x, so later tests start where they expect.
            player.teleportTo(x, player.getY(), player.getZ());
        }
    }

    @Test
    void aHorseTheWhistleRebuiltStaysWhenItsChunkUnloadsAndLoadsAgain() {
        // The horse is created in the overworld but never added, so the first whistle rebuilds it.
        SWEMHorseEntity horse = EntitySetup.SWEM_HORSE_ENTITY.get().create(level);
        horse.tameWithName(player.getGameProfile());
        HorseWhistleBinding binding = HorseWhistleBinding.get(level);
        binding.bindHorseToPlayer(player, horse);
        assertTrue(binding.handleWhistle(player, Gait.CANTER));
        Entity rebuilt = level.getEntity(horse.getUUID());
        CompoundTag saved = new CompoundTag();
        // The rebuilt horse is saved and removed as a chunk unload would remove it; after a tick
        // it is re-created from its tag and added again.
        rebuilt.save(saved);
        rebuilt.remove(Entity.RemovalReason.UNLOADED_TO_CHUNK);
        ticks(1);
        level.addFreshEntity(EntityType.create(saved, level).orElseThrow());
        assertNotNull(level.getEntity(horse.getUUID()), "the reloaded rebuilt horse is kept");
    }

    @Test
    void aRiderHoldingTheForwardKeyWalksTheTackedHorseForward() {
        BlockPos start = new BlockPos(-300, 64, -300);
        // The 3-wide stone strip runs from 1 block behind to 12 ahead along +z, giving the horse
        // ground for its one-second walk.
        for (int dx = -1; dx <= 1; dx++) for (int dz = -1; dz <= 12; dz++) level.setBlockAndUpdate(start.offset(dx, -1, dz), Blocks.STONE.defaultBlockState());
        player.teleportTo(start.getX() + 0.5, start.getY(), start.getZ() + 0.5);
        // Yaw 0 makes forward point along the strip.
        player.setYRot(0.0F);
        SWEMHorseEntity horse = horse();
        horse.setPos(player.getX(), player.getY(), player.getZ());
        // Tacked and ridden before its first tick, the horse cannot stroll off the line it walks.
        use(horse, new ItemStack(ItemSetup.WESTERN_BRIDLES.get(0).get()));
        use(horse, new ItemStack(ItemSetup.ADVENTURE_BLANKET.get()));
        use(horse, new ItemStack(ItemSetup.WESTERN_SADDLES.get(0).get()));
        player.startRiding(horse, true);
        // z is read after two ticks, so only the movement made while the key is held is measured.
        ticks(2);
        double z = horse.getZ();
        // The launcher's handler presses the forward key, holds it for 20 ticks, one second, then
        // releases it.
        game.handle("hold key.forward");
        ticks(20);
        game.handle("release key.forward");
        // The rider faces south (+z): the client walked the horse there and told the server.
        assertTrue(horse.getZ() > z + 1.0, "the horse walked forward: " + horse);
        // x stays on the centre of the strip and y on top of the floor, so the walk is straight
        // and grounded.
        assertEquals(start.getX() + 0.5, horse.getX(), 1e-6);
        assertEquals(start.getY(), horse.getY(), 1e-6, "on the ground: " + horse);
    }
}
