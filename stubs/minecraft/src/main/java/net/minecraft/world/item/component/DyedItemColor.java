// Stand-in for Minecraft 1.21's DyedItemColor: the DYED_COLOR component (rgb, tooltip flag).
package net.minecraft.world.item.component;

import com.mojang.serialization.Codec;
import io.netty.buffer.ByteBuf;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;

public record DyedItemColor(int rgb, boolean showInTooltip) {
    /**
     * Stores only the colour, so a false tooltip flag reloads true; Minecraft's codec keeps the
     * flag.
     */
    public static final Codec<DyedItemColor> CODEC = Codec.INT.xmap(rgb -> new DyedItemColor(rgb, true), DyedItemColor::rgb);
    public static final StreamCodec<ByteBuf, DyedItemColor> STREAM_CODEC = ByteBufCodecs.INT.map(rgb -> new DyedItemColor(rgb, true), DyedItemColor::rgb);
    public static final int LEATHER_COLOR = -6265536;

    public static int getOrDefault(ItemStack stack, int fallback) {
        DyedItemColor c = stack.get(DataComponents.DYED_COLOR);
        return c != null ? 0xFF000000 | c.rgb() : fallback;
    }
    public DyedItemColor withTooltip(boolean show) { return new DyedItemColor(rgb, show); }
}
