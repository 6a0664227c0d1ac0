/*
 * Base item for horse tack. An optional TackItemDefinition supplies display text, cost, type,
 * data, color and per-model textures, and the item is a GeckoLib animatable with an instance cache
 * and no controllers. Using it on a Tackable entity equips the stack through the Tackable's checks
 * and equipTack, only when m_5776_ is false. Name and tooltip fall back to the superclass or to
 * nothing when there is no definition or display. Texture lookups fall back to a path built from
 * the registry key.
 */
package com.syveza.swem.forge.items.tack;

import com.syveza.swem.ModRef;
import com.syveza.swem.client.model.ModelBoneType;
import com.syveza.swem.items.RackType;
import com.syveza.swem.forge.community.TackType;
import com.syveza.swem.forge.community.content.tack.TackCost;
import com.syveza.swem.community.content.tack.type.TackTypeData;
import com.syveza.swem.entities.Tackable;
import com.syveza.swem.forge.entities.horse.HorseModelType;
import com.syveza.swem.tack.TackItemDefinition;
import com.syveza.swem.util.IHasColor;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.object.Color;
import software.bernie.geckolib.util.GeckoLibUtil;

public class TackItem extends Item implements IHasColor, GeoItem {
    private final AnimatableInstanceCache cache;
    private final TackItemDefinition tackDefinition;

    public TackItem(Item.Properties pProperties)
    {
        super(pProperties);
        this.cache = GeckoLibUtil.createInstanceCache(this, true);
        // Items built this way have no definition, so only the name, tooltip and texture methods
        // handle them. getCost, getType, getData and getColor read the definition directly.
        this.tackDefinition = null;
    }

    public TackItem(TackItemDefinition pTackDefinition, Properties pProperties) {
        super(pProperties);
        this.cache = GeckoLibUtil.createInstanceCache(this, true);
        this.tackDefinition = pTackDefinition;
    }

    public static TackItem as(ItemStack stack) {
        // Casts without a check, so the stack's item must be a TackItem or a ClassCastException
        // follows.
        return (TackItem) stack.m_41720_();
    }

    @Override
    public Component m_7626_(ItemStack pStack) {
        // With a definition and display, the literal displayName is shown rather than a
        // translation key.
        if(this.tackDefinition == null || this.tackDefinition.display() == null) {
            return super.m_7626_(pStack);
        }
        return Component.m_237113_(this.tackDefinition.display().displayName());
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        if(this.tackDefinition == null || this.tackDefinition.display() == null) {
            // Without display data no lines are added, and the superclass tooltip is not called
            // either.
            return;
        }
        pTooltipComponents.add(Component.m_237113_("Credits: ").m_7220_(Component.m_237113_(this.tackDefinition.display().credits())).m_130940_(ChatFormatting.GRAY));
        pTooltipComponents.add(Component.m_237113_("Inspiration: ").m_7220_(Component.m_237113_(this.tackDefinition.display().inspiration())).m_130940_(ChatFormatting.GRAY));
    }

    /**
     * When a player is right-clicking a Tackable entity
     * */
    @Override
    public InteractionResult m_6880_(ItemStack stack, Player playerIn, LivingEntity target, InteractionHand hand) {
        // All equipping runs where m_5776_ is false; otherwise the method returns PASS at once.
        if (playerIn.m_9236_().m_5776_()) return InteractionResult.PASS;
        // The tack type comes from the stack's own item, not from this instance.
        if (stack.m_41720_() instanceof TackItem tack) {
            if (target instanceof Tackable tackable) {
                if (!tackable.canReceiveTack(playerIn) || !tackable.canEquip(stack, tack.getType())) {
                    return InteractionResult.PASS;
                }

                // A Tackable that already has a saddle bag is refused a second one here, even if
                // canEquip allowed it.
                if (tack.getType() == TackType.SADDLE_BAG && tackable.hasTack(TackType.SADDLE_BAG)) {
                    return InteractionResult.PASS;
                }

                // equipTack can still refuse, and only a successful equip returns SUCCESS.
                if (!tackable.equipTack(stack, playerIn)) {
                    return InteractionResult.PASS;
                }

                return InteractionResult.SUCCESS;
            }
        }
        return InteractionResult.PASS;
    }

    public TackCost getCost() {
        return this.tackDefinition.cost();
    }

    public TackType getType() {
        return this.tackDefinition.type();
    }

    public TackTypeData getData() {
        return this.tackDefinition.data();
    }

    public <T extends TackTypeData> T getData(Class<T> cls) {
        // The cast is unchecked and cls is not consulted, so a wrong class is not detected here
        // but where the caller uses the result.
        return (T) this.tackDefinition.data();
    }

    @Override
    public Color getColor() {
        return this.tackDefinition.data().getColor();
    }

    public ResourceLocation getTextureOnHorse(HorseModelType pModelType, ModelBoneType pModelBoneType) {
        if (this.tackDefinition != null) {
            // The definition's table is keyed by model type and bone type; a missing pair falls
            // through to the default path below.
            if (this.tackDefinition.horseTextures().contains(pModelType, pModelBoneType)) {
                return this.tackDefinition.horseTextures().get(pModelType, pModelBoneType);
            }
        }

        // fallback to default
        final ResourceLocation itemName = ForgeRegistries.ITEMS.getKey(this);
        // For a bone type named "saddle" and item path "western_saddle", this gives
        // textures/entity/horse/saddle/western_saddle.png through ModRef.res.
        return ModRef.res(String.format("textures/entity/horse/%s/%s.png", pModelBoneType.name, itemName.m_135815_()));
    }

    public ResourceLocation getTextureOnRack(RackType pRackType) {
        if (this.tackDefinition != null) {
            if (this.tackDefinition.rackTextures().containsKey(pRackType)) {
                return this.tackDefinition.rackTextures().get(pRackType);
            }
        }
        // fall back to default
        final ResourceLocation itemName = ForgeRegistries.ITEMS.getKey(this);
        // Same scheme as the horse textures: a rack type named "wall" and item path
        // "western_saddle" give textures/entity/rack/wall/western_saddle.png.
        return ModRef.res(String.format("textures/entity/rack/%s/%s.png", pRackType.name, itemName.m_135815_()));
    }

    /**
     * No animation controllers are registered, so the cache holds no animations for this item.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        // Only delegates to the superclass; no client extensions are added here.
        super.initializeClient(consumer);
    }
}
