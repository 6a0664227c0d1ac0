// Stand-in for Minecraft's RuleTest: a test on the block state a feature would replace; written as {"predicate_type", ...}.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

public abstract class RuleTest {
    public static final Codec<RuleTest> CODEC = ResourceLocation.CODEC.dispatch("predicate_type", RuleTest::type, RuleTest::codec);

    public abstract boolean test(BlockState state, RandomSource random);
    protected abstract ResourceLocation type();

    private static MapCodec<? extends RuleTest> codec(ResourceLocation type) {
        // Only tag_match decodes; Minecraft's block_match, always_true and others, and unknown
        // types, throw here.
        if (type.toString().equals("minecraft:tag_match")) return TagMatchTest.CODEC;
        throw new IllegalArgumentException("Unknown rule test " + type);
    }
}
