// Stand-in for Minecraft's GlobalPos: a block position in a given dimension.
package net.minecraft.core;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import io.netty.buffer.ByteBuf;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

/**
 * Pairs a dimension key with a block position, stored as "dimension" and "pos" and sent as the
 * dimension id followed by the position.
 */
public record GlobalPos(ResourceKey<Level> dimension, BlockPos pos) {
    public static final Codec<GlobalPos> CODEC = RecordCodecBuilder.create(i -> i.group(
        ResourceKey.codec(Registries.DIMENSION).fieldOf("dimension").forGetter(GlobalPos::dimension),
        BlockPos.CODEC.fieldOf("pos").forGetter(GlobalPos::pos)).apply(i, GlobalPos::of));
    public static final StreamCodec<ByteBuf, GlobalPos> STREAM_CODEC = StreamCodec.of(
        (b, g) -> { FriendlyByteBuf f = new FriendlyByteBuf(b); f.writeResourceLocation(g.dimension.location()); f.writeBlockPos(g.pos); },
        b -> { FriendlyByteBuf f = new FriendlyByteBuf(b); ResourceLocation d = f.readResourceLocation(); return of(ResourceKey.create(Registries.DIMENSION, d), f.readBlockPos()); });

    public static GlobalPos of(ResourceKey<Level> dimension, BlockPos pos) { return new GlobalPos(dimension, pos); }
}
