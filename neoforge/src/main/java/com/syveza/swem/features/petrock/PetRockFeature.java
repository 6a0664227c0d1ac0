/*
 * Registers a pet rock decoration in five stone variants and generates its data. Setup creates the
 * blocks with their items, two item data components, three attachments, one block entity type
 * shared by all blocks, and an entity type. It stores each registry holder in a static field.
 * DataGen reads those holders to build loot tables, entity tags, block state and item models, and
 * crafting recipes, so registration must finish before any generator runs. The block entity
 * supplier reads the Blocks fields, so setupBlocks must assign them before that supplier is
 * evaluated.
 */
package com.syveza.swem.features.petrock;

import com.syveza.swem.ModRef;
import com.syveza.swem.datagen.client.BlockStateGen;
import com.syveza.swem.datagen.server.EntityTypeTagGen;
import com.syveza.swem.datagen.server.RecipeGen;
import com.syveza.swem.datagen.server.loot.BlockLoot;
import com.syveza.swem.features.IModFeature;
import com.syveza.swem.features.petrock.content.PetRockBlock;
import com.syveza.swem.features.petrock.content.PetRockBlockEntity;
import com.syveza.swem.features.petrock.content.PetRockHorse;
import com.syveza.swem.features.petrock.content.PetRockItem;
import com.syveza.swem.features.petrock.content.PetRockVariant;
import com.syveza.swem.features.petrock.content.PoseType;
import com.syveza.swem.setup.BlockSetup;
import com.mojang.serialization.Codec;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.data.recipes.RecipeOutput;
import net.minecraft.data.recipes.ShapedRecipeBuilder;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.EntityTypeTags;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.functions.CopyComponentsFunction;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Builds one DataGen and one Setup in the constructor and returns those same instances from the
 * getters on every call.
 */
public class PetRockFeature implements IModFeature {

  private final DataGen dataGen;
  private final Setup setup;

  public PetRockFeature() {
    this.dataGen = new DataGen();
    this.setup = new Setup();
  }


  @Override
  public DataGen getDataGen() {
    return this.dataGen;
  }

  @Override
  public Setup getSetup() {
    return this.setup;
  }

  /**
   * Each setup method fills the static holder fields of the nested classes. Those fields stay null
   * until their setup method has been called, so other code must not read them earlier.
   */
  public static class Setup implements IModFeature.Setup {

    /**
     * All five blocks are PetRockBlock. They differ only in their registry name, their item's
     * PetRockVariant and, for deepslate, the sound type.
     */
    public static class Blocks {
      public static DeferredBlock<PetRockBlock> PET_ROCK_STONE;
      public static DeferredBlock<PetRockBlock> PET_ROCK_ANDESITE;
      public static DeferredBlock<PetRockBlock> PET_ROCK_DIORITE;
      public static DeferredBlock<PetRockBlock> PET_ROCK_GRANITE;
      public static DeferredBlock<PetRockBlock> PET_ROCK_DEEPSLATE;
    }

    public static class Items {

    }

    public static class BlockEntities {
      public static DeferredHolder<BlockEntityType<?>, BlockEntityType<PetRockBlockEntity>> PET_ROCK;
    }

    public static class Entities {
      public static DeferredHolder<EntityType<?>, EntityType<PetRockHorse>> PET_ROCK;
    }

    /**
     * These are item-side counterparts of the attachments below and use the same codecs. The loot
     * table copies PERSONALITY and AFFINITY from the block entity onto the dropped item.
     */
    public static class DataComponents {
      public static DeferredHolder<DataComponentType<?>, DataComponentType<PoseType>> PERSONALITY;
      public static DeferredHolder<DataComponentType<?>, DataComponentType<Float>> AFFINITY;
    }

    /**
     * The default factories give STONE, STANDING and 0 when a holder has no stored value yet. Each
     * attachment is both saved and synced to clients.
     */
    public static class Attachments {
      public static DeferredHolder<AttachmentType<?>, AttachmentType<PetRockVariant>> PET_ROCK_VARIANT;
      public static DeferredHolder<AttachmentType<?>, AttachmentType<PoseType>> PERSONALITY;
      public static DeferredHolder<AttachmentType<?>, AttachmentType<Float>> AFFINITY;
    }

    @Override
    public void setupBlocks(DeferredRegister.Blocks blocks, DeferredRegister.Items items) {

      // The first supplier builds the block and the function turns the registered block holder
      // into an item supplier. rb.get() is only called when the item is built, so the block
      // already exists by then. A strength of 0.25 makes the block break almost instantly, and
      // noOcclusion stops it from hiding neighbouring faces.
      Blocks.PET_ROCK_STONE = BlockSetup.register("pet_rock_stone", () -> new PetRockBlock(BlockBehaviour.Properties.of().strength(0.25f).noOcclusion().sound(SoundType.STONE)),
        rb -> () -> new PetRockItem(rb.get(), PetRockVariant.STONE, new Item.Properties()));

      Blocks.PET_ROCK_ANDESITE = BlockSetup.register("pet_rock_andesite", () -> new PetRockBlock(BlockBehaviour.Properties.of().strength(0.25f).noOcclusion().sound(SoundType.STONE)),
        rb -> () -> new PetRockItem(rb.get(), PetRockVariant.ANDESITE, new Item.Properties()));

      Blocks.PET_ROCK_DIORITE = BlockSetup.register("pet_rock_diorite", () -> new PetRockBlock(BlockBehaviour.Properties.of().strength(0.25f).noOcclusion().sound(SoundType.STONE)),
        rb -> () -> new PetRockItem(rb.get(), PetRockVariant.DIORITE, new Item.Properties()));

      Blocks.PET_ROCK_GRANITE = BlockSetup.register("pet_rock_granite", () -> new PetRockBlock(BlockBehaviour.Properties.of().strength(0.25f).noOcclusion().sound(SoundType.STONE)),
        rb -> () -> new PetRockItem(rb.get(), PetRockVariant.GRANITE, new Item.Properties()));

      // Deepslate is the only variant that uses SoundType.DEEPSLATE; the other four use
      // SoundType.STONE.
      Blocks.PET_ROCK_DEEPSLATE = BlockSetup.register("pet_rock_deepslate", () -> new PetRockBlock(BlockBehaviour.Properties.of().strength(0.25f).noOcclusion().sound(SoundType.DEEPSLATE)),
        rb -> () -> new PetRockItem(rb.get(), PetRockVariant.DEEPSLATE, new Item.Properties()));

    }

    @Override
    public void setupComponents(DeferredRegister.DataComponents registry) {
      // persistent sets the codec that saves the value with the item stack. networkSynchronized
      // sets the stream codec that sends the value to clients.
      DataComponents.PERSONALITY = registry.registerComponentType("personality",
        builder -> builder
          .persistent(PoseType.CODEC)
          .networkSynchronized(PoseType.STREAM_CODEC));

      DataComponents.AFFINITY = registry.registerComponentType("affinity",
        builder -> builder
          .persistent(Codec.FLOAT)
          .networkSynchronized(ByteBufCodecs.FLOAT));

    }

    @Override
    public void setupAttachments(DeferredRegister<AttachmentType<?>> registry) {
      // Each registration is wrapped in a supplier, so the attachment type is built only when the
      // deferred register resolves it.
      Attachments.PET_ROCK_VARIANT = registry.register("pet_rock_variant", () -> AttachmentType.builder(() -> PetRockVariant.STONE)
        .serialize(PetRockVariant.CODEC)
        .sync(PetRockVariant.STREAM_CODEC)
        .build());

      Attachments.PERSONALITY = registry.register("personality", () -> AttachmentType.builder(() -> PoseType.STANDING)
        .serialize(PoseType.CODEC)
        .sync(PoseType.STREAM_CODEC)
        .build());

      Attachments.AFFINITY = registry.register("affinity", () -> AttachmentType.builder(() -> 0f)
        .serialize(Codec.FLOAT)
        .sync(ByteBufCodecs.FLOAT)
        .build());
    }

    @Override
    public void setupBlockEntities(DeferredRegister<BlockEntityType<?>> registry) {
      // One block entity type is valid on all five blocks, so a new variant block must also be
      // added here. build(null) supplies no data fixer type.
      BlockEntities.PET_ROCK = registry.register("pet_rock", () -> BlockEntityType.Builder.of(PetRockBlockEntity::new,
        Blocks.PET_ROCK_STONE.get(),
        Blocks.PET_ROCK_ANDESITE.get(),
        Blocks.PET_ROCK_DIORITE.get(),
        Blocks.PET_ROCK_GRANITE.get(),
        Blocks.PET_ROCK_DEEPSLATE.get()).build(null));
    }

    @Override
    public void setupEntities(DeferredRegister<EntityType<?>> registry) {
      // sized gives a hitbox width and height of about 1.40 by 1.6 blocks. clientTrackingRange is
      // counted in chunks. fireImmune, together with the tags in genEntityTags, makes the entity
      // ignore fire, freezing, fall damage and drowning.
      Entities.PET_ROCK = registry.register("pet_rock", () -> EntityType.Builder.of(PetRockHorse::new, MobCategory.CREATURE)
        .sized(1.396484375F, 1.6F)
        .eyeHeight(1.52F)
        .passengerAttachments(1.443750011920929F)
        .clientTrackingRange(10)
        .fireImmune()
        .build(ModRef.res("pet_rock").toString()));
    }
  }

  public static class DataGen implements IModFeature.DataGen {

    @Override
    public void genBlockLoot(BlockLoot gen) {
      // Every block gets the same table shape. The function passes in the block so that the drop
      // is that same block.
      gen.add(Setup.Blocks.PET_ROCK_STONE.get(), petrock -> createPetRockTable(gen, petrock));
      gen.add(Setup.Blocks.PET_ROCK_ANDESITE.get(), petrock -> createPetRockTable(gen, petrock));
      gen.add(Setup.Blocks.PET_ROCK_DIORITE.get(), petrock -> createPetRockTable(gen, petrock));
      gen.add(Setup.Blocks.PET_ROCK_GRANITE.get(), petrock -> createPetRockTable(gen, petrock));
      gen.add(Setup.Blocks.PET_ROCK_DEEPSLATE.get(), petrock -> createPetRockTable(gen, petrock));
    }

    @Override
    public void genEntityTags(EntityTypeTagGen gen) {
      // These vanilla tags grant immunities that the game checks by tag membership rather than by
      // entity class.
      gen.tag(EntityTypeTags.FREEZE_IMMUNE_ENTITY_TYPES).add(Setup.Entities.PET_ROCK.get());
      gen.tag(EntityTypeTags.FALL_DAMAGE_IMMUNE).add(Setup.Entities.PET_ROCK.get());
      gen.tag(EntityTypeTags.IMMUNE_TO_INFESTED).add(Setup.Entities.PET_ROCK.get());
      gen.tag(EntityTypeTags.IMMUNE_TO_OOZING).add(Setup.Entities.PET_ROCK.get());
      gen.tag(EntityTypeTags.CAN_BREATHE_UNDER_WATER).add(Setup.Entities.PET_ROCK.get());
    }

    @Override
    public void genBlockStates(BlockStateGen gen) {
      petRockModel(gen, Setup.Blocks.PET_ROCK_STONE);
      petRockModel(gen, Setup.Blocks.PET_ROCK_ANDESITE);
      petRockModel(gen, Setup.Blocks.PET_ROCK_DIORITE);
      petRockModel(gen, Setup.Blocks.PET_ROCK_GRANITE);
      petRockModel(gen, Setup.Blocks.PET_ROCK_DEEPSLATE);

    }

    /**
     * Writes a block model for each personality pose and one item model that switches between
     * those pose models.
     */
    private static void petRockModel(BlockStateGen gen, DeferredBlock<PetRockBlock> block) {
      // The lambda picks a model from the PERSONALITY property only, and horizontalBlock rotates
      // it for each facing. States that differ only by facing therefore share one model.
      gen.horizontalBlock(block.get(), state -> {
        PoseType pose = state.getValue(PetRockBlock.PERSONALITY);
        String poseName = pose.getSerializedName();

        ResourceLocation texture = gen.blockTexture(block.get());
        // Particles use the variant's food block texture when the food is a block
        ResourceLocation particleTexture = texture;
        // The cast requires the item registered for this block to be a PetRockItem, which
        // setupBlocks guarantees for all five blocks.
        Item foodItem = ((PetRockItem) block.asItem()).variant.getFood();
        if (foodItem instanceof BlockItem food) {
          particleTexture = gen.blockTexture(food.getBlock());
        }

        // For a pose serialized as "p", the stone block gets the model "pet_rock_stone_p" with
        // parent "block/base/pet_rock_p". Its "texture" slot is filled with the block's own
        // texture.
        return gen.models().withExistingParent(block.getId().getPath() + "_" + poseName, gen.modLoc("block/base/pet_rock_" + poseName))
          .texture("texture", texture)
          .texture("particle", particleTexture);
      });

      // The item model defaults to the STANDING pose model, so it relies on the block models
      // written just above.
      var itemModel = gen.itemModels().getBuilder(block.getId().getPath())
            .parent(gen.models().getExistingFile(block.getId().withSuffix("_" + PoseType.STANDING.getSerializedName())));

      for (var pose : PoseType.values()) {
        // Each override points the "personality" item property, at that pose's id, to the matching
        // block model. Minecraft applies an override when the property value is at least the given
        // number.
        itemModel.override().predicate(ModRef.res("personality"), pose.getId())
          .model(gen.models().getExistingFile( block.getId().withSuffix( "_" + pose.getSerializedName())))
          .end();
      }
    }

    @Override
    public void genRecipes(RecipeGen gen, RecipeOutput builder, HolderLookup.Provider registries) {
      petRockRecipe(builder, Setup.Blocks.PET_ROCK_STONE.get(), net.minecraft.world.level.block.Blocks.STONE);
      petRockRecipe(builder, Setup.Blocks.PET_ROCK_ANDESITE.get(), net.minecraft.world.level.block.Blocks.ANDESITE);
      petRockRecipe(builder, Setup.Blocks.PET_ROCK_DIORITE.get(), net.minecraft.world.level.block.Blocks.DIORITE);
      petRockRecipe(builder, Setup.Blocks.PET_ROCK_GRANITE.get(), net.minecraft.world.level.block.Blocks.GRANITE);
      petRockRecipe(builder, Setup.Blocks.PET_ROCK_DEEPSLATE.get(), net.minecraft.world.level.block.Blocks.DEEPSLATE);
    }

    /**
     * The pattern uses six stone blocks (top-left, the full middle row and the two bottom corners)
     * and yields one pet rock. The shared group keeps all five recipes together in the recipe
     * book. The recipe unlocks once the player holds the matching stone.
     */
    private static void petRockRecipe(RecipeOutput builder, ItemLike petRock, ItemLike stone) {
      ShapedRecipeBuilder.shaped(RecipeCategory.DECORATIONS, petRock)
        .pattern("S  ")
        .pattern("SSS")
        .pattern("S S")
        .define('S', stone)
        .group("pet_rock")
        .unlockedBy("has_stone", RecipeGen.has(stone))
        .save(builder);
    }


    /**
     * Each break rolls exactly once, and applyExplosionCondition lets the drop be lost to an
     * explosion. The drop copies the block entity's entity data, personality and affinity onto the
     * item, so a broken and replaced rock keeps its state.
     */
    protected static LootTable.Builder createPetRockTable(BlockLoot gen, Block block) {
      return LootTable.lootTable()
        .withPool(
          gen.applyExplosionCondition(
            block,
            LootPool.lootPool()
              .setRolls(ConstantValue.exactly(1.0F))
              .add(LootItem.lootTableItem(block).apply(CopyComponentsFunction.copyComponents(CopyComponentsFunction.Source.BLOCK_ENTITY)
                .include(net.minecraft.core.component.DataComponents.ENTITY_DATA)
                .include(Setup.DataComponents.PERSONALITY.get())
                .include(Setup.DataComponents.AFFINITY.get())))
          ));
    }

  }
}
