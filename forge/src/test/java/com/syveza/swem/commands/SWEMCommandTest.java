/*
 * Drives the /swemlite command through the launcher's command handler, checking both the lines
 * sent back and the horse state that each subcommand changes. Most horse subcommands act on the
 * horse the player rides, so those tests mount a fresh horse with ridden() first, while others
 * check the refusal a player on foot gets. TestGame's after-each step dismounts the player and
 * discards every other entity within 1000 blocks, so each test's horse search finds only what that
 * test made.
 */
package com.syveza.swem.commands;

import static org.junit.jupiter.api.Assertions.*;

import com.syveza.swem.TestGame;
import com.syveza.swem.entities.horse.SWEMHorseEntity;
import com.syveza.swem.entities.horse.SWEMHorseEntityBase;
import com.syveza.swem.entities.horse.behaviors.impl.ActionBehavior;
import com.syveza.swem.forge.entities.horse.behaviors.impl.EatingBehavior;
import com.syveza.swem.entities.horse.coats.BaseCoats;
import com.syveza.swem.eventhandlers.CommonEventHandler;
import com.syveza.swem.forge.entities.horse.needs.HungerNeed.HungerState;
import com.syveza.swem.forge.entities.horse.needs.ThirstNeed.ThirstState;
import com.mojang.authlib.GameProfile;

import java.util.List;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import org.junit.jupiter.api.Test;

class SWEMCommandTest extends TestGame {

    /**
     * Returns the lines the game sent back for the command. Tests match whole lines with contains,
     * or line starts with startsWith.
     */
    private static List<String> run(String command) {
        return game.handle(command);
    }

    @Test
    void summonMakesAHorseOfTheCoatAndSexAskedFor() {
        run("/swemlite summon swem:black FEMALE");
        // Exactly one horse is expected within 5 blocks, since the previous test's entities were
        // discarded.
        List<Entity> horses = level.getEntities((Entity) null, player.getBoundingBox().inflate(5), e -> e instanceof SWEMHorseEntity);
        assertEquals(1, horses.size());
        SWEMHorseEntity horse = (SWEMHorseEntity) horses.get(0);
        assertEquals(BaseCoats.BLACK, horse.getCoatBehavior().coat());
        assertTrue(horse.getBreeding().isFemale());
        // An unknown coat id gets a message instead of a summon.
        assertTrue(run("/swemlite summon swem:nope").contains("swem:nope coat does not exist."));
    }

    @Test
    void horseCommandsNeedTheRiderOnASwemHorse() {
        assertTrue(run("/swemlite horse tackup").contains("You must be on a SWEM horse."));
        assertTrue(run("/swemlite set coat swem:black").contains("You must be on a SWEM horse."));
    }

    @Test
    void setLevelTellsARiderOnFootToMountASwemHorse() {
        assertTrue(run("/swemlite set level JUMP 1").contains("You must be on a SWEM horse."));
    }

    @Test
    void tackupDressesTheRiddenHorse() {
        SWEMHorseEntity horse = ridden();
        run("/swemlite horse tackup");
        assertTrue(horse.hasBridle() && horse.hasSaddle());
    }

    /**
     * The subcommand toggles: the first run blocks damage, and the second run restores it, so the
     * same 5 damage then lowers health.
     */
    @Test
    void anImmortalHorseTakesNoHarmUntilMadeMortalAgain() {
        SWEMHorseEntity horse = ridden();
        run("/swemlite horse immortal");
        float health = horse.getHealth();
        horse.hurt(horse.damageSources().generic(), 5);
        assertEquals(health, horse.getHealth());
        run("/swemlite horse immortal");
        horse.hurt(horse.damageSources().generic(), 5);
        assertTrue(horse.getHealth() < health);
    }

    @Test
    void breedingCommandsChangeSexFertilityAndOffspringCount() {
        SWEMHorseEntity horse = ridden();
        boolean female = horse.getBreeding().isFemale();
        run("/swemlite horse breeding change");
        assertEquals(!female, horse.getBreeding().isFemale());
        run("/swemlite horse breeding infertile");
        assertTrue(horse.getBreeding().isInfertile());
        run("/swemlite horse breeding fertile");
        assertFalse(horse.getBreeding().isInfertile());
        run("/swemlite horse breeding offspring_count 3");
        // The offspring count is read back through the breeding data's saved tag, under the key
        // TotalOffsprings.
        assertEquals(3, horse.getBreeding().save(new CompoundTag()).getInt("TotalOffsprings"));
        // A fresh horse is not pregnant, so advance answers with the pregnant-mare message instead
        // of acting.
        assertTrue(run("/swemlite horse breeding advance").stream().anyMatch(m -> m.startsWith("You must be riding a pregnant mare")));
    }

    @Test
    void setCoatTakesAKnownCoatOnly() {
        SWEMHorseEntity horse = ridden();
        run("/swemlite set coat swem:galaxy");
        assertEquals(BaseCoats.GALAXY, horse.getCoatBehavior().coat());
        // A rejected id leaves the coat set by the previous command in place.
        assertTrue(run("/swemlite set coat swem:nope").contains("Invalid coat id"));
        assertEquals(BaseCoats.GALAXY, horse.getCoatBehavior().coat());
    }

    @Test
    void setLevelLevelsASkillAndItsAttributeWithinItsRange() {
        SWEMHorseEntity horse = ridden();
        // The command's level is one above the stored level: 5 stores 4, and 12 stores 11. A jump
        // level of 4 gives a jump strength of 0.95.
        run("/swemlite set level JUMP 5");
        assertEquals(4, horse.progressionManager.getJumpLeveling().getLevel());
        assertEquals(0.95, horse.getAttributeValue(Attributes.JUMP_STRENGTH), 1e-6);
        // SPEED 6 is outside the range, so the command is refused and speed stays at level 0.
        assertTrue(run("/swemlite set level SPEED 6").contains("Incorrect level range."));
        assertEquals(0, horse.progressionManager.getSpeedLeveling().getLevel());
        run("/swemlite set level AFFINITY 12");
        assertEquals(11, horse.progressionManager.getAffinityLeveling().getLevel());
    }

    @Test
    void setNeedsPicksTheStateByIndexWorstFirst() {
        SWEMHorseEntity horse = ridden();
        // The number picks the need's state counted from 1, worst first: hunger 1 is STARVING.
        run("/swemlite set hunger 1");
        assertEquals(HungerState.STARVING, horse.getNeeds().getHunger().getState());
        // allNeeds 3 sets hunger to its third state, HUNGRY, and thirst to
        // ThirstState.values()[2], the third value of that enum.
        run("/swemlite set allNeeds 3");
        assertEquals(HungerState.HUNGRY, horse.getNeeds().getHunger().getState());
        assertEquals(ThirstState.values()[2], horse.getNeeds().getThirst().getState());
        // Setting all needs also leaves the horse at 20 health.
        assertEquals(20, horse.getHealth());
    }

    @Test
    void ownedListCountsTheHorsesOfThePlayer() {
        SWEMHorseEntity horse = horse();
        horse.setCustomName(net.minecraft.network.chat.Component.literal("Spirit"));
        // The horse was recorded when tamed; the registry refreshes its records when the world saves.
        net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.level.LevelEvent.Save(level));
        // The reply starts with the player's name and the count, then lists named horses one per
        // line after a dash. The count is taken from the data manager, so horses recorded in
        // earlier tests do not break it.
        String list = String.join("\n", run("/swemlite horse owned list"));
        int owned = CommonEventHandler.getHorseDataManager().getHorsesBelongingTo(player.getUUID()).size();
        assertTrue(list.startsWith("Dev owns " + owned + " horse/s.\nOf which named:") && list.contains("\n - Spirit"), list);
        // The search limit is strict: with 3 records, a limit of 3 finds no one, while a limit of
        // 2 finds this one player.
        long records = CommonEventHandler.getHorseDataManager().getAllData().stream().filter(d -> player.getUUID().equals(d.getOwnerId())).count();
        assertTrue(run("/swemlite horse owned search " + records).contains("There are no players above the limit."));
        assertTrue(run("/swemlite horse owned search " + (records - 1)).get(0).startsWith("There are 1 players who own more that the limit"));
    }

    @Test
    void aHorseTamedInTheTickItWasSummonedIsListedAndStaysOwned() {
        // Summon and tame run with no tick between them, so the owner's record must already exist
        // before any tick.
        run("/swemlite summon swem:white");
        run("/swemlite horse tame");
        SWEMHorseEntity horse = (SWEMHorseEntity) level.getEntities((Entity) null, player.getBoundingBox().inflate(5), e -> e instanceof SWEMHorseEntity).get(0);
        assertTrue(CommonEventHandler.getHorseDataManager().getHorsesBelongingTo(player.getUUID()).stream().anyMatch(d -> d.getHorseId().equals(horse.getUUID())));
        // One tick later, the horse must still be tamed and owned, and the stored owner must still
        // match.
        ticks(1);
        assertTrue(horse.isTamed() && horse.isOwner(player));
        assertEquals(player.getUUID(), CommonEventHandler.getHorseDataManager().getHorseData(horse.getUUID()).getOwnerId());
    }

    @Test
    void friendsAndTransferChangeWhoMayHandleTheHorse() {
        // The second player gets a fixed UUID made from its name. It joins the server's player
        // list and is added to the level, so commands can find it by the name Other.
        ServerPlayer other = new ServerPlayer(game.server, level, new GameProfile(UUID.nameUUIDFromBytes("Other".getBytes()), "Other"));
        game.server.getPlayerList().placeNewPlayer(other);
        level.addFreshEntity(other);
        SWEMHorseEntity horse = ridden();
        assertFalse(horse.canAccessHorse(other));
        // The riding permission is cycled once first. Under that setting, adding and removing
        // Other as a friend flips its access.
        horse.cycleRidingPermission();
        run("/swemlite horse addfriend Other");
        assertTrue(horse.canAccessHorse(other));
        run("/swemlite horse removefriend Other");
        assertFalse(horse.canAccessHorse(other));
        run("/swemlite horse transfer Other");
        assertTrue(horse.isOwner(other));
        assertFalse(horse.isOwner(player));
        // Transferring the ridden horse also dismounts the old owner.
        assertNull(player.getVehicle());
        other.discard();
    }

    @Test
    void renderAndRrpCommandsDriveTheRiddenHorse() {
        SWEMHorseEntity horse = ridden();
        // The reply confirms the saddle is hidden, and the synced RENDER_SADDLE flag turns false.
        assertTrue(run("/swemlite render saddle").contains("The saddle has now been hidden."));
        assertFalse(horse.getEntityData().get(SWEMHorseEntityBase.RENDER_SADDLE));
        run("/swemlite rrp kick");
        assertEquals(ActionBehavior.Action.KICK, horse.getBehavior(ActionBehavior.class).getActiveAction());
        // rrp eat toggles: the first run starts visual eating, and the second stops it.
        run("/swemlite rrp eat");
        assertTrue(horse.getBehavior(EatingBehavior.class).isVisuallyEating());
        run("/swemlite rrp eat");
        assertFalse(horse.getBehavior(EatingBehavior.class).isVisuallyEating());
    }
}
