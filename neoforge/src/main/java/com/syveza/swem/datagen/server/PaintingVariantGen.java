/*
 * Registers the mod's painting variants during datapack registry bootstrap. bootstrap() calls a
 * helper once per key from PaintingSetup, giving each variant a width and a height. The helper
 * builds the variant and registers it with the context.
 */
package com.syveza.swem.datagen.server;

import com.syveza.swem.setup.PaintingSetup;

import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.decoration.PaintingVariant;

public class PaintingVariantGen {
    public static void bootstrap(BootstrapContext<PaintingVariant> ctx)
    {
        // Sizes are width then height, in blocks; for example, this entry is four wide and three
        // tall.
        register(ctx, PaintingSetup.LUCY_REAR, 4 , 3);
        register(ctx, PaintingSetup.LUCY_SMILE, 1, 1);
        register(ctx, PaintingSetup.LUCY_WITH_BARN , 1 , 2);
        register(ctx, PaintingSetup.LUCY_LUNGE, 2, 2);
        register(ctx, PaintingSetup.LUCY_IN_LAKE, 2,1);
        register(ctx, PaintingSetup.LUCY_CHARGING, 1,2);
        register(ctx, PaintingSetup.LUCY_AND_JESSIE, 4,4);
        register(ctx, PaintingSetup.CHARLIE_DARK_OAK, 2,2);
        register(ctx, PaintingSetup.GINGER_SPRUCE, 2,2);
        register(ctx, PaintingSetup.JIGGS_ARMORED_SPRUCE, 2,2);
        register(ctx, PaintingSetup.LADY_IN_BLANKET_BIRCH, 1,2);
        register(ctx, PaintingSetup.PHOENIX_WESTERN_DARK_OAK, 1,2);
        register(ctx, PaintingSetup.SMOKEY_ACACIA, 4,3);
        register(ctx, PaintingSetup.SPIRIT_SPRUCE, 4,3);
        register(ctx, PaintingSetup.TROUBADOUR_AND_BELLA_DARK_OAK, 4,3);
        register(ctx, PaintingSetup.ZIPPY_CANTER_DARK_OAK, 2,2);
        register(ctx, PaintingSetup.ZIPPY_JUMP_DARK_OAK, 4,3);
        register(ctx, PaintingSetup.ZIPPY_WINNER_DARK_OAK, 1,2);
        register(ctx, PaintingSetup.LADY_IN_MEMORY, 1,2);
    }

    /**
     * The variant's asset id is taken from the key's own location, so each painting's texture must
     * share its key's name.
     */
    private static void register(BootstrapContext<PaintingVariant> ctx, ResourceKey<PaintingVariant> key, int width, int height)
    {
        ctx.register(key, new PaintingVariant(width, height, key.location()));
    }
}
