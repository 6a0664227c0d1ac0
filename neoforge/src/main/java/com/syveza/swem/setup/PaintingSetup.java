/*
 * Builds resource keys for nineteen painting variants; no variant objects are created or
 * registered here. Each key pairs the painting variant registry with a location that ModRef.res
 * makes from the given name. Other code uses a key to look its variant up in the registry that the
 * data pack fills. Because the keys are static fields, all nineteen are built when the class is
 * first initialised, and calling the empty init method brings that about.
 */
package com.syveza.swem.setup;

import com.syveza.swem.ModRef;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.decoration.PaintingVariant;
import net.neoforged.bus.api.IEventBus;

/**
 * Keys of the mod's painting variants. The variants themselves are data-driven: PaintingVariantGen
 * writes them, and the game loads them from the data pack.
 */
public class PaintingSetup {

    /**
     * Each name is the variant's path, so it has to match the name of the variant's JSON file in
     * the data pack's painting_variant folder; a key whose name has no such file resolves to no
     * variant.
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
    public static final ResourceKey<PaintingVariant> LADY_IN_MEMORY = create("lady_in_memory");

    /**
     * Loads the keys; painting variants have no register to attach to the bus.
     */
    public static void init(IEventBus modBus) {
    }

    /**
     * Every key is made the same way, so two calls with the same name give equal keys.
     */
    private static ResourceKey<PaintingVariant> create(String name) {
        return ResourceKey.create(Registries.PAINTING_VARIANT, ModRef.res(name));
    }
}
