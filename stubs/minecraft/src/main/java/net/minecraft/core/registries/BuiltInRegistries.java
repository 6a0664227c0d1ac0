// Stand-in for Minecraft's BuiltInRegistries: the static registries, themselves kept in REGISTRY.
package net.minecraft.core.registries;

import net.minecraft.core.DefaultedMappedRegistry;
import net.minecraft.core.DefaultedRegistry;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.WritableRegistry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.decoration.PaintingVariant;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BannerPattern;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.material.Fluid;

@SuppressWarnings({"unchecked", "rawtypes"})
public class BuiltInRegistries {
    public static final WritableRegistry<WritableRegistry<?>> WRITABLE_REGISTRY = new MappedRegistry<>((ResourceKey) ResourceKey.createRegistryKey(Registry.ROOT_REGISTRY_NAME));
    public static final Registry<? extends Registry<?>> REGISTRY = WRITABLE_REGISTRY;
    public static final DefaultedRegistry<Item> ITEM = defaulted(Registries.ITEM, "air");
    public static final DefaultedRegistry<Block> BLOCK = defaulted(Registries.BLOCK, "air");
    public static final DefaultedRegistry<EntityType<?>> ENTITY_TYPE = defaulted(Registries.ENTITY_TYPE, "pig");
    public static final DefaultedRegistry<Fluid> FLUID = defaulted(Registries.FLUID, "empty");
    public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = simple(Registries.BLOCK_ENTITY_TYPE);
    public static final Registry<MenuType<?>> MENU = simple(Registries.MENU);
    public static final Registry<SoundEvent> SOUND_EVENT = simple(Registries.SOUND_EVENT);
    public static final Registry<MobEffect> MOB_EFFECT = simple(Registries.MOB_EFFECT);
    public static final Registry<net.minecraft.world.item.alchemy.Potion> POTION = simple(Registries.POTION);
    public static final Registry<ParticleType<?>> PARTICLE_TYPE = simple(Registries.PARTICLE_TYPE);
    public static final Registry<RecipeSerializer<?>> RECIPE_SERIALIZER = simple(Registries.RECIPE_SERIALIZER);
    public static final Registry<RecipeType<?>> RECIPE_TYPE = simple(Registries.RECIPE_TYPE);
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = simple(Registries.CREATIVE_MODE_TAB);
    public static final Registry<Attribute> ATTRIBUTE = simple(Registries.ATTRIBUTE);
    public static final Registry<DataComponentType<?>> DATA_COMPONENT_TYPE = simple(Registries.DATA_COMPONENT_TYPE);
    public static final Registry<ArmorMaterial> ARMOR_MATERIAL = simple(Registries.ARMOR_MATERIAL);
    public static final Registry<Enchantment> ENCHANTMENT = simple(Registries.ENCHANTMENT);
    public static final Registry<PaintingVariant> PAINTING_VARIANT = simple(Registries.PAINTING_VARIANT);
    public static final Registry<BannerPattern> BANNER_PATTERN = simple(Registries.BANNER_PATTERN);

    static {
        // The vanilla entries this area declares are registered as soon as the registries exist.
        for (Class<?> c : new Class<?>[]{net.minecraft.sounds.SoundEvents.class, net.minecraft.core.particles.ParticleTypes.class, net.minecraft.core.component.DataComponents.class}) {
            // Forcing each class to initialise registers its entries as soon as the registries
            // exist; vanilla registers built-in entries during its bootstrap and then freezes the
            // registries, which this class never does.
            try { Class.forName(c.getName(), true, c.getClassLoader()); } catch (ClassNotFoundException e) { throw new IllegalStateException(e); }
        }
    }

    private static <T> Registry<T> simple(ResourceKey<? extends Registry<T>> key) { return add(new MappedRegistry<>(key)); }
    private static <T> DefaultedRegistry<T> defaulted(ResourceKey<? extends Registry<T>> key, String def) { return add(new DefaultedMappedRegistry<>(def, key)); }
    private static <R extends WritableRegistry<?>> R add(R reg) {
        WRITABLE_REGISTRY.register((ResourceKey) ResourceKey.create((ResourceKey) WRITABLE_REGISTRY.key(), reg.key().location()), reg);
        return reg;
    }
}
