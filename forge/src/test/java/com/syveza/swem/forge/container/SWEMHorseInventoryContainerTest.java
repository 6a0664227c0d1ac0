/*
 * Opens the horse tack menu with the same packet a rider sends, then works the saddlebag slot
 * directly. The first test checks that taking the bag off empties the horse's saddlebag inventory
 * and clears its bag flag, and that setting the same stack back restores both the contents and the
 * flag. The second test checks that an empty bag keeps other item data, here its repair cost, when
 * it is taken off. Each test fits a saddle before the bag and closes the menu at the end.
 */
package com.syveza.swem.forge.container;

import static org.junit.jupiter.api.Assertions.*;

import com.syveza.swem.TestGame;
import com.syveza.swem.entities.horse.SWEMHorseEntity;
import com.syveza.swem.forge.community.TackType;
import com.syveza.swem.network.protocol.SWEMPackets;
import com.syveza.swem.network.protocol.game.ServerBoundOpenContainerPacket;
import com.syveza.swem.registry.ItemSetup;

import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

class SWEMHorseInventoryContainerTest extends TestGame {

    @Test
    void theRiderOpensTheTackInventoryAndTheSaddlebagKeepsItsContentsWhenTakenOff() {
        SWEMHorseEntity horse = ridden();
        horse.insertAndSyncItem(TackType.SADDLE.getSlot(), new ItemStack(ItemSetup.WESTERN_SADDLES.get(0).get()));
        horse.insertAndSyncItem(TackType.SADDLE_BAG.getSlot(), new ItemStack(ItemSetup.SADDLE_BAGS.get(0).get()));
        horse.getSaddlebagInventory().setItem(3, new ItemStack(Items.APPLE, 5));
        SWEMPackets.sendToServer(new ServerBoundOpenContainerPacket(ServerBoundOpenContainerPacket.ContainerType.HORSE_INVENTORY));
        SWEMHorseInventoryContainer menu = assertInstanceOf(SWEMHorseInventoryContainer.class, player.containerMenu);
        // Index 7 is taken to be this menu's saddlebag slot, and every assertion below depends on
        // that slot order.
        Slot bagSlot = menu.slots.get(7);
        assertFalse(bagSlot.mayPlace(new ItemStack(Items.APPLE)));
        ItemStack bag = bagSlot.remove(1);
        // onTake is called after remove, as when a player picks the stack up, and the horse is
        // checked only after that call.
        bagSlot.onTake(player, bag);
        assertTrue(horse.getSaddlebagInventory().isEmpty());
        assertFalse(horse.hasSaddleBag());
        // Putting the same stack back must return the five apples to slot 3 of the bag inventory.
        bagSlot.set(bag);
        assertEquals(5, horse.getSaddlebagInventory().getItem(3).getCount());
        assertTrue(horse.hasSaddleBag());
        player.closeContainer();
    }

    @Test
    void anEmptySaddlebagTakenOffKeepsItsOtherData() {
        SWEMHorseEntity horse = ridden();
        horse.insertAndSyncItem(TackType.SADDLE.getSlot(), new ItemStack(ItemSetup.WESTERN_SADDLES.get(0).get()));
        ItemStack worked = new ItemStack(ItemSetup.SADDLE_BAGS.get(0).get());
        // A nonzero repair cost marks this stack, so the test can see that removal keeps the cost
        // even though the bag holds nothing.
        worked.setRepairCost(3);
        horse.insertAndSyncItem(TackType.SADDLE_BAG.getSlot(), worked);
        SWEMPackets.sendToServer(new ServerBoundOpenContainerPacket(ServerBoundOpenContainerPacket.ContainerType.HORSE_INVENTORY));
        SWEMHorseInventoryContainer menu = assertInstanceOf(SWEMHorseInventoryContainer.class, player.containerMenu);
        Slot bagSlot = menu.slots.get(7);
        ItemStack bag = bagSlot.remove(1);
        bagSlot.onTake(player, bag);
        assertEquals(3, bag.getBaseRepairCost());
        player.closeContainer();
    }
}
