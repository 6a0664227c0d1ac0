/*
 * Drives the running game through SwemGameTest's shared game, level and player to check behaviour
 * the mod adds to vanilla classes, such as lead anchors, the saddlebag menu and community coat
 * textures. Some tests act through commands and input lines given to game.handle, others call
 * server methods directly and then advance time with ticks. Tests that change shared state, such
 * as the community pack set, the sneak key or the open screen, undo it in a finally block so later
 * tests do not inherit it.
 */
package com.syveza.swem;

import static org.junit.jupiter.api.Assertions.*;

import com.syveza.swem.community.CommunityManager;
import com.syveza.swem.community.CommunityPack;
import com.syveza.swem.community.event.CommunityClientModEvents;
import com.syveza.swem.entity.horse.LegacySwemHorse;
import com.syveza.swem.entity.horse.coats.BaseCoats;
import com.syveza.swem.menu.INamedSlot;
import com.syveza.swem.menu.SaddlebagAndBedrollContainer;
import com.syveza.swem.network.payloads.serverbound.SBContainer;
import com.syveza.swem.setup.BlockSetup;
import com.syveza.swem.setup.ItemSetup;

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
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.decoration.LeashFenceKnotEntity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs that rest on the mod's mixins, which the launcher applies to the game. */
class MixinJobsTest extends SwemGameTest {

    /**
     * The stone sits three blocks east of the player and the click names its north face with an
     * empty hand, so the anchor is expected one block north of the stone and the horse's leash
     * must move to a knot there.
     */
    @Test
    void clickingAStoneFaceWithALedHorseTiesItToALeadAnchor() {
        BlockPos stone = player.blockPosition().east(3);
        level.setBlockAndUpdate(stone, Blocks.STONE.defaultBlockState());
        LegacySwemHorse horse = horse();
        horse.setLeashedTo(player, true);
        player.gameMode.useItemOn(player, level, ItemStack.EMPTY, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(stone), Direction.NORTH, stone, false));
        ticks(40);
        assertTrue(level.getBlockState(stone.north()).is(BlockSetup.LEAD_ANCHOR.get()));
        LeashFenceKnotEntity knot = assertInstanceOf(LeashFenceKnotEntity.class, horse.getLeashHolder());
        assertEquals(stone.north(), knot.blockPosition());
    }

    @Test
    void theSaddlebagsFuelAndLogsSlotsTakePlanks() {
        SaddlebagAndBedrollContainer menu = saddlebags();
        assertTrue(menu.slots.get(2).mayPlace(new ItemStack(Items.OAK_PLANKS)));
        assertTrue(menu.slots.get(14).mayPlace(new ItemStack(Items.OAK_PLANKS)));
    }

    @Test
    void amethystGearHasNoRepairCost() {
        ItemStack sword = new ItemStack(ItemSetup.AMETHYST_SWORD.get());
        // The repair cost is set to 7 yet must read back as 0, so this fails if amethyst items
        // keep a repair cost as given.
        sword.set(DataComponents.REPAIR_COST, 7);
        assertEquals(0, sword.getOrDefault(DataComponents.REPAIR_COST, 0));
    }

    @Test
    @SuppressWarnings("unchecked")
    void aCommunityPacksCoatTextureIsRegistered(@TempDir Path dir) throws Exception {
        // Builds a minimal community pack on disk: a coat JSON naming its legacy texture
        // "storm.png", and a 4 by 4 fully transparent PNG under textures/coats.
        Files.createDirectories(dir.resolve("mixins/jsons/coats"));
        Files.writeString(dir.resolve("mixins/jsons/coats/storm.json"), """
                {"models": {"legacy": "storm.png"}, "lapis_cyclable": true, "obtainable_by_breeding": false, "base_colors": ["gray"]}""");
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_ARGB), "png", Files.createDirectories(dir.resolve("mixins/textures/coats")).resolve("storm.png").toFile());
        // The manager's pack set is private, so it is reached by reflection and the loaded pack is
        // added to it in place; the finally block removes it again so other tests see the set
        // unchanged.
        Field loaded = CommunityManager.class.getDeclaredField("communityPacks");
        loaded.setAccessible(true);
        Set<CommunityPack> packs = (Set<CommunityPack>) loaded.get(ModRef.COMMUNITY_MANAGER);
        CommunityPack pack = CommunityPack.load(dir.resolve("mixins"), "mixins");
        packs.add(pack);
        try {
            // clientSetup receives a null event, and afterwards the pack's texture has to be known
            // to the texture manager under the pack's own namespace, as "mixins:storm.png".
            CommunityClientModEvents.clientSetup(null);
        } finally {
            packs.remove(pack);
        }
        assertNotNull(Minecraft.getInstance().getTextureManager().getTexture(ResourceLocation.fromNamespaceAndPath("mixins", "storm.png")));
    }

    @Test
    void theSaddlebagMenuNamesItsSlots() {
        SaddlebagAndBedrollContainer menu = saddlebags();
        INamedSlot bed = assertInstanceOf(INamedSlot.class, menu.slots.get(0));
        // Slot names are compared by translation key, not by rendered text, so the checks do not
        // depend on the language; slot 0 is the bed and slot 9 the pasture blanket.
        assertEquals("slot.bed", ((TranslatableContents) bed.getName().orElseThrow().getContents()).getKey());
        assertEquals("slot.pasture_blanket", ((TranslatableContents) ((INamedSlot) menu.slots.get(9)).getName().orElseThrow().getContents()).getKey());
    }

    /** The saddlebag menu of a ridden horse wearing saddlebags, opened as the client asks for it. */
    private SaddlebagAndBedrollContainer saddlebags() {
        LegacySwemHorse horse = ridden();
        // Slot 7 of the horse's inventory gets the first item of the saddle bag list.
        horse.getInventory().setItem(7, new ItemStack(ItemSetup.SADDLE_BAGS.get(0).get()));
        // No ticks run between sending the payload and checking player.containerMenu, so the
        // server side must have opened the menu by the time sendToServer returns.
        PacketDistributor.sendToServer(new SBContainer(0));
        SaddlebagAndBedrollContainer menu = assertInstanceOf(SaddlebagAndBedrollContainer.class, player.containerMenu);
        return menu;
    }

    @Test
    void aLeadUsedOnASummonedVillagerLeashesIt() {
        // Yaw 0 faces south and pitch 30 looks down, so the crosshair falls on the villager
        // summoned 2.5 blocks ahead and "use" applies the given lead to it.
        game.handle("/tp -600 64 -600 0 30");
        game.handle("/summon minecraft:villager -599.5 64 -597.5");
        game.handle("/give @s minecraft:lead");
        game.handle("use");
        Villager villager = level.getEntitiesOfClass(Villager.class, player.getBoundingBox().inflate(4)).get(0);
        assertSame(player, villager.getLeashHolder());
        // Leashing consumes the lead, leaving the main hand empty.
        assertTrue(player.getMainHandItem().isEmpty());
    }

    @Test
    void theKnotOfALeadAnchorStaysUntilKilledAndTakesTheAnchorWithIt() {
        // The player first leads the summoned horse, then a stone is set three blocks north and
        // the player turns to face it with yaw 180, so the second "use" clicks the stone's south
        // face.
        game.handle("/tp -610 64 -610 0 30");
        game.handle("/summon swem:swem_horse -609.5 64 -607.5");
        game.handle("/give @s minecraft:lead");
        game.handle("use");
        game.handle("/setblock -610 64 -613 minecraft:stone");
        game.handle("/tp -610 64 -610 180 20");
        game.handle("use");
        ticks(120);
        LeashFenceKnotEntity knot = level.getEntitiesOfClass(LeashFenceKnotEntity.class, player.getBoundingBox().inflate(4)).get(0);
        // The anchor is expected one block south of the stone, on the clicked face, and the knot
        // must still sit there after 120 ticks.
        BlockPos anchor = new BlockPos(-610, 64, -612);
        assertEquals(anchor, knot.blockPosition());
        // Killing every leash knot must also remove the anchor block the knot sat on.
        game.handle("/kill @e[type=minecraft:leash_knot]");
        assertTrue(level.getBlockState(anchor).isAir());
    }

    @Test
    void theRiderOfAFlyingHorseDoesNotSneakOff() {
        // The ridden horse is tacked up, given a pegasus coat and sent into flight with the flight
        // key, and two ticks later it has to be flying.
        LegacySwemHorse horse = ridden();
        game.handle("/swem horse tackup");
        horse.getCoatBehavior().set(BaseCoats.PEGASUS_ARISHANT);
        game.handle("press key.swem.horse.toggle_flight");
        ticks(2);
        assertTrue(horse.isFlying());
        // Sneak is held for three ticks, yet the player must still ride the horse; the finally
        // block releases the key and runs one tick so the held key does not carry into later
        // tests.
        game.handle("hold key.sneak");
        try {
            ticks(3);
            assertSame(horse, player.getVehicle());
        } finally {
            game.handle("release key.sneak");
            ticks(1);
        }
    }

    @Test
    void anEmptyNamedSlotUnderTheMouseShowsItsName() throws Exception {
        saddlebags();
        AbstractContainerScreen<?> screen = assertInstanceOf(AbstractContainerScreen.class, Minecraft.getInstance().screen);
        try {
            // leftPos and topPos are not public, so they are read by reflection to turn the slot's
            // menu position into screen coordinates; the extra 8 pixels aim at the centre of the
            // 16 pixel slot.
            Field left = AbstractContainerScreen.class.getDeclaredField("leftPos"), top = AbstractContainerScreen.class.getDeclaredField("topPos");
            left.setAccessible(true);
            top.setAccessible(true);
            Slot bed = screen.getMenu().slots.get(0);
            // Render draws into a 427 by 240 graphics object, and the test looks for the bed
            // slot's translated name among the text drawn there while the mouse rests on the empty
            // slot.
            GuiGraphics graphics = new GuiGraphics(427, 240);
            screen.render(graphics, left.getInt(screen) + bed.x + 8, top.getInt(screen) + bed.y + 8, 0);
            assertTrue(graphics.getDrawnText().stream().anyMatch(t -> t.text().equals(Component.translatable("slot.bed").getString())));
        } finally {
            // Closing the screen in finally keeps the saddlebag screen from staying open for later
            // tests.
            Minecraft.getInstance().setScreen(null);
        }
    }
}
