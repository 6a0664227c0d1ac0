/*
 * Gives the lead rack a GeckoLib animatable cache so its model can be drawn; it registers no
 * animation controllers and holds no items.
 */
package com.syveza.swem.forge.tileentity;

import com.syveza.swem.registry.BlockEntitySetup;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * The lead rack, drawn through GeckoLib.
 */
public class LeadRackBE extends BlockEntity implements GeoBlockEntity {

    /**
     * One cache per block entity, handed back unchanged by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this, true);

    public LeadRackBE(BlockPos pos, BlockState state) {
        super(BlockEntitySetup.LEAD_RACK.get(), pos, state);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
