/*
 * Registers the mod's painting variants into a bootstrap context, each with a fixed width and
 * height. PaintingVariantTagGen lists the same nineteen PaintingSetup keys in the same order, so
 * the two lists are kept in step.
 */
package com.syveza.swem.forge.datagen.server;

import com.syveza.swem.forge.registry.PaintingSetup;

import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.decoration.PaintingVariant;

public class PaintingVariantGen {

    /**
     * Sizes are in pixels at sixteen per block. For example, 64 by 48 gives a painting four blocks
     * wide and three tall, and 16 by 16 gives a single block.
     */
    public static void bootstrap(BootstapContext<PaintingVariant> ctx) {
        register(ctx, PaintingSetup.LUCY_REAR, 64, 48);
        register(ctx, PaintingSetup.LUCY_SMILE, 16, 16);
        register(ctx, PaintingSetup.LUCY_WITH_BARN, 16, 32);
        register(ctx, PaintingSetup.LUCY_LUNGE, 32, 32);
        register(ctx, PaintingSetup.LUCY_IN_LAKE, 32, 16);
        register(ctx, PaintingSetup.LUCY_CHARGING, 16, 32);
        register(ctx, PaintingSetup.LUCY_AND_JESSIE, 64, 64);
        register(ctx, PaintingSetup.CHARLIE_DARK_OAK, 32, 32);
        register(ctx, PaintingSetup.GINGER_SPRUCE, 32, 32);
        register(ctx, PaintingSetup.JIGGS_ARMORED_SPRUCE, 32, 32);
        register(ctx, PaintingSetup.LADY_IN_BLANKET_BIRCH, 16, 32);
        register(ctx, PaintingSetup.PHOENIX_WESTERN_DARK_OAK, 16, 32);
        register(ctx, PaintingSetup.SMOKEY_ACACIA, 64, 48);
        register(ctx, PaintingSetup.SPIRIT_SPRUCE, 64, 48);
        register(ctx, PaintingSetup.TROUBADOUR_AND_BELLA_DARK_OAK, 64, 48);
        register(ctx, PaintingSetup.ZIPPY_CANTER_DARK_OAK, 32, 32);
        register(ctx, PaintingSetup.ZIPPY_JUMP_DARK_OAK, 64, 48);
        register(ctx, PaintingSetup.ZIPPY_WINNER_DARK_OAK, 16, 32);
        register(ctx, PaintingSetup.LADY_IN_MEMORY, 16, 32);
    }

    /**
     * Each call builds a new PaintingVariant from the two sizes and hands it to the context under
     * the given key. Width comes before height, matching the constructor's order.
     */
    private static void register(BootstapContext<PaintingVariant> ctx, ResourceKey<PaintingVariant> key, int width, int height) {
        ctx.m_255272_(key, new PaintingVariant(width, height));
    }
}
