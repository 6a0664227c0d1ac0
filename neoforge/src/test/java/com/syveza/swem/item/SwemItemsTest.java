/*
 * Exercises the mod's items against live game objects from the SwemGameTest base. Each test sets
 * up a horse, the player or a stack, then uses the item through the calls the game itself makes:
 * horse.interact, ItemStack.use, releaseUsing, inventoryTick and hurtAndBreak. It then asserts on
 * skill XP, effects, stack counts, spawned entities and inventory contents. Because player is read
 * from a static helper, it is one field for every test, and tests that change it undo their
 * changes: boots, height and riding.
 */
package com.syveza.swem.item;

import static org.junit.jupiter.api.Assertions.*;

import com.syveza.swem.SwemGameTest;
import com.syveza.swem.entity.ThrownEggJump;
import com.syveza.swem.entity.horse.AbstractSwemHorse;
import com.syveza.swem.entity.horse.AbstractSwemHorse.Gait;
import com.syveza.swem.entity.horse.LegacySwemHorse;
import com.syveza.swem.entity.horse.coats.HorseColor;
import com.syveza.swem.setup.ItemSetup;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.animal.horse.Variant;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

class SwemItemsTest extends SwemGameTest {

    /**
     * Returns the horse's answer to a main-hand interaction. The count checks made after this call
     * read the same stack object, so they only pass if the horse consumes this stack and not a
     * copy.
     */
    private static InteractionResult use(AbstractSwemHorse horse, ItemStack stack) {
        hold(stack);
        return horse.interact(player, InteractionHand.MAIN_HAND);
    }

    /**
     * Reads a skill's XP by writing the leveling into a fresh tag and taking the float stored
     * under "XP". A missing key reads as 0, and the zero checks in these tests depend on that.
     */
    private static float xp(com.syveza.swem.entity.horse.progression.leveling.Leveling leveling) {
        return leveling.write(new CompoundTag()).getFloat("XP");
    }

    @Test
    void anXpPotionGivesItsSkillXpAndIsUsedUp() {
        AbstractSwemHorse horse = horse();
        // Two potions, so that using one leaves a count of 1 to check. The speed check then shows
        // that only the jump skill got the 750.
        ItemStack potion = new ItemStack(ItemSetup.JUMP_XP_POTION.get(), 2);
        use(horse, potion);
        assertEquals(750, xp(horse.progressionManager.getJumpLeveling()));
        assertEquals(0, xp(horse.progressionManager.getSpeedLeveling()));
        assertEquals(1, potion.getCount());
        AbstractSwemHorse other = horse();
        use(other, new ItemStack(ItemSetup.ALL_XP_POTION.get()));
        for (var leveling : java.util.List.of(other.progressionManager.getSpeedLeveling(), other.progressionManager.getJumpLeveling(),
                other.progressionManager.getHealthLeveling(), other.progressionManager.getAffinityLeveling())) {
            // Either a level above zero or stored XP counts as a gain, so the check holds whether
            // or not the XP was turned into a level.
            assertTrue(leveling.getLevel() > 0 || xp(leveling) > 0);
        }
    }

    @Test
    void theHealthBoosterBoostsAndHealsUnlessTheHorseIsDisobeying() {
        AbstractSwemHorse horse = horse();
        // A timer of 10 marks the horse as disobeying for the first use, which must add no effect
        // and leave the booster unspent.
        horse.setDisobedienceTimer(10);
        ItemStack booster = new ItemStack(ItemSetup.BOOSTER_HEALTH.get());
        use(horse, booster);
        assertFalse(horse.hasEffect(MobEffects.HEALTH_BOOST));
        assertEquals(1, booster.getCount());
        player.stopRiding();
        horse.setDisobedienceTimer(0);
        // Health of 5 makes the heal visible: after this use it must equal the maximum.
        horse.setHealth(5);
        use(horse, booster);
        assertTrue(horse.hasEffect(MobEffects.HEALTH_BOOST));
        assertEquals(horse.getMaxHealth(), horse.getHealth());
        assertTrue(booster.isEmpty());
    }

    @Test
    void brushingPleasesAHorseOnlyInTheHandsOfThoseWithAccess() {
        AbstractSwemHorse horse = horse();
        ServerPlayer stranger = otherPlayer("Stranger");
        stranger.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ItemSetup.HORSE_BRUSH.get()));
        // The stranger interacts with the brush in its own hand and must add no affinity XP (0).
        // The player's own brushing below then gives 5.
        horse.interact(stranger, InteractionHand.MAIN_HAND);
        assertEquals(0, xp(horse.progressionManager.getAffinityLeveling()));
        use(horse, new ItemStack(ItemSetup.HORSE_BRUSH.get()));
        assertEquals(5, xp(horse.progressionManager.getAffinityLeveling()));
    }

    @Test
    void theVetCheckBagReportsNeedsAndBreeding() {
        AbstractSwemHorse horse = horse();
        // The carrot is fed before the check, and the expected report line counts 5 points gained
        // today, with no grain and no missed meals or drinks.
        horse.getNeeds().getHunger().feedWith(new ItemStack(net.minecraft.world.item.Items.CARROT));
        use(horse, new ItemStack(ItemSetup.VET_CHECK_BAG.get()));
        // All messages are joined by newlines so that contains can find the line wherever it
        // falls. The report is also passed as the failure message.
        String report = String.join("\n", game.takeMessages());
        assertTrue(report.contains("has gained 5 points today, has not eaten grain, has missed 0 meals and 0 drinks."), report);
    }

    @Test
    void genderAndInfertilityPotionsChangeTheHorseOnce() {
        AbstractSwemHorse horse = horse();
        horse.getBreeding().setFemale(true);
        ItemStack female = new ItemStack(ItemSetup.FEMALE_POTION.get());
        use(horse, female);
        // On a mare the female potion must stay unspent, while the male potion below must turn the
        // horse male and be used up.
        assertEquals(1, female.getCount(), "a mare needs no female potion");
        player.stopRiding();
        ItemStack male = new ItemStack(ItemSetup.MALE_POTION.get());
        use(horse, male);
        assertTrue(horse.getBreeding().isMale());
        assertTrue(male.isEmpty());
        use(horse, new ItemStack(ItemSetup.INFERTILITY_POTION.get()));
        assertTrue(horse.getBreeding().isInfertile());
        player.stopRiding();
        // A second infertility potion on a horse that is already infertile must stay unspent.
        ItemStack infertility = new ItemStack(ItemSetup.INFERTILITY_POTION.get());
        use(horse, infertility);
        assertEquals(1, infertility.getCount());
    }

    @Test
    void theCantazaritePotionTurnsAVanillaHorseIntoASwemHorseOfItsColour() {
        // The vanilla horse stands 3 blocks east of the player and is given both a colour and a
        // name, so the test can check that each carries over.
        Horse vanilla = EntityType.HORSE.create(level);
        vanilla.setPos(player.getX() + 3, player.getY(), player.getZ());
        vanilla.setVariant(Variant.BLACK);
        vanilla.setCustomName(net.minecraft.network.chat.Component.literal("Shadow"));
        level.addFreshEntity(vanilla);
        // As the player's interaction does when the horse itself takes no action.
        hold(new ItemStack(ItemSetup.CANTAZARITE_POTION.get())).interactLivingEntity(player, vanilla, InteractionHand.MAIN_HAND);
        assertTrue(vanilla.isRemoved());
        // The replacement is searched for in the vanilla horse's box grown by 2 blocks; get(0)
        // throws if none was spawned.
        LegacySwemHorse swem = level.getEntitiesOfClass(LegacySwemHorse.class, vanilla.getBoundingBox().inflate(2), h -> true).get(0);
        assertEquals("Shadow", swem.getCustomName().getString());
        assertTrue(swem.getCoatBehavior().coat().baseColors().contains(HorseColor.fromVanillaVariant(Variant.BLACK)));
    }

    @Test
    void aBoundWhistleCallsTheHorseAtTheGaitOfTheHold() {
        AbstractSwemHorse horse = horse();
        // Placed 30 blocks east, so the call is checked from a distance.
        horse.setPos(player.getX() + 30, player.getY(), player.getZ());
        ItemStack whistle = new ItemStack(ItemSetup.WHISTLE.get());
        use(horse, whistle);
        // Ending the use with 0 ticks left must, 2 ticks later, have the horse at CANTER_EXT and
        // the whistle on cooldown.
        whistle.releaseUsing(level, player, 0);
        ticks(2);
        assertEquals(Gait.CANTER_EXT, horse.getGait());
        assertTrue(player.getCooldowns().isOnCooldown(ItemSetup.WHISTLE.get()));
    }

    @Test
    void aSealedFeedBagOpenedWithAFullInventoryDropsItsFeed() {
        // Every slot is filled with stone, so the opened feed cannot enter the inventory and must
        // appear as a dropped item entity within 5 blocks.
        for (int i = 0; i < player.getInventory().getContainerSize(); i++) player.getInventory().setItem(i, new ItemStack(Items.STONE));
        ItemStack bags = hold(new ItemStack(ItemSetup.SWEET_FEED.get(), 2));
        bags.use(level, player, InteractionHand.MAIN_HAND);
        assertEquals(1, bags.getCount());
        assertEquals(1, level.getEntitiesOfClass(ItemEntity.class, player.getBoundingBox().inflate(5), e -> e.getItem().is(ItemSetup.SWEET_FEED_OPENED.get())).size());
    }

    @Test
    void theFlightFeatherLiftsThePlayerOnceACooldown() {
        ItemStack feather = hold(new ItemStack(ItemSetup.FEATHER_FLIGHT.get()));
        feather.use(level, player, InteractionHand.MAIN_HAND);
        // The upward velocity must be 1.5 (within 1e-6) with 1 point of wear. The second use, made
        // during the cooldown, must leave the wear at 1.
        assertEquals(1.5, player.getDeltaMovement().y, 1e-6);
        assertEquals(1, feather.getDamageValue());
        feather.use(level, player, InteractionHand.MAIN_HAND);
        assertEquals(1, feather.getDamageValue());
    }

    @Test
    void anEggJumpIsThrown() {
        ItemStack egg = hold(new ItemStack(ItemSetup.EGG_JUMP_GOLD.get(), 2));
        egg.use(level, player, InteractionHand.MAIN_HAND);
        assertEquals(1, egg.getCount());
        assertEquals(1, level.getEntitiesOfClass(ThrownEggJump.class, player.getBoundingBox().inflate(5), e -> true).size());
    }

    @Test
    void ridingBootsLetTheirWearerClimbAnEnglishFence() {
        var fence = com.syveza.swem.setup.BlockSetup.ENGLISH_FENCE.get();
        BlockPos pos = new BlockPos(0, 64, -50);
        // Without boots the fence is not climbable, and each of the three boots must make it so.
        assertFalse(fence.isLadder(fence.defaultBlockState(), level, pos, player));
        for (var boots : java.util.List.of(ItemSetup.LEATHER_RIDING_BOOTS, ItemSetup.DIAMOND_RIDING_BOOTS, ItemSetup.NETHERITE_RIDING_BOOTS)) {
            player.setItemSlot(EquipmentSlot.FEET, new ItemStack(boots.get()));
            assertTrue(fence.isLadder(fence.defaultBlockState(), level, pos, player));
        }
        // Takes the boots off so that later tests using the shared player start barefoot.
        player.setItemSlot(EquipmentSlot.FEET, ItemStack.EMPTY);
    }

    @Test
    void amethystGearBreaksWithoutVanishingAndIsWholeAgainWhenRepaired() {
        ItemStack sword = hold(new ItemStack(ItemSetup.AMETHYST_SWORD.get()));
        // Damage past the maximum (max + 10) would normally break the stack. Here the sword must
        // remain, with its damage held at max - 1 (for example 249 for a max of 250), and must
        // carry a modifier whose id path is "broken".
        sword.hurtAndBreak(sword.getMaxDamage() + 10, player, EquipmentSlot.MAINHAND);
        assertFalse(sword.isEmpty());
        assertEquals(sword.getMaxDamage() - 1, sword.getDamageValue());
        assertTrue(sword.get(DataComponents.ATTRIBUTE_MODIFIERS).modifiers().stream().anyMatch(m -> m.modifier().id().getPath().equals("broken")));
        // Repairing to 0 damage must remove the "broken" modifier again.
        sword.setDamageValue(0);
        assertTrue(sword.get(DataComponents.ATTRIBUTE_MODIFIERS).modifiers().stream().noneMatch(m -> m.modifier().id().getPath().equals("broken")));
    }

    @Test
    void aSealedFeedBagOpensIntoFeed() {
        ItemStack sealed = hold(new ItemStack(ItemSetup.SWEET_FEED.get()));
        sealed.use(level, player, InteractionHand.MAIN_HAND);
        assertTrue(sealed.isEmpty());
        assertTrue(player.getInventory().contains(new ItemStack(ItemSetup.SWEET_FEED_OPENED.get())));
    }

    @Test
    void aGallaxiumOfferingHeldHighEnoughBecomesAGallaxiaOffering() {
        ItemStack offering = hold(new ItemStack(ItemSetup.GALLAXIUM_OFFERING.get()));
        offering.inventoryTick(level, player, 0, true);
        assertTrue(player.getMainHandItem().is(ItemSetup.GALLAXIUM_OFFERING.get()));
        double y = player.getY();
        player.setPos(player.getX(), 255, player.getZ());
        // The finally returns the player to the old height even if the tick throws, so later tests
        // are not left at y 255.
        try {
            offering.inventoryTick(level, player, 0, true);
        } finally {
            player.setPos(player.getX(), y, player.getZ());
        }
        assertTrue(player.getInventory().contains(new ItemStack(ItemSetup.GALLAXIA_OFFERING.get())));
        assertFalse(player.getInventory().contains(new ItemStack(ItemSetup.GALLAXIUM_OFFERING.get())));
    }
}
