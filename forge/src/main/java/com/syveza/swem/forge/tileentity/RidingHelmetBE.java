/*
 * Holds a placed riding helmet's item stack and a texture path fixed at construction, and saves
 * the stack under the "Helmet" key. m_5995_ reuses m_183515_, so the tag sent through the packet
 * from m_58483_ carries the same helmet data as the saved one. The texture path is never written
 * to a tag, so every construction has to supply it again. GeckoLib is wired in, but no animation
 * controllers are registered.
 */
package com.syveza.swem.forge.tileentity;

import com.syveza.swem.registry.BlockEntitySetup;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * A placed riding helmet: the helmet stack it was placed from and its texture name.
 */
public class RidingHelmetBE extends BlockEntity implements GeoBlockEntity {

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this, true);
    private final String texturePath;
    /**
     * Starts as ItemStack.f_41583_ until setHelmet or m_142466_ replaces it.
     */
    private ItemStack helmet = ItemStack.f_41583_;

    public RidingHelmetBE(String texturePath, BlockPos pos, BlockState state) {
        super(BlockEntitySetup.RIDING_HELMET.get(), pos, state);
        this.texturePath = texturePath;
    }

    public void setHelmet(ItemStack helmet) {
        // Keeps the caller's stack object itself; m_6596_ follows so the change is recorded.
        this.helmet = helmet;
        this.m_6596_();
    }

    public ItemStack getHelmet() {
        // Hands out the result of m_41777_ rather than the field, unlike setHelmet, which stores
        // the caller's stack directly.
        return this.helmet.m_41777_();
    }

    public String getTexturePath() {
        return this.texturePath;
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        // Written after super's data; m_142466_ reads the same "Helmet" key back.
        tag.m_128365_("Helmet", this.helmet.m_41739_(new CompoundTag()));
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        this.helmet = ItemStack.m_41712_(tag.m_128469_("Helmet"));
    }

    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public CompoundTag m_5995_() {
        CompoundTag tag = super.m_5995_();
        // Starts from super's update tag and adds the helmet, so the client receives the key
        // m_142466_ reads.
        this.m_183515_(tag);
        return tag;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
