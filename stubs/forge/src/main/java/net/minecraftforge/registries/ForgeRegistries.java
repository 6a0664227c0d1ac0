// Stand-in for Forge's ForgeRegistries: Forge views of the game registries, the keys of all of them, and
// Forge's own registries (kept among the game's registries in BuiltInRegistries).
package net.minecraftforge.registries;

import com.mojang.serialization.Codec;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.WritableRegistry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.syncher.EntityDataSerializer;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.decoration.PaintingVariant;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.common.loot.IGlobalLootModifier;

/**
 * Every view here is a ForgeRegistry that reads a game registry directly. The two Forge-owned
 * registries are plain MappedRegistry instances, added to BuiltInRegistries.WRITABLE_REGISTRY when
 * this class first initializes rather than through Forge's registry creation.
 */
public class ForgeRegistries {
    public static final IForgeRegistry<Block> BLOCKS = new ForgeRegistry<>(BuiltInRegistries.BLOCK);
    public static final IForgeRegistry<Item> ITEMS = new ForgeRegistry<>(BuiltInRegistries.ITEM);
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = new ForgeRegistry<>(BuiltInRegistries.ENTITY_TYPE);
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = new ForgeRegistry<>(BuiltInRegistries.BLOCK_ENTITY_TYPE);
    public static final IForgeRegistry<MenuType<?>> MENU_TYPES = new ForgeRegistry<>(BuiltInRegistries.MENU);
    public static final IForgeRegistry<RecipeSerializer<?>> RECIPE_SERIALIZERS = new ForgeRegistry<>(BuiltInRegistries.RECIPE_SERIALIZER);
    public static final IForgeRegistry<RecipeType<?>> RECIPE_TYPES = new ForgeRegistry<>(BuiltInRegistries.RECIPE_TYPE);
    public static final IForgeRegistry<ParticleType<?>> PARTICLE_TYPES = new ForgeRegistry<>(BuiltInRegistries.PARTICLE_TYPE);
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = new ForgeRegistry<>(BuiltInRegistries.SOUND_EVENT);
    public static final IForgeRegistry<MobEffect> MOB_EFFECTS = new ForgeRegistry<>(BuiltInRegistries.MOB_EFFECT);
    public static final IForgeRegistry<Enchantment> ENCHANTMENTS = new ForgeRegistry<>(BuiltInRegistries.ENCHANTMENT);
    public static final IForgeRegistry<PaintingVariant> PAINTING_VARIANTS = new ForgeRegistry<>(BuiltInRegistries.PAINTING_VARIANT);
    public static final IForgeRegistry<Codec<? extends IGlobalLootModifier>> GLOBAL_LOOT_MODIFIER_SERIALIZERS = forgeRegistry(Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS);
    public static final IForgeRegistry<EntityDataSerializer<?>> ENTITY_DATA_SERIALIZERS = forgeRegistry(Keys.ENTITY_DATA_SERIALIZERS);

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <T> IForgeRegistry<T> forgeRegistry(ResourceKey<Registry<T>> key) {
        // A registry already filed under the key is wrapped, not registered a second time.
        Registry<T> existing = (Registry<T>) BuiltInRegistries.REGISTRY.get(key.location());
        if (existing != null) return new ForgeRegistry<>(existing);
        MappedRegistry<T> registry = new MappedRegistry<>(key);
        BuiltInRegistries.WRITABLE_REGISTRY.register((ResourceKey) ResourceKey.create((ResourceKey) BuiltInRegistries.WRITABLE_REGISTRY.key(), key.location()), (WritableRegistry) registry);
        return new ForgeRegistry<>(registry);
    }

    public static final class Keys {
        public static final ResourceKey<Registry<Block>> BLOCKS = Registries.BLOCK;
        public static final ResourceKey<Registry<Item>> ITEMS = Registries.ITEM;
        public static final ResourceKey<Registry<EntityType<?>>> ENTITY_TYPES = Registries.ENTITY_TYPE;
        public static final ResourceKey<Registry<BlockEntityType<?>>> BLOCK_ENTITY_TYPES = Registries.BLOCK_ENTITY_TYPE;
        public static final ResourceKey<Registry<MenuType<?>>> MENU_TYPES = Registries.MENU;
        public static final ResourceKey<Registry<RecipeSerializer<?>>> RECIPE_SERIALIZERS = Registries.RECIPE_SERIALIZER;
        public static final ResourceKey<Registry<RecipeType<?>>> RECIPE_TYPES = Registries.RECIPE_TYPE;
        public static final ResourceKey<Registry<ParticleType<?>>> PARTICLE_TYPES = Registries.PARTICLE_TYPE;
        public static final ResourceKey<Registry<SoundEvent>> SOUND_EVENTS = Registries.SOUND_EVENT;
        public static final ResourceKey<Registry<MobEffect>> MOB_EFFECTS = Registries.MOB_EFFECT;
        public static final ResourceKey<Registry<Enchantment>> ENCHANTMENTS = Registries.ENCHANTMENT;
        public static final ResourceKey<Registry<PaintingVariant>> PAINTING_VARIANTS = Registries.PAINTING_VARIANT;
        public static final ResourceKey<Registry<Codec<? extends IGlobalLootModifier>>> GLOBAL_LOOT_MODIFIER_SERIALIZERS = ResourceKey.createRegistryKey(new ResourceLocation("forge", "global_loot_modifier_serializers"));
        public static final ResourceKey<Registry<EntityDataSerializer<?>>> ENTITY_DATA_SERIALIZERS = ResourceKey.createRegistryKey(new ResourceLocation("forge", "entity_data_serializers"));

        private Keys() {}
    }
}
