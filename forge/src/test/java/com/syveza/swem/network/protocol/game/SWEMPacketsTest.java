/*
 * Sends the mod's packets through SWEMPackets, as a client or the server would, and checks their
 * effects on the horse, the server player and the client player. Most cases start from ridden().
 * Some also check that a packet naming a horse the player is not steering changes nothing. Toggled
 * flags are read from persistent data keys on the player or the horse.
 */
package com.syveza.swem.network.protocol.game;

import static org.junit.jupiter.api.Assertions.*;

import com.syveza.swem.TestGame;
import com.syveza.swem.entities.horse.SWEMHorseEntity;
import com.syveza.swem.entities.horse.SWEMHorseEntityBase.Gait;
import com.syveza.swem.entities.horse.behaviors.impl.FlightBehavior;
import com.syveza.swem.entities.horse.coats.BaseCoats;
import com.syveza.swem.entities.horse.progression.HorseSkill;
import com.syveza.swem.forge.community.TackType;
import com.syveza.swem.network.protocol.SWEMPackets;
import com.syveza.swem.network.protocol.game.flight.ServerBoundHitWallPacket;
import com.syveza.swem.network.protocol.game.flight.ServerBoundSetFlightPacket;
import com.syveza.swem.registry.ItemSetup;


import net.minecraft.client.Minecraft;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.PacketDistributor;
import org.junit.jupiter.api.Test;

class SWEMPacketsTest extends TestGame {

    @Test
    void theRiderLevelsAndPacesOnlyTheHorseRiddenAndHandsOutPermission() {
        SWEMHorseEntity other = horse();
        SWEMHorseEntity horse = ridden();
        // 5000 jump xp takes the ridden horse to jump level 2.
        SWEMPackets.sendToServer(new ServerboundHorseXPPacket(horse.getUUID(), 5000, HorseSkill.JUMP));
        assertEquals(2, horse.progressionManager.getJumpLeveling().getLevel());
        // The same amount sent for a horse the player is not riding leaves it at level 0.
        SWEMPackets.sendToServer(new ServerboundHorseXPPacket(other.getUUID(), 5000, HorseSkill.JUMP));
        assertEquals(0, other.progressionManager.getJumpLeveling().getLevel());
        // INCREMENT steps the gait up one, from walk to trot, and RESET returns it to walk.
        SWEMPackets.sendToServer(new ServerboundHorseSpeedPacket(horse.getUUID(), ServerboundHorseSpeedPacket.Action.INCREMENT));
        assertEquals(Gait.TROT, horse.getGait());
        SWEMPackets.sendToServer(new ServerboundHorseSpeedPacket(horse.getUUID(), ServerboundHorseSpeedPacket.Action.RESET));
        assertEquals(Gait.WALK, horse.getGait());
        // Unlike the xp packet, the permission packet acts on the horse that is not ridden, and
        // afterwards its riding permission is 1.
        SWEMPackets.sendToServer(new ServerboundHorsePermissionPacket(other.getUUID(), ServerboundHorsePermissionPacket.Action.CYCLE_PERMISSION));
        assertEquals(1, other.getEntityData().get(SWEMHorseEntity.RIDING_PERMISSION));
    }

    @Test
    void aNegativeXpAmountLeavesTheSkillAsItWas() {
        SWEMHorseEntity horse = ridden();
        // -100 would push the xp below its starting 0.0, but the xp is expected to stay unchanged.
        SWEMPackets.sendToServer(new ServerboundHorseXPPacket(horse.getUUID(), -100, HorseSkill.JUMP));
        assertEquals(0.0f, horse.progressionManager.getJumpLeveling().getXp());
    }

    @Test
    void goldRidingBootsToggleTheIceEffectOnFoot() {
        // The toggle flips the flag only while the gold boots are worn.
        player.setItemSlot(EquipmentSlot.FEET, new ItemStack(ItemSetup.GOLD_RIDING_BOOTS.get()));
        SWEMPackets.sendToServer(new ServerboundIceTogglePacket());
        assertTrue(player.getPersistentData().getBoolean("swem:blockIceEffect"));
        SWEMPackets.sendToServer(new ServerboundIceTogglePacket());
        // Turning the flag off removes the key rather than storing false, so contains is the check
        // here.
        assertFalse(player.getPersistentData().contains("swem:blockIceEffect"));
        player.setItemSlot(EquipmentSlot.FEET, ItemStack.EMPTY);
        // With bare feet the toggle leaves the key absent.
        SWEMPackets.sendToServer(new ServerboundIceTogglePacket());
        assertFalse(player.getPersistentData().contains("swem:blockIceEffect"));
    }

    @Test
    void tankControlsAreToggledOnTheServerAndSetOnTheClient() {
        SWEMPackets.sendToServer(new ServerBoundToggleTankControlsPacket());
        assertTrue(player.getPersistentData().getBoolean("swem:tank_controls"));
        SWEMPackets.sendToServer(new ServerBoundToggleTankControlsPacket());
        assertFalse(player.getPersistentData().getBoolean("swem:tank_controls"));
        // The client-bound packet sets the flag on the client's player, so the flag is read from
        // that player and not from the server one.
        SWEMPackets.sendToPlayers(PacketDistributor.PLAYER.with(() -> player), new ClientBoundSetTankControlsPacket());
        assertTrue(Minecraft.getInstance().player.getPersistentData().getBoolean("swem:tank_controls"));
    }

    @Test
    void onlyAWingedHorseInArmorTakesOffAndAWallHitGroundsIt() {
        SWEMHorseEntity horse = ridden();
        // With the starting coat and no armor, the flight request is ignored.
        SWEMPackets.sendToServer(new ServerBoundSetFlightPacket(true));
        assertFalse(horse.isFlying());
        horse.getCoatBehavior().set(BaseCoats.PEGASUS_ARISHANT);
        // A winged coat together with amethyst armor is the pairing that lets the same request
        // succeed.
        horse.insertAndSyncItem(TackType.HORSE_ARMOR.getSlot(), new ItemStack(ItemSetup.AMETHYST_HORSE_ARMOR.get()));
        SWEMPackets.sendToServer(new ServerBoundSetFlightPacket(true));
        assertTrue(horse.isFlying());
        // 25 ticks of flight pass before the wall hit is sent.
        ticks(25);
        SWEMPackets.sendToServer(new ServerBoundHitWallPacket());
        // A wall hit ends flight through the flight behaviour and slows the horse.
        assertFalse(horse.getBehavior(FlightBehavior.class).isFlying());
        assertTrue(horse.hasEffect(MobEffects.MOVEMENT_SLOWDOWN));
    }

    @Test
    void riderPacketsLockTheCameraAndMarkRidingBackwards() {
        SWEMHorseEntity horse = ridden();
        SWEMPackets.sendToServer(new CCameraLockPacket(horse.getUUID(), true));
        assertTrue(horse.getPersistentData().getBoolean("swem:camera_lock"));
        SWEMPackets.sendToServer(new CSyncMovementIdentifiersPacket(horse.getUUID(), true));
        assertTrue(horse.isWalkingBackwards);
        // After dismounting, the player no longer steers, so the false flag is ignored and the
        // horse stays marked as walking backwards.
        player.stopRiding();
        SWEMPackets.sendToServer(new CSyncMovementIdentifiersPacket(horse.getUUID(), false));
        assertTrue(horse.isWalkingBackwards, "only its passenger steers it");
    }

    @Test
    void theRiderTakesAFriendlyMobAlongAndPutsItOffAgain() {
        SWEMHorseEntity horse = ridden();
        Horse other = EntityType.HORSE.create(level);
        other.setPos(horse.getX() + 1, horse.getY(), horse.getZ());
        level.addFreshEntity(other);
        // Sending a nearby mob's id puts it on the ridden horse. Sending the horse's own id then
        // takes the mob off and leaves the player mounted.
        SWEMPackets.sendToServer(new CMountEntityPacket(other.getId()));
        assertSame(horse, other.getVehicle());
        SWEMPackets.sendToServer(new CMountEntityPacket(horse.getId()));
        assertNull(other.getVehicle());
        assertSame(horse, player.getVehicle());
    }
}
