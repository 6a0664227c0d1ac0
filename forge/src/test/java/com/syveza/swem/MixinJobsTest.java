/*
 * Covers leashing to a lead anchor and removing it, saddlebag slot rules and names, anvil repair
 * cost and results, a community pack's coat texture, the spigot, and a flying rider holding sneak.
 * Some tests call game objects directly; others send text lines such as commands, "use" and key
 * holds. saddlebags builds the shared menu setup and returns the menu the server opened for the
 * player. The pack set, the open screen and the held sneak key are each restored in finally
 * blocks.
 */
package com.syveza.swem;

import static org.junit.jupiter.api.Assertions.*;

import com.syveza.swem.community.CommunityManager;
import com.syveza.swem.community.event.CommunityClientModEvents;
import com.syveza.swem.container.INamedSlot;
import com.syveza.swem.container.SaddlebagAndBedrollContainer;
import com.syveza.swem.entities.horse.SWEMHorseEntity;
import com.syveza.swem.entities.horse.coats.BaseCoats;
import com.syveza.swem.forge.community.CommunityPack;
import com.syveza.swem.forge.community.TackType;
import com.syveza.swem.forge.registry.BlockSetup;
import com.syveza.swem.network.protocol.SWEMPackets;
import com.syveza.swem.network.protocol.game.ServerBoundOpenContainerPacket;
import com.syveza.swem.network.protocol.game.flight.ServerBoundSetFlightPacket;
import com.syveza.swem.registry.ItemSetup;

import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.decoration.LeashFenceKnotEntity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs that rest on the mod's mixins, which the launcher applies to the game. */
class MixinJobsTest extends TestGame {

    @Test
    void clickingAStoneFaceWithALedHorseTiesItToALeadAnchor() {
        // The stone is three blocks east and its north face is clicked, so the anchor is expected
        // in the block north of it.
        BlockPos stone = player.blockPosition().east(3);
        level.setBlockAndUpdate(stone, Blocks.STONE.defaultBlockState());
        SWEMHorseEntity horse = horse();
        // The true flag also sends the new leash to clients.
        horse.setLeashedTo(player, true);
        // An empty-hand click goes through the server game mode's useItemOn, the same path a
        // player's block click takes.
        player.gameMode.useItemOn(player, level, ItemStack.EMPTY, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(stone), Direction.NORTH, stone, false));
        // The checks run after forty ticks, so the anchor need not appear in the same tick as the
        // click.
        ticks(40);
        assertTrue(level.getBlockState(stone.north()).is(BlockSetup.LEAD_ANCHOR.get()));
        // The horse's leash must have moved from the player to a knot standing on the anchor.
        LeashFenceKnotEntity knot = assertInstanceOf(LeashFenceKnotEntity.class, horse.getLeashHolder());
        assertEquals(stone.north(), knot.blockPosition());
    }

    @Test
    void theSaddlebagsFuelAndLogsSlotsTakePlanks() {
        SaddlebagAndBedrollContainer menu = saddlebags();
        // The test treats slots 2 and 14 as the fuel and logs slots; both must accept planks.
        assertTrue(menu.slots.get(2).mayPlace(new ItemStack(Items.OAK_PLANKS)));
        assertTrue(menu.slots.get(14).mayPlace(new ItemStack(Items.OAK_PLANKS)));
    }

    @Test
    void amethystGearHasNoRepairCost() {
        ItemStack sword = new ItemStack(ItemSetup.AMETHYST_SWORD.get());
        // A stored RepairCost of 7 must still read as 0.
        sword.getOrCreateTag().putInt("RepairCost", 7);
        assertEquals(0, sword.getBaseRepairCost());
    }

    @Test
    @SuppressWarnings("unchecked")
    void aCommunityPacksCoatTextureIsRegistered(@TempDir Path dir) throws Exception {
        // A minimal pack: one coat JSON that names storm.png, and a blank 4 by 4 PNG under
        // textures/coats.
        Files.createDirectories(dir.resolve("mixins/jsons/coats"));
        Files.writeString(dir.resolve("mixins/jsons/coats/storm.json"), """
                {"texture": "storm.png", "lapis_cyclable": true, "obtainable_by_breeding": false, "base_colors": ["gray"]}""");
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_ARGB), "png", Files.createDirectories(dir.resolve("mixins/textures/coats")).resolve("storm.png").toFile());
        Field loaded = CommunityManager.class.getDeclaredField("communityPacks");
        loaded.setAccessible(true);
        Set<CommunityPack> packs = (Set<CommunityPack>) loaded.get(ModRef.COMMUNITY_MANAGER);
        // The second argument, mixins, is the namespace the texture is later looked up under.
        CommunityPack pack = CommunityPack.load(dir.resolve("mixins"), "mixins");
        packs.add(pack);
        try {
            // Client setup is run by hand with a null event.
            CommunityClientModEvents.clientSetup(null);
        } finally {
            packs.remove(pack);
        }
        // This check runs after the pack is removed, so the texture must stay registered once
        // setup has run.
        assertNotNull(Minecraft.getInstance().getTextureManager().getTexture(new ResourceLocation("mixins", "storm.png")));
    }

    @Test
    void theSaddlebagMenuNamesItsSlots() {
        SaddlebagAndBedrollContainer menu = saddlebags();
        // Slot 0 is the bed slot and slot 9 the pasture blanket slot. Names are compared by
        // translation key, so the active language does not matter.
        INamedSlot bed = assertInstanceOf(INamedSlot.class, menu.slots.get(0));
        assertEquals("slot.bed", ((TranslatableContents) bed.getName().orElseThrow().getContents()).getKey());
        assertEquals("slot.pasture_blanket", ((TranslatableContents) ((INamedSlot) menu.slots.get(9)).getName().orElseThrow().getContents()).getKey());
    }

    /** The saddlebag menu of a ridden horse wearing saddlebags, opened as the client asks for it. */
    private SaddlebagAndBedrollContainer saddlebags() {
        // The horse comes from the inherited ridden helper.
        SWEMHorseEntity horse = ridden();
        // Saddlebags go in the tack slot that TackType gives for them.
        horse.insertAndSyncItem(TackType.SADDLE_BAG.getSlot(), new ItemStack(ItemSetup.SADDLE_BAGS.get(0).get()));
        // The request is sent the way a client asks for the menu. The assert just after requires
        // the server to have opened it by the time the call returns.
        SWEMPackets.sendToServer(new ServerBoundOpenContainerPacket(ServerBoundOpenContainerPacket.ContainerType.SADDLEBAG));
        SaddlebagAndBedrollContainer menu = assertInstanceOf(SaddlebagAndBedrollContainer.class, player.containerMenu);
        return menu;
    }

    @Test
    void aLeadUsedOnASummonedVillagerLeashesIt() {
        // The villager stands two blocks south at a block centre. Yaw 0 and pitch 30 aim at it, so
        // "use" with the lead leashes it.
        game.handle("/tp -600 64 -600 0 30");
        game.handle("/summon minecraft:villager -599.5 64 -597.5");
        game.handle("/give @s minecraft:lead");
        game.handle("use");
        Villager villager = level.getEntitiesOfClass(Villager.class, player.getBoundingBox().inflate(4)).get(0);
        assertSame(player, villager.getLeashHolder());
        // The lead is used up on the villager.
        assertTrue(player.getMainHandItem().isEmpty());
    }

    @Test
    void killingTheKnotOfALeadAnchorRemovesTheAnchor() {
        game.handle("/tp -610 64 -610 0 30");
        // The first "use" leashes this horse to the player.
        game.handle("/summon swem:swem_horse -609.5 64 -607.5");
        game.handle("/give @s minecraft:lead");
        game.handle("use");
        game.handle("/setblock -610 64 -613 minecraft:stone");
        // Yaw 180 turns the player north toward the stone, so the second "use" ties the lead to
        // its south face and the anchor fills the block between.
        game.handle("/tp -610 64 -610 180 20");
        game.handle("use");
        BlockPos anchor = new BlockPos(-610, 64, -612);
        assertTrue(level.getBlockState(anchor).is(BlockSetup.LEAD_ANCHOR.get()));
        // Killing every leash knot must take the anchor block away with it.
        game.handle("/kill @e[type=minecraft:leash_knot]");
        assertTrue(level.getBlockState(anchor).isAir());
    }

    @Test
    void theRiderOfAFlyingHorseDoesNotSneakOff() {
        SWEMHorseEntity horse = ridden();
        // A pegasus coat lets the horse fly, and the flight packet turns flight on before sneak is
        // held.
        horse.getCoatBehavior().set(BaseCoats.PEGASUS_ARISHANT);
        SWEMPackets.sendToServer(new ServerBoundSetFlightPacket(true));
        // Sneak is held for three ticks; sneaking would otherwise dismount a rider.
        game.handle("hold key.sneak");
        try {
            ticks(3);
            assertSame(horse, player.getVehicle());
        } finally {
            // Releasing the key and running one tick in finally keeps the held sneak from carrying
            // into later tests.
            game.handle("release key.sneak");
            ticks(1);
        }
    }

    @Test
    void aShiningAmethystShardLetsTheAnvilsResultBeTaken() {
        // Pitch 45 looks at the anvil one block ahead at foot level, and "use" opens its menu.
        game.handle("/tp -620 64 -620 0 45");
        game.handle("/setblock -620 64 -619 minecraft:anvil");
        game.handle("use");
        AnvilMenu anvil = assertInstanceOf(AnvilMenu.class, player.containerMenu);
        ItemStack sword = new ItemStack(ItemSetup.AMETHYST_SWORD.get());
        // A damaged amethyst sword in slot 0 and a shard in slot 1 should let this player take the
        // result from slot 2.
        sword.setDamageValue(100);
        anvil.getSlot(0).set(sword);
        anvil.getSlot(1).set(new ItemStack(ItemSetup.SHINING_AMETHYST_SHARD.get()));
        assertTrue(anvil.getSlot(2).mayPickup(player));
    }

    @Test
    void theSpigotCraftsTheHeldItemWithWater() {
        game.handle("/tp -630 64 -630 0 45");
        // Same spigot and water layout as the click test: water three blocks off on x and two on
        // z.
        game.handle("/setblock -630 64 -629 swem:spigot");
        game.handle("/setblock -627 64 -627 swem:block_o_water");
        game.handle("/give @s swem:treated_leather");
        game.handle("use");
        // A single treated leather held in hand is expected to come back as refined leather.
        assertTrue(player.getInventory().contains(new ItemStack(ItemSetup.REFINED_LEATHER.get())));
    }

    @Test
    void anEmptyNamedSlotUnderTheMouseShowsItsName() throws Exception {
        // Opening the saddlebags also opens the client screen, which is checked next.
        saddlebags();
        AbstractContainerScreen<?> screen = assertInstanceOf(AbstractContainerScreen.class, Minecraft.getInstance().screen);
        try {
            // leftPos and topPos are protected, so they are read by reflection to find where the
            // screen is drawn.
            Field left = AbstractContainerScreen.class.getDeclaredField("leftPos"), top = AbstractContainerScreen.class.getDeclaredField("topPos");
            left.setAccessible(true);
            top.setAccessible(true);
            Slot bed = screen.getMenu().slots.get(0);
            // A 427 by 240 drawing surface. The mouse goes eight pixels into the bed slot's 16
            // pixel square, its centre.
            GuiGraphics graphics = new GuiGraphics(427, 240);
            screen.render(graphics, left.getInt(screen) + bed.x + 8, top.getInt(screen) + bed.y + 8, 0);
            // Compares the drawn text with the translated slot.bed string, so the test holds in
            // any language.
            assertTrue(graphics.getDrawnText().stream().anyMatch(t -> t.text().equals(Component.translatable("slot.bed").getString())));
        } finally {
            // Closing the screen in finally keeps it from staying open for later tests.
            Minecraft.getInstance().setScreen(null);
        }
    }
}
