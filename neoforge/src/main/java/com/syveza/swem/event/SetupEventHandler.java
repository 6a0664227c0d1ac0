/*
 * Wires the mod into NeoForge's startup events: brewing recipes, dispenser behaviors, entity
 * attributes, the spawn rule for the legacy horse, capabilities and cauldron washing. Each method
 * is a static event handler that reads entries already registered in ItemSetup and EntitySetup, so
 * it relies on those registries being filled by the time its event fires. Two handlers listen to
 * FMLCommonSetupEvent, and one of them defers its work with enqueueWork.
 */
package com.syveza.swem.event;

import com.syveza.swem.config.HorseSpawnType;
import com.syveza.swem.config.RecipeControlConfig;
import com.syveza.swem.config.ServerConfig;
import com.syveza.swem.entity.PoopEntity;
import com.syveza.swem.entity.WormieBoiEntity;
import com.syveza.swem.entity.horse.AbstractSwemHorse;
import com.syveza.swem.item.potions.PotionItemBrewingRecipe;
import com.syveza.swem.setup.AttachmentSetup;
import com.syveza.swem.setup.BrewingRecipesSetup;
import com.syveza.swem.setup.CapabilitySetup;
import com.syveza.swem.setup.DispenseBehaviorSetup;
import com.syveza.swem.setup.EntitySetup;
import com.syveza.swem.setup.ItemSetup;
import com.syveza.swem.util.SwemUtil;

import net.minecraft.core.cauldron.CauldronInteraction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionBrewing;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.common.crafting.DataComponentIngredient;
import net.neoforged.neoforge.event.brewing.RegisterBrewingRecipesEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import net.neoforged.neoforge.items.ComponentItemHandler;
import net.neoforged.neoforge.items.wrapper.InvWrapper;
import net.neoforged.neoforge.registries.DeferredItem;

@EventBusSubscriber
public class SetupEventHandler {

    @SubscribeEvent
    private static void registerBrewingRecipes(RegisterBrewingRecipesEvent event) {
        // Every recipe in this method goes into this one builder, so the order of the calls below
        // is the order recipes are added.
        PotionBrewing.Builder brewing = event.getBuilder();

        // Setup Cantazarite Potion and dye.
        Ingredient water = DataComponentIngredient.of(false, PotionContents.createItemStack(Items.POTION, Potions.WATER));

        // init runs on every firing of this event, ahead of the forEach further down that feeds
        // BrewingRecipesSetup's recipes into the builder.
        BrewingRecipesSetup.init();
        // Registers the Cantazarite potion item as a container, so the brewing stand accepts it in
        // its bottle slots.
        brewing.addContainer(ItemSetup.CANTAZARITE_POTION.get());
        brewing.addRecipe(water, Ingredient.of(ItemSetup.CANTAZARITE_DYE.get()), new ItemStack(ItemSetup.CANTAZARITE_POTION.get()));

        // Only the exact value 1 enables the booster recipe; any other value, such as 0 or 2,
        // skips it.
        if (RecipeControlConfig.OBTAIN_BOOSTERS.get() == 1) {
            brewing.addRecipe(DataComponentIngredient.of(false, PotionContents.createItemStack(Items.POTION, Potions.HEALING)), Ingredient.of(Items.GOLDEN_CARROT), new ItemStack(ItemSetup.BOOSTER_HEALTH.get()));
        }
        BrewingRecipesSetup.forEach(brewing::addRecipe);
        // Added as a whole recipe object rather than as an input, ingredient and output triple
        // like the recipes above.
        brewing.addRecipe(new PotionItemBrewingRecipe(Potions.WATER, ItemSetup.RAINBOW_EGG.get(), ItemSetup.RAINBOW_CHIC.get()));
    }

    @SubscribeEvent
    public static void setup(FMLCommonSetupEvent event) {
        // enqueueWork runs DispenseBehaviorSetup.init on the main thread once parallel mod setup
        // is done, instead of on the thread handling this event.
        event.enqueueWork(DispenseBehaviorSetup::init);
    }

    @SubscribeEvent
    public static void onEntityAttributeCreation(EntityAttributeCreationEvent event) {
        // Each entity type gets its attribute set built here once, from its class's attribute
        // builder.
        event.put(EntitySetup.LEGACY_HORSE.get(), AbstractSwemHorse.createBaseSwemHorseAttributes().build());
        event.put(EntitySetup.WORMIE_BOI_ENTITY.get(), WormieBoiEntity.setCustomAttributes().build());
        event.put(EntitySetup.HORSE_POOP_ENTITY.get(), PoopEntity.createPoopyAttributes().build());
    }


    @SubscribeEvent
    public static void spawnSwemHorses(RegisterSpawnPlacementsEvent event) {
        // REPLACE discards any spawn predicate already registered for this type. The config is
        // read inside the lambda at every spawn check, so a change to horseSpawn applies without
        // registering again: VANILLA_ONLY always blocks the spawn, and any other value falls
        // through to the vanilla animal spawn rules.
        event.register(EntitySetup.LEGACY_HORSE.get(), SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (entityType, serverLevel, spawnReason, blockPos, random) -> {
            if (ServerConfig.horseSpawn == HorseSpawnType.VANILLA_ONLY) return false;
            return Animal.checkAnimalSpawnRules(entityType, serverLevel, spawnReason, blockPos, random);
        }, RegisterSpawnPlacementsEvent.Operation.REPLACE);
    }

    @SubscribeEvent
    public static void registerCapabilities(RegisterCapabilitiesEvent event) {
        // The player's key holder capability hands back the player's KEY_HOLDER attachment data.
        event.registerEntity(CapabilitySetup.KEY_HOLDER, EntityType.PLAYER, ((player, context) -> player.getData(AttachmentSetup.KEY_HOLDER)));
        // Exposes the horse's container inventory to item-handler users through InvWrapper.
        event.registerEntity(Capabilities.ItemHandler.ENTITY, EntitySetup.LEGACY_HORSE.get(), (horse, context) -> new InvWrapper(horse.getInventory()));
        // Every item in SADDLE_BAGS gets a 31-slot handler whose contents live in the stack's
        // CONTAINER data component.
        event.registerItem(Capabilities.ItemHandler.ITEM, (stack, context) -> new ComponentItemHandler(stack, DataComponents.CONTAINER, 31), ItemSetup.SADDLE_BAGS.stream().map(DeferredItem::asItem).toArray(Item[]::new));
    }

    @SubscribeEvent
    public static void addCauldronInteractions(FMLCommonSetupEvent event) {
        // put replaces any existing water-cauldron interaction for these items, so using either
        // hat on a water cauldron runs WASH_DUAL_DYED_ITEM.
        CauldronInteraction.WATER.map().put(ItemSetup.RIDING_HELMET.get(), SwemUtil.WASH_DUAL_DYED_ITEM);
        CauldronInteraction.WATER.map().put(ItemSetup.COWBOY_HAT.get(), SwemUtil.WASH_DUAL_DYED_ITEM);
    }

}
