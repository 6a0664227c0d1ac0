/*
 * Checks, inside a running game, the client-side registrations. It confirms that four mod entity
 * types have renderers, drives the jump menu's screen buttons, and reads the pet rock item's
 * "personality" model property before and after a personality is set. It relies on the player set
 * up by SwemGameTest. The jump screen test opens its screen through Minecraft and closes it again
 * at the end.
 */
package com.syveza.swem.client;

import static org.junit.jupiter.api.Assertions.*;

import com.syveza.swem.ModRef;
import com.syveza.swem.SwemGameTest;
import com.syveza.swem.client.gui.screens.JumpScreen;
import com.syveza.swem.features.petrock.PetRockFeature;
import com.syveza.swem.features.petrock.content.PoseType;
import com.syveza.swem.menu.JumpContainer;
import com.syveza.swem.setup.EntitySetup;
import com.syveza.swem.setup.MenuSetup;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.item.ClampedItemPropertyFunction;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.loading.Launcher;
import org.junit.jupiter.api.Test;

class ClientRegistrationsTest extends SwemGameTest {

    @Test
    void theHorseAndTheOtherEntitiesHaveRenderers() {
        // Horse, poop, wormie boi and egg jump entity types are each looked up in the renderer map
        // filled at launch.
        for (EntityType<?> type : new EntityType<?>[] {EntitySetup.LEGACY_HORSE.get(), EntitySetup.HORSE_POOP_ENTITY.get(),
                EntitySetup.WORMIE_BOI_ENTITY.get(), EntitySetup.EGG_JUMP.get()}) {
            // The type's string is the failure message, so a missing renderer names its entity.
            assertNotNull(Launcher.ENTITY_RENDERERS.get(type), type.toString());
        }
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    void theJumpScreensButtonsChangeTheLayerCountWithinOneToFive() {
        // The screen factory is fetched raw from the menu-type map, so the created screen must be
        // cast to JumpScreen below.
        MenuScreens.ScreenConstructor factory = MenuScreens.SCREENS.get(MenuSetup.JUMP_CONTAINER.get());
        // The menu starts at four layers, so a single add press reaches the five-layer top.
        JumpScreen screen = (JumpScreen) factory.create(new JumpContainer(1, 4), player.getInventory(), Component.literal("Jump"));
        // The screen is set as current so that Minecraft initialises it and its buttons exist
        // before they are pressed.
        Minecraft.getInstance().setScreen(screen);
        screen.addLayerButton.onPress();
        assertEquals(5, screen.getMenu().layerAmount);
        assertEquals(5, screen.layerAmount);
        // At five the add button is switched off, which enforces the upper bound.
        assertFalse(screen.addLayerButton.active, "five layers at most");
        screen.deleteLayerButton.onPress();
        assertEquals(4, screen.getMenu().layerAmount);
        // The screen is cleared so that later tests do not start with it open.
        Minecraft.getInstance().setScreen(null);
    }

    @Test
    void aPetRocksItemModelReadsItsPersonalityId() {
        ItemStack rock = new ItemStack(PetRockFeature.Setup.Blocks.PET_ROCK_STONE.get());
        ClampedItemPropertyFunction personality = ItemProperties.getProperty(rock.getItem(), ModRef.res("personality"));
        // A rock with no personality component reads -1.
        assertEquals(-1.0f, personality.call(rock, null, null, 0));
        rock.set(PetRockFeature.Setup.DataComponents.PERSONALITY, PoseType.REARING);
        // With REARING set, the property reads 3.0, so the model selection follows the stored
        // pose.
        assertEquals(3.0f, personality.call(rock, null, null, 0));
    }
}
