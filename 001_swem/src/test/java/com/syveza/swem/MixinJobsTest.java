package com.syveza.swem;

import static org.junit.jupiter.api.Assertions.*;

import com.syveza.swem.community.CommunityManager;
import com.syveza.swem.community.event.CommunityClientModEvents;
import com.syveza.swem.container.INamedSlot;
import com.syveza.swem.container.SaddlebagAndBedrollContainer;
import com.syveza.swem.entities.horse.SWEMHorseEntity;
import com.syveza.swem.forge.community.CommunityPack;
import com.syveza.swem.forge.community.TackType;
import com.syveza.swem.forge.registry.BlockSetup;
import com.syveza.swem.network.protocol.SWEMPackets;
import com.syveza.swem.network.protocol.game.ServerBoundOpenContainerPacket;
import com.syveza.swem.registry.ItemSetup;

import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.decoration.LeashFenceKnotEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs that rest on the mod's mixins, which the launcher applies to the game. */
class MixinJobsTest extends TestGame {

    @Test
    void clickingAStoneFaceWithALedHorseTiesItToALeadAnchor() {
        BlockPos stone = player.blockPosition().east(3);
        level.setBlockAndUpdate(stone, Blocks.STONE.defaultBlockState());
        SWEMHorseEntity horse = horse();
        horse.setLeashedTo(player, true);
        player.gameMode.useItemOn(player, level, ItemStack.EMPTY, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(stone), Direction.NORTH, stone, false));
        ticks(40);
        assertTrue(level.getBlockState(stone.north()).is(BlockSetup.LEAD_ANCHOR.get()));
        LeashFenceKnotEntity knot = assertInstanceOf(LeashFenceKnotEntity.class, horse.getLeashHolder());
        assertEquals(stone.north(), knot.blockPosition());
    }

    @Test
    void amethystGearHasNoRepairCost() {
        ItemStack sword = new ItemStack(ItemSetup.AMETHYST_SWORD.get());
        sword.getOrCreateTag().putInt("RepairCost", 7);
        assertEquals(0, sword.getBaseRepairCost());
    }

    @Test
    @SuppressWarnings("unchecked")
    void aCommunityPacksCoatTextureIsRegistered(@TempDir Path dir) throws Exception {
        Files.createDirectories(dir.resolve("mixins/jsons/coats"));
        Files.writeString(dir.resolve("mixins/jsons/coats/storm.json"), """
                {"texture": "storm.png", "lapis_cyclable": true, "obtainable_by_breeding": false, "base_colors": ["gray"]}""");
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_ARGB), "png", Files.createDirectories(dir.resolve("mixins/textures/coats")).resolve("storm.png").toFile());
        Field loaded = CommunityManager.class.getDeclaredField("communityPacks");
        loaded.setAccessible(true);
        Set<CommunityPack> packs = (Set<CommunityPack>) loaded.get(ModRef.COMMUNITY_MANAGER);
        CommunityPack pack = CommunityPack.load(dir.resolve("mixins"), "mixins");
        packs.add(pack);
        try {
            CommunityClientModEvents.clientSetup(null);
        } finally {
            packs.remove(pack);
        }
        assertNotNull(Minecraft.getInstance().getTextureManager().getTexture(new ResourceLocation("mixins", "storm.png")));
    }

    @Test
    void theSaddlebagMenuNamesItsSlots() {
        SWEMHorseEntity horse = ridden();
        horse.insertAndSyncItem(TackType.SADDLE_BAG.getSlot(), new ItemStack(ItemSetup.SADDLE_BAGS.get(0).get()));
        SWEMPackets.sendToServer(new ServerBoundOpenContainerPacket(ServerBoundOpenContainerPacket.ContainerType.SADDLEBAG));
        SaddlebagAndBedrollContainer menu = assertInstanceOf(SaddlebagAndBedrollContainer.class, player.containerMenu);
        INamedSlot bed = assertInstanceOf(INamedSlot.class, menu.slots.get(0));
        assertEquals("slot.bed", ((TranslatableContents) bed.getName().orElseThrow().getContents()).getKey());
        assertEquals("slot.pasture_blanket", ((TranslatableContents) ((INamedSlot) menu.slots.get(9)).getName().orElseThrow().getContents()).getKey());
    }
}
