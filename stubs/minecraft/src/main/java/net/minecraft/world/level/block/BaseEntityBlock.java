// Stand-in for Minecraft's BaseEntityBlock: a Block with a block entity, rendered invisible by default.
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BaseEntityBlock extends Block implements EntityBlock {
    protected BaseEntityBlock(Properties properties) { super(properties); }

    @Override protected MapCodec<? extends BaseEntityBlock> codec() { return null; }
    @Override public RenderShape m_7514_(BlockState s) { return RenderShape.INVISIBLE; }
}
