/*
 * Lists the five poses with a stable integer id and a lowercase serialized name, so a pose is
 * saved by name through CODEC and sent over the network as its id through STREAM_CODEC.
 */
package com.syveza.swem.features.petrock.content;

import com.mojang.serialization.Codec;

import io.netty.buffer.ByteBuf;

import java.util.function.IntFunction;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.util.ByIdMap;
import net.minecraft.util.StringRepresentable;

public enum PoseType implements StringRepresentable {
    STANDING(0, "standing"),
    SITTING(1, "sitting"),
    LAYING_DOWN(2, "laying_down"),
    REARING(3, "rearing"),
    JUMPING(4, "jumping");

    public static final Codec<PoseType> CODEC = StringRepresentable.fromEnum(PoseType::values);
    public static final StreamCodec<ByteBuf, PoseType> STREAM_CODEC = ByteBufCodecs.idMapper(PoseType::byId, PoseType::getId);
    /**
     * Requires ids 0 to 4 with no gaps; an out-of-range id wraps modulo five, so 7 decodes as
     * LAYING_DOWN.
     */
    private static final IntFunction<PoseType> BY_ID = ByIdMap.continuous(PoseType::getId, values(), ByIdMap.OutOfBoundsStrategy.WRAP);

    private final int id;
    private final String name;

    PoseType(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    @Override
    public String getSerializedName() {
        return name;
    }

    public static PoseType byId(int id) {
        return BY_ID.apply(id);
    }
}
