/*
 * Implements a thrown projectile that, on hitting a block server-side, places a randomly chosen
 * structure template from its jump list, centered on the hit and turned to the thrower's facing.
 * If the list is empty, the template is missing, or the area holds a protected block, it drops its
 * item instead. On success it broadcasts event 3, which clients show as particles. setJumps or
 * save data must supply the list before a hit or save.
 */
package com.syveza.swem.entity;

import com.syveza.swem.data.components.EggJumps;
import com.syveza.swem.setup.EntitySetup;
import com.syveza.swem.setup.ItemSetup;
import com.syveza.swem.setup.TagSetup;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.gametest.framework.StructureUtils;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.phys.BlockHitResult;

public class ThrownEggJump extends ThrowableItemProjectile {

    private EggJumps jumps;

    public ThrownEggJump(EntityType<? extends ThrownEggJump> ent, Level level) {
        super(ent, level);
    }

    public ThrownEggJump(Level level, LivingEntity shooter) {
        super(EntitySetup.EGG_JUMP.get(), shooter, level);
    }

    public ThrownEggJump(Level level, double x, double y, double z) {
        super(EntitySetup.EGG_JUMP.get(), x, y, z, level);
    }


    @Override
    public void handleEntityEvent(byte id) {
        // Only event 3 is handled. Each of the 8 particles gets a speed of (nextFloat() - 0.5) *
        // 0.08 per axis, which falls between -0.04 and 0.04.
        if (id == 3) {
            int pCount = 8;
            double pSpeed = 0.08D;
            for (int i = 0; i < pCount; i++) {
                this.level().addParticle(new ItemParticleOption(ParticleTypes.ITEM, this.getItem()), this.getX(), this.getY(), this.getZ(), ((double) this.random.nextFloat() - (double) 0.5F) * pSpeed, ((double) this.random.nextFloat() - (double) 0.5F) * pSpeed, ((double) this.random.nextFloat() - (double) 0.5F) * pSpeed);
            }
        }
    }

    @Override
    protected void onHitBlock(BlockHitResult result) {
        super.onHitBlock(result);

        if (!this.level().isClientSide) {
            ServerLevel level = (ServerLevel) this.level();
            List<ResourceLocation> jumpIds = jumps.jumps();
            if (jumpIds.isEmpty()) {
                this.spawnFailed();
                return;
            }

            // nextInt(size) gives an index in 0..size-1. The empty check above keeps it from
            // throwing on a zero bound.
            ResourceLocation jumpName = jumpIds.get(this.random.nextInt(jumpIds.size()));
            Optional<StructureTemplate> structureTemplate = level.getStructureManager().get(jumpName);
            if (structureTemplate.isEmpty()) {
                this.spawnFailed();
                return;
            }

            StructureTemplate structure = structureTemplate.get();
            Vec3i size = structure.getSize();
            // offset the location so the center of the jump is on the block (could be on the block corner)
            BlockPos startPos = BlockPos.containing(result.getLocation()).offset(-size.getX() / 2, 0, -size.getZ() / 2);
            Rotation rotation = Rotation.NONE;
            if (this.getOwner() != null) {
                // get2DDataValue numbers south 0, west 1, north 2 and east 3, and that count
                // becomes clockwise quarter-turns. Without an owner the template keeps its stored
                // orientation.
                int rotationSteps = this.getOwner().getDirection().get2DDataValue();
                rotation = StructureUtils.getRotationForRotationSteps(rotationSteps);
            }
            StructurePlaceSettings settings = new StructurePlaceSettings().setRotation(rotation).setRotationPivot(BlockPos.containing((float) size.getX() / 2.0F, 0.0, (float) size.getZ() / 2.0F));
            // Placement is all-or-nothing. Every block in the rotated bounding box must hold no
            // block entity, lie outside the BLOCKS_EGG_JUMPS tag, and be breakable, since
            // unbreakable blocks report a negative destroy speed.
            boolean canPlace = BlockPos.betweenClosedStream(structure.getBoundingBox(settings, startPos)).allMatch(pos -> {
                BlockState state = level.getBlockState(pos);
                return level.getBlockEntity(pos) == null && !state.is(TagSetup.Blocks.BLOCKS_EGG_JUMPS) && state.getDestroySpeed(level, pos) >= 0;
            });

            if (!canPlace) {
                this.spawnFailed();
                return;
            }

            // Flag 3 combines block updates with sending the changes to clients.
            structure.placeInWorld(level, startPos, BlockPos.ZERO, settings, this.getRandom(), 3);
            this.level().broadcastEntityEvent(this, (byte) 3);
            this.discard();
        }
    }

    private void spawnFailed() {
        this.spawnAtLocation(this.getItem());
        this.discard();
    }

    @Override
    public void addAdditionalSaveData(CompoundTag compound) {
        super.addAdditionalSaveData(compound);
        compound.putInt("jumps", this.jumps.jumps().size());
        ListTag jumpIds = new ListTag();
        for (ResourceLocation jump : this.jumps.jumps()) {
            jumpIds.add(StringTag.valueOf(jump.toString()));
        }
        compound.put("jumps", jumpIds);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag compound) {
        super.readAdditionalSaveData(compound);
        // getList returns an empty list when the key is absent or holds another tag type. That
        // yields an empty EggJumps, so the next hit drops the item.
        ListTag jumpIds = compound.getList("jumps", Tag.TAG_STRING);
        this.setJumps(new EggJumps(jumpIds.stream().map(Tag::getAsString).map(ResourceLocation::parse).toArray(ResourceLocation[]::new)));
    }
    
    @Override
    protected Item getDefaultItem() {
        return ItemSetup.EGG_JUMP_BRONZE_DIAGONAL.get();
    }
    
    public void setJumps(EggJumps jumps) {
        this.jumps = jumps;
    }
}
