// Stand-in for Minecraft's ItemTags: the vanilla Item tag keys used.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public final class ItemTags {
    public static final TagKey<Item> PLANKS = create(new ResourceLocation("planks"));
    public static final TagKey<Item> WOODEN_FENCES = create(new ResourceLocation("wooden_fences"));
    public static final TagKey<Item> LOGS = create(new ResourceLocation("logs"));
    public static final TagKey<Item> CLUSTER_MAX_HARVESTABLES = create(new ResourceLocation("cluster_max_harvestables"));
    public static final TagKey<Item> WOOL_CARPETS = create(new ResourceLocation("wool_carpets"));
    public static final TagKey<Item> AXES = create(new ResourceLocation("axes"));
    public static final TagKey<Item> HOES = create(new ResourceLocation("hoes"));
    public static final TagKey<Item> PICKAXES = create(new ResourceLocation("pickaxes"));
    public static final TagKey<Item> SHOVELS = create(new ResourceLocation("shovels"));
    public static final TagKey<Item> SWORDS = create(new ResourceLocation("swords"));
    public static final TagKey<Item> HEAD_ARMOR = create(new ResourceLocation("enchantable/head_armor"));
    public static final TagKey<Item> CHEST_ARMOR = create(new ResourceLocation("enchantable/chest_armor"));
    public static final TagKey<Item> LEG_ARMOR = create(new ResourceLocation("enchantable/leg_armor"));
    public static final TagKey<Item> FOOT_ARMOR = create(new ResourceLocation("enchantable/foot_armor"));
    public static final TagKey<Item> BOW_ENCHANTABLE = create(new ResourceLocation("enchantable/bow"));
    public static final TagKey<Item> DURABILITY_ENCHANTABLE = create(new ResourceLocation("enchantable/durability"));
    public static final TagKey<Item> SWORD_ENCHANTABLE = create(new ResourceLocation("enchantable/sword"));
    public static final TagKey<Item> f_13168_ = PLANKS;
    public static final TagKey<Item> f_13176_ = WOODEN_FENCES;
    public static final TagKey<Item> f_13182_ = LOGS;
    public static final TagKey<Item> f_144323_ = CLUSTER_MAX_HARVESTABLES;
    public static final TagKey<Item> f_215867_ = WOOL_CARPETS;

    /**
     * Public and taking a whole id here, whereas Minecraft's own helper is private and takes a
     * name.
     */
    public static TagKey<Item> create(ResourceLocation id) { return TagKey.create(Registries.ITEM, id); }
}
