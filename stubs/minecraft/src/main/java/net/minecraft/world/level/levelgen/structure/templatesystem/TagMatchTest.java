// Stand-in for Minecraft's TagMatchTest: passes block states in a block tag.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import com.mojang.serialization.MapCodec;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class TagMatchTest extends RuleTest {
    static final MapCodec<TagMatchTest> CODEC = TagKey.codec(Registries.BLOCK).fieldOf("tag").xmap(TagMatchTest::new, t -> t.tag);
    private final TagKey<Block> tag;

    public TagMatchTest(TagKey<Block> tag) { this.tag = tag; }

    @Override public boolean test(BlockState state, RandomSource random) { return state.is(tag); }
    /**
     * Returns an id here, whereas the game's RuleTest reports a RuleTestType instead.
     */
    @Override protected ResourceLocation type() { return ResourceLocation.withDefaultNamespace("tag_match"); }
}
