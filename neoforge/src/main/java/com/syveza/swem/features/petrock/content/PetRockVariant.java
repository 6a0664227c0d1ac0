/*
 * Enumerates the five pet rock stone types, each pairing a fixed numeric id and a serialized name
 * with a pet rock block and the vanilla stone item it accepts as food. Saved data goes through the
 * name-based CODEC, while network packets carry only the integer id through STREAM_CODEC, which
 * resolves it back through byId. getHorseColor maps each variant to a horse coat color.
 */
package com.syveza.swem.features.petrock.content;

import com.syveza.swem.entity.horse.coats.HorseColor;
import com.syveza.swem.features.petrock.PetRockFeature;
import com.mojang.serialization.Codec;

import io.netty.buffer.ByteBuf;

import java.util.function.IntFunction;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.util.ByIdMap;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.registries.DeferredBlock;

public enum PetRockVariant implements StringRepresentable {
    STONE(0, "stone", PetRockFeature.Setup.Blocks.PET_ROCK_STONE, Items.STONE),
    ANDESITE(1, "andesite", PetRockFeature.Setup.Blocks.PET_ROCK_ANDESITE, Items.ANDESITE),
    DIORITE(2, "diorite", PetRockFeature.Setup.Blocks.PET_ROCK_DIORITE, Items.DIORITE),
    GRANITE(3, "granite", PetRockFeature.Setup.Blocks.PET_ROCK_GRANITE, Items.GRANITE),
    DEEPSLATE(4, "deepslate", PetRockFeature.Setup.Blocks.PET_ROCK_DEEPSLATE, Items.DEEPSLATE);

    public static final Codec<PetRockVariant> CODEC = StringRepresentable.fromEnum(PetRockVariant::values);
    /**
     * Only the int id goes over the wire, and decoding resolves it through byId, so every id must
     * have an entry in BY_ID.
     */
    public static final StreamCodec<ByteBuf, PetRockVariant> STREAM_CODEC = ByteBufCodecs.idMapper(PetRockVariant::byId, PetRockVariant::getId);
    /**
     * Built from getId over values(), so the ids must run 0 to 4 with no gaps; with WRAP an
     * out-of-range id wraps around, so 5 gives STONE and -1 gives DEEPSLATE.
     */
    private static final IntFunction<PetRockVariant> BY_ID = ByIdMap.continuous(PetRockVariant::getId, values(), ByIdMap.OutOfBoundsStrategy.WRAP);

    private final int id;
    private final String name;
    /**
     * Holds the deferred pet rock block for this variant, which getItem returns.
     */
    private final DeferredBlock<PetRockBlock> item;
    private final Item food;

    PetRockVariant(int id, String name, DeferredBlock<PetRockBlock> item, Item food) {
        this.id = id;
        this.name = name;
        this.item = item;
        this.food = food;
    }

    public int getId() {
        return id;
    }

    @Override
    public String getSerializedName() {
        return name;
    }

    public DeferredBlock<PetRockBlock> getItem() {
        return item;
    }

    /**
     * True only when the stack is this variant's own food item; GRANITE accepts granite but not
     * stone.
     */
    public boolean isFood(ItemStack stack) {
        return stack.is(food);
    }

    public Item getFood() {
        return food;
    }

    public static PetRockVariant byId(int id) {
        return BY_ID.apply(id);
    }

    /**
     * STONE and ANDESITE both map to GRAY; the default branch returns WHITE for any constant
     * without its own case.
     */
    public HorseColor getHorseColor() {
        return switch (this) {
            case STONE -> HorseColor.GRAY;
            case ANDESITE -> HorseColor.GRAY;
            case DIORITE -> HorseColor.WHITE;
            case GRANITE -> HorseColor.CHESTNUT;
            case DEEPSLATE -> HorseColor.BLACK;
            default -> HorseColor.WHITE;
        };
    }
}
