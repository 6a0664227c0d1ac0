/*
 * Registers the client-side pieces of the pet rock feature: the renderer for the pet rock mob, and
 * an item property named "personality" on the five pet rock block items. The property reads the
 * stack's personality data component and returns its id as a float, or -1 when the stack has no
 * such component, so item model overrides can pick a model for each personality. The item
 * properties are registered inside enqueueWork during client setup, not directly in the event
 * handler.
 */
package com.syveza.swem.features.petrock.client;

import com.syveza.swem.ModRef;
import com.syveza.swem.features.petrock.PetRockFeature;
import com.syveza.swem.features.petrock.content.PoseType;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.item.ClampedItemPropertyFunction;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

@EventBusSubscriber(Dist.CLIENT)
public class ClientEvents {

    /**
     * One shared instance serves all five items. It overrides call as well as unclampedCall, so
     * the raw value skips ClampedItemPropertyFunction's default clamp to 0..1. Without that, -1
     * and every id above 1 would be squeezed into that range.
     */
    private static final ClampedItemPropertyFunction PERSONALITY = new ClampedItemPropertyFunction() {
        @Override
        public float unclampedCall(ItemStack stack, ClientLevel level, LivingEntity entity, int seed) {
            return getPersonality(stack, level, entity, seed);
        }

        @Override
        public float call(ItemStack stack, ClientLevel level, LivingEntity entity, int seed) {
            return unclampedCall(stack, level, entity, seed);
        }
    };

    @SubscribeEvent
    private static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Each spawned pet rock entity is drawn by a new PetRockHorseRenderer built from the
        // renderer context.
        event.registerEntityRenderer(PetRockFeature.Setup.Entities.PET_ROCK.get(), PetRockHorseRenderer::new);
    }

    @SubscribeEvent
    private static void registerItemOverrides(FMLClientSetupEvent event) {
        // All five items use the same property name and function, so model overrides written for
        // one item work the same way on the others.
        event.enqueueWork(() -> {
            ItemProperties.register(PetRockFeature.Setup.Blocks.PET_ROCK_STONE.asItem(),
                    ModRef.res("personality"), PERSONALITY);
            ItemProperties.register(PetRockFeature.Setup.Blocks.PET_ROCK_ANDESITE.asItem(),
                    ModRef.res("personality"), PERSONALITY);
            ItemProperties.register(PetRockFeature.Setup.Blocks.PET_ROCK_DIORITE.asItem(),
                    ModRef.res("personality"), PERSONALITY);
            ItemProperties.register(PetRockFeature.Setup.Blocks.PET_ROCK_GRANITE.asItem(),
                    ModRef.res("personality"), PERSONALITY);
            ItemProperties.register(PetRockFeature.Setup.Blocks.PET_ROCK_DEEPSLATE.asItem(),
                    ModRef.res("personality"), PERSONALITY);
        });
    }

    /**
     * A stack whose personality component has id 3 yields 3.0. A stack with no component yields
     * -1.0, which sits below every override threshold of 0 or more.
     */
    private static float getPersonality(ItemStack stack, ClientLevel pLevel, LivingEntity pEntity, int pSeed) {
        return stack.has(PetRockFeature.Setup.DataComponents.PERSONALITY)
                ? stack.get(PetRockFeature.Setup.DataComponents.PERSONALITY).getId()
                : -1.0f;
    }
}
