/*
 * The base item for horse tack. It can be backed by a TackItemDefinition that supplies display
 * text, cost, type, type data, color and texture overrides. Equipping happens on the server when a
 * player uses the item on a Tackable entity. The target must accept tack from that player and of
 * this type, a second saddlebag is refused, and equipTack's result decides success. Textures come
 * from the definition's tables when an entry exists, and otherwise from a path built from the
 * item's registry path. It is a GeckoLib item with its own instance cache and no animation
 * controllers.
 */
package com.syveza.swem.item.tack;

import com.syveza.swem.ModRef;
import com.syveza.swem.client.model.ModelBoneType;
import com.syveza.swem.community.RackType;
import com.syveza.swem.community.TackType;
import com.syveza.swem.community.content.tack.TackCost;
import com.syveza.swem.community.content.tack.type.TackTypeData;
import com.syveza.swem.entity.Tackable;
import com.syveza.swem.entity.horse.HorseModelType;
import com.syveza.swem.setup.DataComponentSetup;
import com.syveza.swem.tack.TackItemDefinition;
import com.syveza.swem.util.IHasColor;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.util.Color;
import software.bernie.geckolib.util.GeckoLibUtil;

public class TackItem extends Item implements IHasColor, GeoItem {

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this, true);
    private final TackItemDefinition tackDefinition;

    /**
     * Items built this way have no definition. Name, tooltip and texture lookups check for null,
     * but the cost, type, data and color accessors use the definition directly, so they need the
     * other constructor.
     */
    public TackItem(Item.Properties pProperties) {
        super(pProperties);
        this.tackDefinition = null;
    }

    public TackItem(TackItemDefinition pTackDefinition, Properties pProperties) {
        super(pProperties);
        tackDefinition = pTackDefinition;
    }

    /**
     * Throws ClassCastException if the stack does not hold a TackItem, so callers must check the
     * item first.
     */
    public static TackItem as(ItemStack stack) {
        return (TackItem) stack.getItem();
    }

    @Override
    public Component getName(ItemStack pStack) {
        // Falls back to the registered name when there is no definition or it has no display data.
        if (tackDefinition != null && tackDefinition.display() != null) {
            return Component.literal(tackDefinition.display().displayName());
        }

        return super.getName(pStack);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        if (tackDefinition != null && tackDefinition.display() != null) {
            tooltipComponents.add(Component.literal("Credits: ").append(Component.literal(tackDefinition.display().credits())).withStyle(ChatFormatting.GRAY));
            tooltipComponents.add(Component.literal("Inspiration: ").append(Component.literal(tackDefinition.display().inspiration())).withStyle(ChatFormatting.GRAY));
        }

        // Items without the component count as not defeathered.
        if (stack.getOrDefault(DataComponentSetup.DEFEATHERED, false)) {
            tooltipComponents.add(Component.literal("Defeathered").withStyle(ChatFormatting.DARK_GRAY));
        }
    }

    @Override
    public InteractionResult interactLivingEntity(ItemStack stack, Player playerIn, LivingEntity target, InteractionHand hand) {
        // The client always passes; only the server decides whether tack is equipped.
        if (playerIn.level().isClientSide())
            return InteractionResult.PASS;

        if (stack.getItem() instanceof TackItem tack) {
            if (target instanceof Tackable tackable) {
                if (tackable.canReceiveTack(playerIn) && tackable.canEquip(stack, tack.getType())) {
                    // Only one saddlebag at a time, even if canEquip would accept another.
                    if (tack.getType() == TackType.SADDLE_BAG && tackable.hasTack(TackType.SADDLE_BAG)) return InteractionResult.PASS;
                    // A failed equip passes, so the interaction does not count as used.
                    if (!tackable.equipTack(stack, playerIn)) return InteractionResult.PASS;
                    return InteractionResult.SUCCESS;
                }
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

    /**
     * Unchecked cast: a wrong class only fails with ClassCastException where the caller uses the
     * result as T.
     */
    public <T extends TackTypeData> T getData(Class<T> cls) {
        return (T) this.tackDefinition.data();
    }

    @Override
    public Color getColor() {
        return this.tackDefinition.data().getColor();
    }

    public ResourceLocation getTextureOnHorse(HorseModelType pModelType, ModelBoneType pModelBoneType) {
        // A definition entry for this model and bone wins. Otherwise a bone named b and an item
        // path p give textures/entity/horse/b/p.png in the mod namespace.
        if (this.tackDefinition != null && this.tackDefinition.horseTextures().contains(pModelType, pModelBoneType)) {
            return this.tackDefinition.horseTextures().get(pModelType, pModelBoneType);
        }

        String itemName = BuiltInRegistries.ITEM.getKey(this).getPath();
        return ModRef.res(String.format("textures/entity/horse/%s/%s.png", pModelBoneType.name, itemName));
    }

    public ResourceLocation getTextureOnRack(RackType pRackType) {
        // Same fallback for racks: rack name r and item path p give textures/entity/rack/r/p.png.
        if (this.tackDefinition != null && this.tackDefinition.rackTextures().containsKey(pRackType)) {
            return this.tackDefinition.rackTextures().get(pRackType);
        }

        String itemName = BuiltInRegistries.ITEM.getKey(this).getPath();
        return ModRef.res(String.format("textures/entity/rack/%s/%s.png", pRackType.name, itemName));
    }


    /**
     * No controllers are registered, so the item plays no animations.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {

    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
