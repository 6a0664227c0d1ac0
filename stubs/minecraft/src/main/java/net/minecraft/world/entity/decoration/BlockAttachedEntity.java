// Stand-in for Minecraft's BlockAttachedEntity: an entity fixed to a block position that drops off when it no longer survives there.
package net.minecraft.world.entity.decoration;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public abstract class BlockAttachedEntity extends Entity {
    protected BlockPos pos;

    protected BlockAttachedEntity(EntityType<? extends BlockAttachedEntity> type, Level level) { super(type, level); }
    protected BlockAttachedEntity(EntityType<? extends BlockAttachedEntity> type, Level level, BlockPos pos) { this(type, level); this.pos = pos; }

    public BlockPos getPos() { return pos; }
    public abstract boolean survives();

    @Override public void m_8119_() { super.m_8119_(); if (!level().isClientSide() && tickCount % 100 == 0 && !isRemoved() && !survives()) discard(); }
}
