/*
 * Sets up the horse mod on the mod event bus. Common setup adds brewing recipes (one gated by a
 * config value), registers capabilities and packets, and queues edits to vanilla composter, shovel
 * and cauldron maps on the main thread. Other handlers supply entity attributes, the horse spawn
 * placement rule and the key-holder capability type. All handlers are static and found through the
 * subscriber annotation, so nothing here calls them directly. Two handlers listen to the same
 * common setup event and each enqueues its own work, with no order set between them in this code.
 */
package com.syveza.swem.forge.eventhandlers;

import com.syveza.swem.config.HorseSpawnType;
import com.syveza.swem.forge.capability.CapabilityHandler;
import com.syveza.swem.forge.config.RecipeControlConfig;
import com.syveza.swem.forge.config.ServerConfig;
import com.syveza.swem.forge.entities.PoopEntity;
import com.syveza.swem.forge.entities.WormieBoiEntity;
import com.syveza.swem.entities.horse.SWEMHorseEntityBase;
import com.syveza.swem.integration.placeableitems.PlaceableItemsInit;
import com.syveza.swem.forge.items.potions.PotionItemBrewingRecipe;
import com.syveza.swem.keys.IKeyHolder;
import com.syveza.swem.network.protocol.SWEMPackets;
import com.syveza.swem.forge.registry.BlockSetup;
import com.syveza.swem.registry.DispenseBehaviorSetup;
import com.syveza.swem.forge.registry.EntitySetup;
import com.syveza.swem.registry.ItemSetup;
import com.syveza.swem.forge.util.SWEMUtil;

import net.minecraft.core.cauldron.CauldronInteraction;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.PotionItem;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ComposterBlock;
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

/**
 * Subscribing on the MOD bus rather than the game bus is what lets lifecycle and registration
 * events, such as common setup, attribute creation and spawn placement, reach these methods.
 */
@Mod.EventBusSubscriber(modid = "swem", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModEventHandler {

	@SubscribeEvent
	public static void setup(final FMLCommonSetupEvent event) {
		// base is a potion stack carrying one potion type; StrictNBTIngredient in the next recipe
		// matches only input bottles whose NBT equals this stack exactly, so a bottle of another
		// potion type is not accepted.
		ItemStack base = PotionUtils.m_43549_(new ItemStack(Items.f_42589_), Potions.f_43599_);
		BrewingRecipeRegistry.addRecipe(new BrewingRecipe(StrictNBTIngredient.of(base), Ingredient.m_43929_(new ItemLike[]{ItemSetup.CANTAZARITE_DYE.get()}), new ItemStack(ItemSetup.CANTAZARITE_POTION.get())));
		BrewingRecipeRegistry.addRecipe(new BrewingRecipe(StrictNBTIngredient.of(PotionUtils.m_43549_(new ItemStack(Items.f_42589_), Potions.f_43602_)), Ingredient.m_43929_(ItemSetup.GLISTENING_MELON.get()), new ItemStack(ItemSetup.SPRAY_FLY.get())));
		// These four recipes share the cantazarite potion as input and differ only in the dye tag
		// used as reagent, so any item in that colour's tag works; Ingredient built from a stack
		// here matches the input by item rather than by exact NBT.
		BrewingRecipeRegistry.addRecipe(new BrewingRecipe(Ingredient.m_43927_(new ItemStack(ItemSetup.CANTAZARITE_POTION.get())), Ingredient.m_204132_(Tags.Items.DYES_GRAY), new ItemStack(ItemSetup.INFERTILITY_POTION.get())));
		BrewingRecipeRegistry.addRecipe(new BrewingRecipe(Ingredient.m_43927_(new ItemStack(ItemSetup.CANTAZARITE_POTION.get())), Ingredient.m_204132_(Tags.Items.DYES_BLUE), new ItemStack(ItemSetup.MALE_POTION.get())));
		BrewingRecipeRegistry.addRecipe(new BrewingRecipe(Ingredient.m_43927_(new ItemStack(ItemSetup.CANTAZARITE_POTION.get())), Ingredient.m_204132_(Tags.Items.DYES_PINK), new ItemStack(ItemSetup.FEMALE_POTION.get())));
		BrewingRecipeRegistry.addRecipe(new BrewingRecipe(Ingredient.m_43927_(new ItemStack(ItemSetup.CANTAZARITE_POTION.get())), Ingredient.m_204132_(Tags.Items.DYES_PURPLE), new ItemStack(ItemSetup.RANDOM_POTION.get())));
		// Uses the mod's own recipe class, which takes a potion type, a reagent and an output
		// potion item; the cast throws ClassCastException if RAINBOW_CHIC is not a PotionItem.
		BrewingRecipeRegistry.addRecipe(new PotionItemBrewingRecipe(Potions.f_43599_, ItemSetup.RAINBOW_EGG.get(), (PotionItem) ItemSetup.RAINBOW_CHIC.get()));
		// The booster recipe is added only when the config value is exactly 1; any other value,
		// including 0, leaves it out.
		if (RecipeControlConfig.OBTAIN_BOOSTERS.get() == 1) {
			BrewingRecipeRegistry.addRecipe(new BrewingRecipe(StrictNBTIngredient.of(PotionUtils.m_43549_(new ItemStack(Items.f_42589_), Potions.f_43623_)), Ingredient.m_43929_(Items.f_42677_), new ItemStack(ItemSetup.BOOSTER_HEALTH.get())));
		}
		CapabilityHandler.register();
		// PlaceableItemsInit is touched only when the placeableitems mod is present, so its map
		// stays unfilled otherwise.
		if (ModList.get().isLoaded("placeableitems")) {
			PlaceableItemsInit.initMap();
		}
		// Registry-touching vanilla maps are not thread safe, so these run on the main thread
		event.enqueueWork(() -> {
			// Values rise with the bulk of the item: seeds 0.3, bale slabs 0.4, bushels 0.65, and
			// full bales and both compost blocks 0.85.
			ComposterBlock.f_51914_.put(ItemSetup.ALFALFA_SEEDS.get(), 0.3f);
			ComposterBlock.f_51914_.put(ItemSetup.ALFALFA_BUSHEL.get(), 0.65f);
			ComposterBlock.f_51914_.put(ItemSetup.OAT_SEEDS.get(), 0.3f);
			ComposterBlock.f_51914_.put(ItemSetup.OAT_BUSHEL.get(), 0.65f);
			ComposterBlock.f_51914_.put(ItemSetup.TIMOTHY_SEEDS.get(), 0.3f);
			ComposterBlock.f_51914_.put(ItemSetup.TIMOTHY_BUSHEL.get(), 0.65f);
			ComposterBlock.f_51914_.put(BlockSetup.QUALITY_BALE_SLAB.get().m_5456_(), 0.4f);
			ComposterBlock.f_51914_.put(BlockSetup.TIMOTHY_BALE_SLAB.get().m_5456_(), 0.4f);
			ComposterBlock.f_51914_.put(BlockSetup.OAT_BALE_SLAB.get().m_5456_(), 0.4f);
			ComposterBlock.f_51914_.put(BlockSetup.ALFALFA_BALE_SLAB.get().m_5456_(), 0.4f);
			ComposterBlock.f_51914_.put(BlockSetup.QUALITY_BALE.get().m_5456_(), 0.85f);
			ComposterBlock.f_51914_.put(BlockSetup.TIMOTHY_BALE.get().m_5456_(), 0.85f);
			ComposterBlock.f_51914_.put(BlockSetup.OAT_BALE.get().m_5456_(), 0.85f);
			ComposterBlock.f_51914_.put(BlockSetup.ALFALFA_BALE.get().m_5456_(), 0.85f);
			ComposterBlock.f_51914_.put(BlockSetup.WET_COMPOST.get().m_5456_(), 0.85f);
			ComposterBlock.f_51914_.put(BlockSetup.COMPOST.get().m_5456_(), 0.85f);

			// Adds one entry keyed by a vanilla block whose value is the default state of
			// METER_POINT; a later put for the same key would replace it.
			ShovelItem.f_43110_.put(Blocks.f_50062_, BlockSetup.METER_POINT.get().m_49966_());

			// Dispense behaviours are registered in the same queued task, after the map edits.
			DispenseBehaviorSetup.init();
		});

		// Packet setup runs outside enqueueWork, so it happens at once on the setup thread, with
		// no promise that the queued task above has run yet.
		SWEMPackets.init();

	}


	@SubscribeEvent
	public static void onEntityAttributeCreation(EntityAttributeCreationEvent event) {
		// Each entity type receives the attribute builder defined by its own class, finished with
		// m_22265_ before it is stored.
		event.put(EntitySetup.SWEM_HORSE_ENTITY.get(), SWEMHorseEntityBase.createBaseSWEMHorseAttributes().m_22265_());
		event.put(EntitySetup.WORMIE_BOI_ENTITY.get(), WormieBoiEntity.setCustomAttributes().m_22265_());
		event.put(EntitySetup.HORSE_POOP_ENTITY.get(), PoopEntity.m_21183_().m_22265_());
	}

	/**
	 * horseSpawn is read inside the lambda rather than at registration, so its current value
	 * counts at each spawn check; any value other than VANILLA_ONLY falls through to the standard
	 * Animal spawn test.
	 */
	@SubscribeEvent
	public static void spawnSwemHorses(SpawnPlacementRegisterEvent event) {
		// REPLACE overrides any placement rule already registered for this type; VANILLA_ONLY turns
		// natural spawns of this horse off.
		event.register(EntitySetup.SWEM_HORSE_ENTITY.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
				(entityType, serverLevelAccessor, mobSpawnType, blockPos, randomSource) -> ServerConfig.horseSpawn != HorseSpawnType.VANILLA_ONLY
						&& Animal.m_218104_(entityType, serverLevelAccessor, mobSpawnType, blockPos, randomSource),
				SpawnPlacementRegisterEvent.Operation.REPLACE);
	}

	@SubscribeEvent
	public static void registerCapabilities(RegisterCapabilitiesEvent event) {
		// Registers IKeyHolder as a capability type so it can be attached and queried; the
		// CapabilityHandler.register call in setup is a separate step.
		event.register(IKeyHolder.class);
	}

	@SubscribeEvent
	public static void addCauldronInteractions(FMLCommonSetupEvent event) {
		// This is the second common-setup listener; its work is queued so the cauldron map is
		// edited on the main thread.
		event.enqueueWork(() -> {
			// Both hats share the SWEMUtil.DUAL_DYED_ITEM behaviour; the casts throw if the
			// registered objects are not Items.
			CauldronInteraction.f_175607_.put((Item) ItemSetup.RIDING_HELMET.get(), SWEMUtil.DUAL_DYED_ITEM);
			CauldronInteraction.f_175607_.put((Item) ItemSetup.COWBOY_HAT.get(), SWEMUtil.DUAL_DYED_ITEM);
		});
	}
}
