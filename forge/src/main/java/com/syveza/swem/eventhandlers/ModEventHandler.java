/*
 * Wires the mod's content into Forge at startup from listeners on the MOD bus. Common setup adds
 * five brewing recipes, registers capabilities through CapabilityHandler, runs the optional
 * placeableitems integration, queues dispense behaviors and initialises packets. A second common
 * setup listener queues a cauldron interaction for the cowboy hat. Other listeners supply
 * attribute sets for the horse and wormie entity types, replace the horse spawn rule with one
 * gated by ServerConfig.horseSpawn, and register the IKeyHolder capability type.
 */
package com.syveza.swem.eventhandlers;

import com.syveza.swem.capability.CapabilityHandler;
import com.syveza.swem.config.HorseSpawnType;
import com.syveza.swem.config.ServerConfig;
import com.syveza.swem.entities.WormieBoiEntity;
import com.syveza.swem.entities.horse.SWEMHorseEntityBase;
import com.syveza.swem.integration.placeableitems.PlaceableItemsInit;
import com.syveza.swem.items.potions.PotionItemBrewingRecipe;
import com.syveza.swem.keys.IKeyHolder;
import com.syveza.swem.network.protocol.SWEMPackets;
import com.syveza.swem.registry.DispenseBehaviorSetup;
import com.syveza.swem.registry.EntitySetup;
import com.syveza.swem.registry.ItemSetup;
import com.syveza.swem.util.SWEMUtil;

import net.minecraft.core.cauldron.CauldronInteraction;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.PotionItem;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.common.Tags;
import net.minecraftforge.common.brewing.BrewingRecipe;
import net.minecraftforge.common.brewing.BrewingRecipeRegistry;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.common.crafting.StrictNBTIngredient;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

@Mod.EventBusSubscriber(modid = "swem", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModEventHandler {

    @SubscribeEvent
    public static void setup(final FMLCommonSetupEvent event) {
        // StrictNBTIngredient matches the input's NBT exactly, so only the Items.f_42589_ stack
        // tagged with Potions.f_43600_ is accepted, not other potions of that item. The same base
        // is used with blue dye here and pink dye below, so the dye alone picks male or female
        // output.
        BrewingRecipeRegistry.addRecipe(new BrewingRecipe(
                StrictNBTIngredient.of(PotionUtils.m_43549_(new ItemStack(Items.f_42589_), Potions.f_43600_)),
                Ingredient.m_204132_(Tags.Items.DYES_BLUE),
                new ItemStack(ItemSetup.MALE_POTION.get())
        ));

        BrewingRecipeRegistry.addRecipe(new BrewingRecipe(
                StrictNBTIngredient.of(PotionUtils.m_43549_(new ItemStack(Items.f_42589_), Potions.f_43600_)),
                Ingredient.m_204132_(Tags.Items.DYES_PINK),
                new ItemStack(ItemSetup.FEMALE_POTION.get())
        ));

        // Uses a different base potion, Potions.f_43602_, with the glistening melon to make fly
        // spray.
        BrewingRecipeRegistry.addRecipe(new BrewingRecipe(
                StrictNBTIngredient.of(PotionUtils.m_43549_(new ItemStack(Items.f_42589_), Potions.f_43602_)),
                Ingredient.m_43929_(ItemSetup.GLISTENING_MELON.get()),
                new ItemStack(ItemSetup.SPRAY_FLY.get())
        ));

        // The cast needs RAINBOW_CHIC to be registered as a PotionItem, otherwise setup fails with
        // a ClassCastException.
        BrewingRecipeRegistry.addRecipe(new PotionItemBrewingRecipe(
                Potions.f_43599_,
                ItemSetup.RAINBOW_EGG.get(),
                (PotionItem) ItemSetup.RAINBOW_CHIC.get()
        ));

        // Same strict-NBT pattern, with Potions.f_43623_ as base and Items.f_42677_ as the
        // reagent, producing the health booster.
        BrewingRecipeRegistry.addRecipe(new BrewingRecipe(
                StrictNBTIngredient.of(PotionUtils.m_43549_(new ItemStack(Items.f_42589_), Potions.f_43623_)),
                Ingredient.m_43929_(Items.f_42677_),
                new ItemStack(ItemSetup.BOOSTER_HEALTH.get())
        ));

        CapabilityHandler.register();

        // The integration hook runs only when the placeableitems mod is present.
        if (ModList.get().isLoaded("placeableitems")) {
            PlaceableItemsInit.initMap();
        }

        // Common setup runs in parallel across mods, so dispense behavior registration is deferred
        // with enqueueWork to run on the main thread.
        event.enqueueWork(DispenseBehaviorSetup::init);

        SWEMPackets.init();
    }

    @SubscribeEvent
    public static void onEntityAttributeCreation(EntityAttributeCreationEvent event) {
        // Each factory returns a builder that is finished with m_22265_ before being handed to the
        // event; both entity types need an entry here before they can exist.
        event.put(EntitySetup.SWEM_HORSE_ENTITY.get(), SWEMHorseEntityBase.createBaseSWEMHorseAttributes().m_22265_());
        event.put(EntitySetup.WORMIE_BOI_ENTITY.get(), WormieBoiEntity.setCustomAttributes().m_22265_());
    }

    @SubscribeEvent
    public static void spawnSwemHorses(SpawnPlacementRegisterEvent event) {
        // REPLACE discards any placement predicate already registered for this type in favor of
        // the lambda below.
        event.register(EntitySetup.SWEM_HORSE_ENTITY.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                (entityType, serverLevelAccessor, mobSpawnType, blockPos, randomSource) -> {
                    // ServerConfig.horseSpawn is read on every check, so a config change applies
                    // to later spawn checks; VANILLA_ONLY blocks every SWEM horse spawn.
                    if (ServerConfig.horseSpawn == HorseSpawnType.VANILLA_ONLY) {
                        return false;
                    }
                    // Any other setting defers to the standard animal rule in Animal.m_218104_.
                    return Animal.m_218104_(entityType, serverLevelAccessor, mobSpawnType, blockPos, randomSource);
                },
                SpawnPlacementRegisterEvent.Operation.REPLACE);
    }

    @SubscribeEvent
    public static void registerCapabilities(RegisterCapabilitiesEvent event) {
        // Registering the interface type lets IKeyHolder capabilities be attached and looked up.
        event.register(IKeyHolder.class);
    }

    @SubscribeEvent
    public static void addCauldronInteractions(FMLCommonSetupEvent event) {
        event.enqueueWork(() -> {
            // f_175607_ is a shared static map, so the put is queued with enqueueWork instead of
            // running during parallel setup.
            CauldronInteraction.f_175607_.put(ItemSetup.COWBOY_HAT.get(), SWEMUtil.DUAL_DYED_ITEM);
        });
    }
}
