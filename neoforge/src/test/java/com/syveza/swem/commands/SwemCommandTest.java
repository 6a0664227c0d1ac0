/*
 * Runs /swem commands through the game's command handler and checks their effects on horses,
 * players and keys. Most tests first put the player on a horse via ridden(), because the horse
 * subcommands act on the ridden horse and refuse otherwise. Output is compared as one joined
 * string, and horses are counted in a ten-block box around the player. The game, level and player
 * come from SwemGameTest, so entities spawned by one test stay in the shared level.
 */
package com.syveza.swem.commands;

import static org.junit.jupiter.api.Assertions.*;

import com.syveza.swem.SwemGameTest;
import com.syveza.swem.entity.horse.AbstractSwemHorse;
import com.syveza.swem.entity.horse.LegacySwemHorse;
import com.syveza.swem.entity.horse.behaviors.impl.GodBehavior;
import com.syveza.swem.entity.horse.coats.BaseCoats;
import com.syveza.swem.entity.horse.needs.HungerNeed.HungerState;
import com.syveza.swem.keys.Keys;
import com.syveza.swem.setup.CapabilitySetup;
import com.syveza.swem.setup.EntitySetup;
import com.syveza.swem.setup.ItemSetup;

import java.util.List;
import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.DyeColor;
import org.junit.jupiter.api.Test;

class SwemCommandTest extends SwemGameTest {

    /**
     * The handler returns the output lines, and joining them with newlines lets tests use contains
     * or equals on the whole reply.
     */
    private static String run(String command) {
        return String.join("\n", game.handle(command));
    }

    /**
     * The player's box is inflated by ten blocks on each side, and the predicate keeps every horse
     * found there.
     */
    private static List<AbstractSwemHorse> horsesAround() {
        return level.getEntitiesOfClass(AbstractSwemHorse.class, player.getBoundingBox().inflate(10), h -> true);
    }

    @Test
    void summonSpawnsAHorseOfTheGivenCoatAndRefusesAnUnknownCoat() {
        run("/swem summon LEGACY " + BaseCoats.WHITE.id() + " FEMALE");
        AbstractSwemHorse horse = horsesAround().get(0);
        assertEquals(BaseCoats.WHITE, horse.getCoatBehavior().coat());
        assertTrue(horse.getBreeding().isFemale());
        assertFalse(horse.isBaby());
        // An unknown coat id must spawn nothing, so the count stays at one.
        run("/swem summon LEGACY swem:no_such_coat");
        assertEquals(1, horsesAround().size());
        // The random form spawns a second horse, which brings the count to two.
        run("/swem summon random LEGACY");
        assertEquals(2, horsesAround().size());
    }

    @Test
    void tameTakesTheUntamedHorsesAroundAndImmortalTogglesTheRiddenOnesGodMode() {
        // The horse is created untamed and placed two blocks beside the player, within the tame
        // command's reach.
        LegacySwemHorse wild = EntitySetup.LEGACY_HORSE.get().create(level);
        wild.setPos(player.getX() + 2, player.getY(), player.getZ());
        level.addFreshEntity(wild);
        run("/swem horse tame");
        assertTrue(wild.isTamed() && wild.isOwner(player));
        // The horse is mounted by force so that the immortal command has a ridden horse to act on.
        player.startRiding(wild, true);
        run("/swem horse immortal");
        assertTrue(wild.getBehavior(GodBehavior.class).isGod());
    }

    @Test
    void friendsAndTransferHandTheRiddenHorseOn() {
        AbstractSwemHorse horse = ridden();
        ServerPlayer friend = otherPlayer("Friend");
        horse.cycleRidingPermission();
        run("/swem horse addfriend Friend");
        assertTrue(horse.canAccessHorse(friend));
        run("/swem horse removefriend Friend");
        assertFalse(horse.canAccessHorse(friend));
        run("/swem horse transfer Friend");
        assertTrue(horse.isOwner(friend));
        // The list run for Friend must show the horse straight after the transfer, not only after
        // a reload.
        assertTrue(run("/swem horse owned list Friend").contains(" - " + horse.getDisplayName().getString()), "listed at once under the new owner");
        // Transferring the horse also dismounts the player, so nobody is riding it any more.
        assertFalse(horse.isVehicle());
        // Because the player now rides nothing, a second transfer is refused with the on-horse
        // message.
        assertTrue(run("/swem horse transfer Dev").contains("You must be on a SWEM horse."));
    }

    @Test
    void tackupDressesTheRiddenHorseInWesternOrAdventureTack() {
        AbstractSwemHorse horse = ridden();
        run("/swem horse tackup");
        assertTrue(horse.hasBridle() && horse.hasBlanket() && horse.hasSaddle() && horse.hasGirthStrap());
        // The default tackup adds no breast collar; only the adventure form below does.
        assertFalse(horse.hasBreastCollar());
        AbstractSwemHorse other = ridden();
        run("/swem horse tackup adventure");
        // Adventure tack puts amethyst horse armour in inventory slot 6.
        assertTrue(other.hasBreastCollar() && other.hasLegWraps() && other.getInventory().getItem(6).is(ItemSetup.AMETHYST_HORSE_ARMOR.get()));
    }

    @Test
    void ownedListsThePlayersHorsesAndSearchFindsOwnersOverTheLimit() {
        LegacySwemHorse horse = EntitySetup.LEGACY_HORSE.get().create(level);
        horse.setCustomName(Component.literal("Bucephalus"));
        // The horse is tamed by the player, which is what puts it in the owned list.
        horse.tameWithName(player);
        String list = run("/swem horse owned list");
        assertTrue(list.startsWith("Dev owns ") && list.contains(" - Bucephalus"), list);
        // With a limit of 0, the search lists Dev on its own line, followed by a bracketed part.
        assertTrue(run("/swem horse owned search 0").contains("\n - Dev ["));
        // A limit far above any count yields exactly this one-line reply.
        assertEquals("There are no players above the limit.", run("/swem horse owned search 1000000"));
    }

    @Test
    void breedingSubcommandsChangeTheRiddenHorsesBreeding() {
        AbstractSwemHorse horse = ridden();
        boolean female = horse.getBreeding().isFemale();
        // The change subcommand flips the horse's sex, so the result is compared against the value
        // saved before.
        run("/swem horse breeding change");
        assertNotEquals(female, horse.getBreeding().isFemale());
        run("/swem horse breeding infertile");
        assertTrue(horse.getBreeding().isInfertile());
        // A second infertile call changes nothing and reports that the horse is already infertile.
        assertTrue(run("/swem horse breeding infertile").contains("already infertile"));
        run("/swem horse breeding offspring_count 3");
        assertEquals(3, horse.getBreeding().getTotalOffsprings());
    }

    @Test
    void renderTogglesAPieceOfTackOnTheRiddenHorse() {
        // Before riding anything, the render command is refused.
        assertTrue(run("/swem render saddle").contains("You must be on a SWEM horse."));
        AbstractSwemHorse horse = ridden();
        // The saddle starts shown, so the first toggle hides it and clears RENDER_SADDLE.
        assertEquals("The saddle has now been hidden.", run("/swem render saddle"));
        assertFalse(horse.getEntityData().get(AbstractSwemHorse.RENDER_SADDLE));
        // The all form shows every piece again, which sets RENDER_SADDLE back.
        run("/swem render all");
        assertTrue(horse.getEntityData().get(AbstractSwemHorse.RENDER_SADDLE));
    }

    @Test
    void rrpSadTogglesAndWildTacksTheHorseUpInGray() {
        AbstractSwemHorse horse = ridden();
        run("/swem rrp sad");
        assertTrue(horse.getEntityData().get(AbstractSwemHorse.RRP_SAD));
        run("/swem rrp wild");
        // Wild tack puts a gray western saddle in slot 2 and a gray girth strap in slot 5.
        assertTrue(horse.getInventory().getItem(2).is(ItemSetup.WESTERN_SADDLES.get(DyeColor.GRAY.getId()).get()));
        assertTrue(horse.getInventory().getItem(5).is(ItemSetup.WESTERN_GIRTH_STRAPS.get(DyeColor.GRAY.getId()).get()));
        // Wild also raises affinity to its maximum level.
        assertEquals(horse.progressionManager.getAffinityLeveling().getMaxLevel(), horse.progressionManager.getAffinityLeveling().getLevel());
    }

    @Test
    void keysAreAssignedListedAndRevoked() {
        // Dev is the test player's name, so the key lands on the player running the commands.
        run("/swem key assign Dev swem:film");
        assertTrue(run("/swem key list").contains("swem:film"));
        // Assigning a key that is already held is refused with a message, not added twice.
        assertTrue(run("/swem key assign Dev swem:film").contains("already has this key"));
        run("/swem key revoke Dev swem:film");
        assertFalse(run("/swem key list").contains("swem:film"));
    }

    @Test
    void savedKeysLoadWithoutAKeyNoLongerRegistered() {
        ServerPlayer saved = otherPlayer("Saved");
        run("/swem key assign Saved swem:film");
        // The player is saved to a tag, so the key list can be edited as it would be read from
        // disk.
        CompoundTag tag = saved.saveWithoutId(new CompoundTag());
        // An id with no registered key is appended to the Keys string list in the key holder
        // attachment.
        tag.getCompound("neoforge:attachments").getCompound("swem:key_holder").getList("Keys", Tag.TAG_STRING).add(StringTag.valueOf("swem:gone"));
        // A fresh ServerPlayer with the same profile loads the edited tag, which exercises the
        // load path.
        ServerPlayer loaded = new ServerPlayer(game.server, level, saved.getGameProfile());
        loaded.load(tag);
        // Only the registered key survives loading; the unknown id is dropped without failing the
        // load.
        assertEquals(Set.of(Keys.fromId(ResourceLocation.parse("swem:film"))), loaded.getCapability(CapabilitySetup.KEY_HOLDER).copyKeys());
    }

    @Test
    void setChangesTheRiddenHorsesNeedsLevelsAndCoat() {
        AbstractSwemHorse horse = ridden();
        // Setting hunger to 1 leaves the horse starving, which in turn sets a gallop timer
        // reduction of 2.
        run("/swem set hunger 1");
        assertEquals(HungerState.STARVING, horse.getNeeds().getHunger().getState());
        assertEquals(2, horse.getNeeds().getGallopTimerReduction());
        double speed = horse.getAttributeValue(Attributes.MOVEMENT_SPEED);
        // The argument 3 is read back as a stored speed level of 2, and the raised level lifts the
        // movement speed attribute.
        run("/swem set level SPEED 3");
        assertEquals(2, horse.progressionManager.getSpeedLeveling().getLevel());
        assertTrue(horse.getAttributeValue(Attributes.MOVEMENT_SPEED) > speed);
        // One ALL argument reaches each leveling differently: jump reads 4 and affinity reads 11.
        run("/swem set level ALL 12");
        assertEquals(4, horse.progressionManager.getJumpLeveling().getLevel());
        assertEquals(11, horse.progressionManager.getAffinityLeveling().getLevel());
        run("/swem set coat " + BaseCoats.WHITE.id());
        assertEquals(BaseCoats.WHITE, horse.getCoatBehavior().coat());
        // An unknown coat id leaves the coat as it was and replies with exactly this message.
        assertEquals("Invalid coat id", run("/swem set coat swem:no_such_coat"));
    }
}
