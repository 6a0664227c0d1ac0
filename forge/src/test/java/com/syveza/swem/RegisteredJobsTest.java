/*
 * Checks items and blocks the mod registers, mostly through direct calls. These cover using items
 * on horses, placing blocks through useOn with a hit built at a block centre, calling block use on
 * half doors and cauldrons, and running a horse's pee behavior on snow. Attribute values are read
 * one tick after equipment changes. A few tests send text lines instead, for items and weather.
 * One test reads the server config file from the world folder before trying flight. floor lays
 * stone under a spot at y 64 so placed blocks have ground.
 */
package com.syveza.swem;

import static org.junit.jupiter.api.Assertions.*;

import com.syveza.swem.entities.horse.SWEMHorseEntity;
import com.syveza.swem.entities.horse.coats.BaseCoats;
import com.syveza.swem.forge.blocks.RidingHelmetBlock;
import com.syveza.swem.forge.entities.horse.behaviors.impl.PeeBehavior;
import com.syveza.swem.forge.entities.horse.coats.SWEMCoatColor;
import com.syveza.swem.forge.registry.BlockSetup;
import com.syveza.swem.forge.tileentity.RidingHelmetBE;
import com.syveza.swem.network.protocol.SWEMPackets;
import com.syveza.swem.network.protocol.game.flight.ServerBoundSetFlightPacket;
import com.syveza.swem.blocks.BonemealBlockItem;
import com.syveza.swem.blocks.HalfDoorBlock;
import com.syveza.swem.registry.BlockEntitySetup;
import com.syveza.swem.registry.ItemSetup;

import java.nio.file.Files;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LayeredCauldronBlock;
import net.minecraft.world.level.block.SnowLayerBlock;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

/**
 * Items and blocks of the program that had no registry entry, the gear placeholders, the flight
 * setting, yellow snow, the amethyst shield's health and rain.
 */
class RegisteredJobsTest extends TestGame {

    /**
     * Same click as the hats tests: the stack hold returns is used on a hit at the block's centre
     * on the given face.
     */
    private static void click(ItemStack held, BlockPos pos, Direction face) {
        hold(held).useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(pos), face, pos, false)));
    }

    /**
     * Returns the spot above the new stone; clicking the stone's top face places into it.
     */
    private static BlockPos floor(int x, int z) {
        BlockPos pos = new BlockPos(x, 64, z);
        level.setBlockAndUpdate(pos.below(), Blocks.STONE.defaultBlockState());
        return pos;
    }

    @Test
    void aMedicalItemHealsAHorseAndIsSpent() {
        // Ten below full and one use brings the horse to five below, so one medical item heals
        // five; two are held and one is left.
        SWEMHorseEntity horse = horse();
        horse.setHealth(horse.getMaxHealth() - 10);
        // Fetched by registry name rather than a setup field, so the test also shows medical is
        // registered under that name.
        ItemStack medical = hold(new ItemStack(BuiltInRegistries.ITEM.get(new ResourceLocation("swem", "medical")), 2));
        // consumesAction must be true, meaning the item took the interaction rather than passing
        // it on.
        assertTrue(medical.interactLivingEntity(player, horse, InteractionHand.MAIN_HAND).consumesAction());
        assertEquals(horse.getMaxHealth() - 5, horse.getHealth(), 1.0E-4F);
        assertEquals(1, medical.getCount());
    }

    @Test
    void aCoatTransformerGivesAHorseItsColour() {
        SWEMHorseEntity horse = horse();
        // Picks a colour the horse lacks, so a change is visible: white if it is black, black
        // otherwise.
        SWEMCoatColor colour = horse.getCoatColor() == SWEMCoatColor.BLACK ? SWEMCoatColor.WHITE : SWEMCoatColor.BLACK;
        // HORSE_TRANSFORMS is keyed by coat colour.
        ItemStack transformer = hold(new ItemStack(ItemSetup.HORSE_TRANSFORMS.get(colour).get()));
        transformer.interactLivingEntity(player, horse, InteractionHand.MAIN_HAND);
        assertEquals(colour, horse.getCoatColor());
        // The single transformer is used up.
        assertTrue(transformer.isEmpty());
    }

    @Test
    void theOtherItemsAndBlocksAreRegisteredUnderTheirNames() {
        for (String item : new String[] {"shrimp", "mercy_blade", "pendant", "non_wearable", "english_saddle_black", "invisible_glow", "half_door"})
            assertTrue(BuiltInRegistries.ITEM.containsKey(new ResourceLocation("swem", item)), item);
        for (String block : new String[] {"riding_helmet", "tearing_magma", "invisible_glow"})
            assertTrue(BuiltInRegistries.BLOCK.containsKey(new ResourceLocation("swem", block)), block);
        // Compost must be placed through a bone-meal style block item.
        assertInstanceOf(BonemealBlockItem.class, BlockSetup.COMPOST.get().asItem());
    }

    @Test
    void tearingMagmaLeftAloneTurnsIntoLava() {
        BlockPos pos = new BlockPos(-400, 64, -440);
        // Placing a second tearing magma beside the first and then removing it sends a neighbour
        // update. The test expects that update to turn the first block into lava.
        level.setBlockAndUpdate(pos, BlockSetup.TEARING_MAGMA.get().defaultBlockState());
        level.setBlockAndUpdate(pos.east(), BlockSetup.TEARING_MAGMA.get().defaultBlockState());
        level.setBlockAndUpdate(pos.east(), Blocks.AIR.defaultBlockState());
        assertTrue(level.getBlockState(pos).is(Blocks.LAVA));
    }

    @Test
    void aPlacedHalfDoorOpensWhenUsed() {
        BlockPos pos = floor(-400, -400);
        // Placed on the floor's top face, the half door must start closed, and one use must open
        // it.
        click(new ItemStack(BlockSetup.HALF_DOOR.get()), pos.below(), Direction.UP);
        assertFalse(level.getBlockState(pos).getValue(HalfDoorBlock.OPEN));
        level.getBlockState(pos).use(level, player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false));
        assertTrue(level.getBlockState(pos).getValue(HalfDoorBlock.OPEN));
    }

    @Test
    void aRidingHelmetStandsOnTheFloorHoldingItself() {
        BlockPos pos = floor(-400, -410);
        ItemStack helmet = new ItemStack(ItemSetup.RIDING_HELMET.get());
        // The dye stored as color_primary must survive placement and be read back from the helmet
        // held by the block entity.
        helmet.getOrCreateTagElement("display").putInt("color_primary", 0x00FF00);
        click(helmet, pos.below(), Direction.UP);
        assertFalse(level.getBlockState(pos).getValue(RidingHelmetBlock.ON_WALL));
        // orElseThrow fails the test if no riding helmet block entity stands at pos.
        RidingHelmetBE stand = level.getBlockEntity(pos, BlockEntitySetup.RIDING_HELMET.get()).orElseThrow();
        assertEquals(0x00FF00, stand.getHelmet().getOrCreateTagElement("display").getInt("color_primary"));
    }

    @Test
    void aDyedRidingHelmetIsWashedInAWaterCauldron() {
        BlockPos pos = new BlockPos(-400, 64, -420);
        level.setBlockAndUpdate(pos, Blocks.WATER_CAULDRON.defaultBlockState().setValue(LayeredCauldronBlock.LEVEL, 3));
        ItemStack helmet = hold(new ItemStack(ItemSetup.RIDING_HELMET.get()));
        // The colour key here is color_secondary, which the wash must also remove.
        helmet.getOrCreateTagElement("display").putInt("color_secondary", 0xFF0000);
        level.getBlockState(pos).use(level, player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false));
        assertFalse(helmet.getOrCreateTagElement("display").contains("color_secondary"));
    }

    @Test
    void theIronGearIsOfItsKindAndMaterial() {
        // The iron sword must use the iron tier, and the iron helmet must be a helmet-type armour
        // item.
        assertEquals(Tiers.IRON, assertInstanceOf(SwordItem.class, ItemSetup.IRON_SWORD.get()).getTier());
        assertEquals(ArmorItem.Type.HELMET, assertInstanceOf(ArmorItem.class, ItemSetup.IRON_HELMET.get()).getType());
    }

    @Test
    void theServerFileLetsAWingedHorseFlyWithoutArmour() throws Exception {
        // The config sits under serverconfig in the world folder. The text check wants the
        // wingedHorseFly line set to true and a lifesteal entry.
        String file = Files.readString(game.server.getWorldPath(LevelResource.ROOT).resolve("serverconfig/swem-server.toml"));
        assertTrue(file.contains("wingedHorseFly = true") && file.contains("lifesteal"));
        // No armour is put on the horse in this test, so flight after the packet rests on the
        // config setting.
        SWEMHorseEntity horse = ridden();
        horse.getCoatBehavior().set(BaseCoats.PEGASUS_ARISHANT);
        SWEMPackets.sendToServer(new ServerBoundSetFlightPacket(true));
        assertTrue(horse.isFlying());
    }

    @Test
    void peeYellowsASnowLayerKeepingItsLayersAndASnowBlockBelow() {
        SWEMHorseEntity horse = horse();
        // layer gets stone beneath it from floor, while onBlock gets a snow block beneath it.
        BlockPos layer = floor(-400, -430), onBlock = new BlockPos(-400, 64, -432);
        level.setBlockAndUpdate(layer, Blocks.SNOW.defaultBlockState().setValue(SnowLayerBlock.LAYERS, 3));
        level.setBlockAndUpdate(onBlock.below(), Blocks.SNOW_BLOCK.defaultBlockState());
        // Pee is aimed at the layer spot itself and at the spot above the snow block.
        horse.getBehavior(PeeBehavior.class).pee(layer);
        horse.getBehavior(PeeBehavior.class).pee(onBlock);
        // The yellow snow must keep the three layers of the snow it replaced.
        assertEquals(BlockSetup.YELLOW_SNOW.get().defaultBlockState().setValue(SnowLayerBlock.LAYERS, 3), level.getBlockState(layer));
        assertTrue(level.getBlockState(onBlock.below()).is(BlockSetup.YELLOW_SNOW_BLOCK.get()));
    }

    @Test
    void theAmethystShieldsHealthComesOffWhenItIsPutAway() {
        player.setItemSlot(EquipmentSlot.OFFHAND, new ItemStack(ItemSetup.AMETHYST_SHIELD.get()));
        // One tick lets the equipment change reach the attributes; max health goes from the
        // default 20 to 40 with the shield.
        ticks(1);
        assertEquals(40.0, player.getAttributeValue(Attributes.MAX_HEALTH));
        player.setItemSlot(EquipmentSlot.OFFHAND, ItemStack.EMPTY);
        // Emptying the off hand and ticking once must bring max health back to 20.
        ticks(1);
        assertEquals(20.0, player.getAttributeValue(Attributes.MAX_HEALTH));
    }

    @Test
    void rainbowDryFeedHeldInTheRainTurns() {
        game.handle("/give @s swem:dehydrated_rainbow"); // the client's copy holds it too, and turns only where the client sees rain
        // Eighty ticks without rain must leave the feed unchanged.
        ticks(80);
        assertTrue(player.getMainHandItem().is(ItemSetup.DEHYDRATED_RAINBOW.get()), "no rain yet");
        // Rain is set by command, and the weather is cleared at the end so later tests start dry.
        game.handle("/weather rain");
        ticks(80);
        assertTrue(player.getMainHandItem().is(ItemSetup.RAINBOW_DINDIN.get()));
        game.handle("/weather clear");
    }
}
