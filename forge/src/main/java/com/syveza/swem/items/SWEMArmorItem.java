/*
 * A GeckoLib armor item that keeps a texture path, builds its attribute modifiers once in the
 * constructor, accepts SHINING_AMETHYST_SHARD as an extra repair material and supplies an
 * AmethystArmorModelRenderer as its humanoid armor model on the client. The modifier multimap
 * combines the superclass modifiers for the item's slot with any that addAttributeModifiers adds,
 * and m_7167_ returns it only for the slot from m_40402_. The single animation controller's
 * predicate always returns STOP, so no animation plays.
 */
package com.syveza.swem.items;

import com.syveza.swem.client.render.AmethystArmorModelRenderer;
import com.syveza.swem.registry.ItemSetup;
import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.function.Consumer;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.renderer.GeoArmorRenderer;
import software.bernie.geckolib.util.GeckoLibUtil;

public class SWEMArmorItem extends ArmorItem implements GeoItem {

    /**
     * Per-item GeckoLib instance cache, returned by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    private final String texturePath;
    private final Multimap<Attribute, AttributeModifier> defaultModifiers;

    public SWEMArmorItem(String path, ArmorMaterial materialIn, Type slot, Item.Properties props) {
        super(materialIn, slot, props);

        this.texturePath = path;

        // Modifiers are gathered once here: the superclass's list for this slot is copied first,
        // then addAttributeModifiers may append more, and the immutable result is stored.
        ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
        builder.putAll(super.m_7167_(slot.m_266308_()));
        // Called from the constructor, so an override runs before any subclass fields are assigned
        // and must not rely on them.
        this.addAttributeModifiers(builder);
        this.defaultModifiers = builder.build();
    }

    /**
     * Hook for subclasses; it is empty here, so the base item keeps only the superclass modifiers.
     */
    protected void addAttributeModifiers(ImmutableMultimap.Builder<Attribute, AttributeModifier> builder) {}

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot pEquipmentSlot) {
        // Other slots fall through to the superclass, so the built multimap applies only to the
        // item's own slot.
        return pEquipmentSlot == this.m_40402_() ? this.defaultModifiers : super.m_7167_(pEquipmentSlot);
    }

    @Override
    public boolean m_6832_(ItemStack pToRepair, ItemStack pRepair) {
        // Any superclass repair material still works; the shard is an extra option, not a
        // replacement.
        return super.m_6832_(pToRepair, pRepair) || pRepair.m_150930_(ItemSetup.SHINING_AMETHYST_SHARD.get());
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            // Created lazily on the first model request, then reused for every later entity and
            // stack this extensions object serves.
            private GeoArmorRenderer<?> renderer;

            @NotNull
            @Override
            public HumanoidModel<?> getHumanoidArmorModel(LivingEntity livingEntity, ItemStack itemStack, EquipmentSlot equipmentSlot, HumanoidModel<?> original) {
                if (renderer == null) {
                    renderer = new AmethystArmorModelRenderer();
                }

                // prepForRender runs on every request before the renderer is returned, because one
                // renderer instance is shared across entities and slots.
                renderer.prepForRender(livingEntity, itemStack, equipmentSlot, original);

                return renderer;
            }
        });
    }

    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {
        return PlayState.STOP;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "controller", 20, this::predicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    public String getTexturePath() {
        return texturePath;
    }
}
