// Stand-in for Minecraft's StructurePlaceSettings: how a structure template is placed (rotation about a pivot).
package net.minecraft.world.level.levelgen.structure.templatesystem;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Rotation;

public class StructurePlaceSettings {
    private Rotation rotation = Rotation.NONE;
    private BlockPos rotationPivot = BlockPos.ZERO;

    public StructurePlaceSettings setRotation(Rotation r) { rotation = r; return this; }
    public StructurePlaceSettings setRotationPivot(BlockPos p) { rotationPivot = p; return this; }
    public Rotation getRotation() { return rotation; }
    public BlockPos getRotationPivot() { return rotationPivot; }
}
