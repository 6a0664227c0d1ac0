// Stand-in for Minecraft's OreConfiguration: which states an ore vein places over which blocks, and the vein size.
package net.minecraft.world.level.levelgen.feature.configurations;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.List;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.templatesystem.RuleTest;

public class OreConfiguration implements FeatureConfiguration {
    public static final Codec<OreConfiguration> CODEC = RecordCodecBuilder.create(i -> i.group(
            TargetBlockState.CODEC.listOf().fieldOf("targets").forGetter(c -> c.targetStates),
            Codec.intRange(0, 64).fieldOf("size").forGetter(c -> c.size),
            Codec.floatRange(0.0F, 1.0F).fieldOf("discard_chance_on_air_exposure").forGetter(c -> c.discardChanceOnAirExposure)).apply(i, OreConfiguration::new));
    public final List<TargetBlockState> targetStates;
    public final int size;
    public final float discardChanceOnAirExposure;

    public OreConfiguration(List<TargetBlockState> targetStates, int size, float discardChanceOnAirExposure) { this.targetStates = targetStates; this.size = size; this.discardChanceOnAirExposure = discardChanceOnAirExposure; }
    public OreConfiguration(List<TargetBlockState> targetStates, int size) { this(targetStates, size, 0.0F); }
    public OreConfiguration(RuleTest target, BlockState state, int size) { this(List.of(target(target, state)), size); }

    public static TargetBlockState target(RuleTest target, BlockState state) { return new TargetBlockState(target, state); }

    public static class TargetBlockState {
        public static final Codec<TargetBlockState> CODEC = RecordCodecBuilder.create(i -> i.group(
                RuleTest.CODEC.fieldOf("target").forGetter(t -> t.target),
                BlockState.CODEC.fieldOf("state").forGetter(t -> t.state)).apply(i, TargetBlockState::new));
        public final RuleTest target;
        public final BlockState state;

        TargetBlockState(RuleTest target, BlockState state) { this.target = target; this.state = state; }
    }
}
