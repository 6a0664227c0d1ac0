/*
 * Armor piece that also acts as a GeckoLib animatable item. While the item ticks in a player's
 * inventory, inventoryTick checks whether this stack is worn in its own armor slot and, if so,
 * calls the overridable onArmorTick hook before the normal ArmorItem tick. Repairs accept the
 * material's own repair items and also cantazarite. Rendering goes through one animation
 * controller whose predicate always stops, plus a lazily created AmethystArmorModelRenderer. The
 * texture path given to the constructor is stored only for callers to read through getTexturePath.
 */
package com.syveza.swem.item;

import com.syveza.swem.client.armor.render.AmethystArmorModelRenderer;
import com.syveza.swem.setup.ItemSetup;

import java.util.function.Consumer;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.core.Holder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.client.GeoRenderProvider;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.renderer.GeoArmorRenderer;
import software.bernie.geckolib.util.GeckoLibUtil;

public class SwemArmorItem extends ArmorItem implements GeoItem {

    public SwemArmorItem(String path, Holder<ArmorMaterial> materialIn, Type slot, Properties properties) {
        super(materialIn, slot, properties);
        this.texturePath = path;
    }

    /**
     * Holds this item's GeckoLib animation state and is returned by getAnimatableInstanceCache. It
     * is built in a field initializer, which runs after the ArmorItem constructor returns and
     * before texturePath is assigned.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    private final String texturePath;

    @Override
    public void inventoryTick(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
        // onArmorTick fires only for players, and only when slotId equals this piece's
        // equipment-slot index and the stack sits in that armor slot.
        if (slotId == this.getEquipmentSlot().getIndex() && entity instanceof Player player
                && player.getInventory().armor.get(slotId) == stack) {
            this.onArmorTick(stack, level, player);
        }

        // The base tick runs every time, whether or not the worn-armor hook fired above.
        super.inventoryTick(stack, level, entity, slotId, isSelected);
    }

    /**
     * Does nothing by default and is meant to be overridden. There is no client or server check
     * before the call, so an override runs on whichever side ticks the inventory.
     */
    protected void onArmorTick(ItemStack item, Level world, Player player) {}

    @Override
    public boolean isValidRepairItem(ItemStack pToRepair, ItemStack pRepair) {
        // Cantazarite is accepted on top of whatever the armor material allows, so it repairs
        // every SwemArmorItem whatever its material.
        return super.isValidRepairItem(pToRepair, pRepair) || pRepair.is(ItemSetup.CANTAZARITE.get());
    }

    /**
     * Always returns STOP, so the controller registered below never plays an animation.
     */
    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {
        return PlayState.STOP;
    }


    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Registers one controller named "controller" with a 20-tick transition time, driven by
        // the always-stopping predicate.
        controllers.add(new AnimationController<>(this, "controller", 20, this::predicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    public String getTexturePath() {
        return this.texturePath;
    }

    @Override
    public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
        consumer.accept(new GeoRenderProvider() {
            // Each provider created by createGeoRenderer keeps its own renderer. It is built on
            // first request and then reused.
            private GeoArmorRenderer<?> renderer;

            @Override
            public <T extends LivingEntity> HumanoidModel<?> getGeoArmorRenderer(@Nullable T livingEntity, ItemStack itemStack,
                                                                                 @Nullable EquipmentSlot equipmentSlot, @Nullable HumanoidModel<T> original) {
                // The entity, stack, slot and original model are ignored, so every call returns
                // the same AmethystArmorModelRenderer instance.
                if (this.renderer == null)
                    this.renderer = new AmethystArmorModelRenderer();

                return this.renderer;
            }
        });
    }
}
