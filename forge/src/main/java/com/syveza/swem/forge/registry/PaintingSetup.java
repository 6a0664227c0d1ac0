/*
 * Builds one ResourceKey per painting variant as a static field. Each key pairs the
 * painting-variant registry key with a location made by ModRef.res. The keys are plain
 * identifiers: nothing here registers a variant, so each field only names an entry that the
 * generated data must supply. Calling the empty init is enough to load the class and run every
 * field initializer in declaration order.
 */
package com.syveza.swem.forge.registry;

import com.syveza.swem.ModRef;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.decoration.PaintingVariant;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Keys of the mod's painting variants; PaintingVariantGen gives each its size.
 */
public class PaintingSetup {
    /**
     * The string passed to create becomes the path of the key's location, so it must match the
     * name the generated data uses for that variant. Renaming the field alone changes nothing at
     * runtime, but renaming the string does.
     */
    public static final ResourceKey<PaintingVariant> LUCY_REAR = create("lucy_rear");
    public static final ResourceKey<PaintingVariant> LUCY_SMILE = create("lucy_smile");
    public static final ResourceKey<PaintingVariant> LUCY_WITH_BARN = create("lucy_with_barn");
    public static final ResourceKey<PaintingVariant> LUCY_LUNGE = create("lucy_lunge");
    public static final ResourceKey<PaintingVariant> LUCY_IN_LAKE = create("lucy_in_lake");
    public static final ResourceKey<PaintingVariant> LUCY_CHARGING = create("lucy_charging");
    public static final ResourceKey<PaintingVariant> LUCY_AND_JESSIE = create("lucy_and_jessie");
    public static final ResourceKey<PaintingVariant> CHARLIE_DARK_OAK = create("charlie_dark_oak");
    public static final ResourceKey<PaintingVariant> GINGER_SPRUCE = create("ginger_spruce");
    public static final ResourceKey<PaintingVariant> JIGGS_ARMORED_SPRUCE = create("jiggs_armored_spruce");
    public static final ResourceKey<PaintingVariant> LADY_IN_BLANKET_BIRCH = create("lady_in_blanket_birch");
    public static final ResourceKey<PaintingVariant> PHOENIX_WESTERN_DARK_OAK = create("phoenix_western_dark_oak");
    public static final ResourceKey<PaintingVariant> SMOKEY_ACACIA = create("smokey_acacia");
    public static final ResourceKey<PaintingVariant> SPIRIT_SPRUCE = create("spirit_spruce");
    public static final ResourceKey<PaintingVariant> TROUBADOUR_AND_BELLA_DARK_OAK = create("troubadour_and_bella_dark_oak");
    public static final ResourceKey<PaintingVariant> ZIPPY_CANTER_DARK_OAK = create("zippy_canter_dark_oak");
    public static final ResourceKey<PaintingVariant> ZIPPY_JUMP_DARK_OAK = create("zippy_jump_dark_oak");
    public static final ResourceKey<PaintingVariant> ZIPPY_WINNER_DARK_OAK = create("zippy_winner_dark_oak");
    /**
     * A new variant needs a new field with its own unique string, since two fields with one string
     * would name the same entry.
     */
    public static final ResourceKey<PaintingVariant> LADY_IN_MEMORY = create("lady_in_memory");

    /**
     * Loads the keys; the variants come from the data PaintingVariantGen writes, so there is no
     * register to attach.
     */
    public static void init(IEventBus modBus) {
    }

    /**
     * Shared by all nineteen fields. Because the fields are static, every key is built during
     * class initialization, before the body of init runs.
     */
    private static ResourceKey<PaintingVariant> create(String name) {
        return ResourceKey.m_135785_(ForgeRegistries.Keys.PAINTING_VARIANTS, ModRef.res(name));
    }
}
