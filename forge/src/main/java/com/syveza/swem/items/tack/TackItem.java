/*
 * Base item for horse tack, backed by a TackItemDefinition that provides the tack type, type data,
 * color and per-bone or per-rack texture overrides. Using it on a Tackable entity asks that entity
 * to equip the stack on the server. Textures without an override fall back to mod paths built from
 * the item's registry name. It is also a GeckoLib item with an instance cache and no animation
 * controllers.
 */
package com.syveza.swem.items.tack;

import com.syveza.swem.ModRef;
import com.syveza.swem.client.model.ModelBoneType;
import com.syveza.swem.community.content.tack.type.TackTypeData;
import com.syveza.swem.entities.Tackable;
import com.syveza.swem.items.RackType;
import com.syveza.swem.items.TackType;
import com.syveza.swem.tack.TackItemDefinition;
import com.syveza.swem.util.IHasColor;

import java.util.function.Consumer;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.registries.ForgeRegistries;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.object.Color;
import software.bernie.geckolib.util.GeckoLibUtil;

public class TackItem extends Item implements IHasColor, GeoItem {

    private final TackItemDefinition tackDefinition;
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this, true);

    public TackItem(Properties pProperties) {
        super(pProperties);
        // Without a definition, the texture lookups below skip the override maps and use the
        // registry-name paths.
        this.tackDefinition = null;
    }

    public TackItem(TackItemDefinition pTackDefinition, Properties pProperties) {
        super(pProperties);
        this.tackDefinition = pTackDefinition;
    }

    public static TackItem as(ItemStack stack) {
        // Casts without checking, so a stack whose item is not a TackItem throws
        // ClassCastException.
        return (TackItem) stack.m_41720_();
    }

    @Override
    public InteractionResult m_6880_(ItemStack stack, Player playerIn, LivingEntity target, InteractionHand hand) {
        // Equipping runs only on the server; the client always passes.
        if (playerIn.m_9236_().m_5776_()) return InteractionResult.PASS;
        if (stack.m_41720_() instanceof TackItem tack) {
            if (target instanceof Tackable tackable && tackable.canReceiveTack(playerIn)) {
                // A second saddle bag is refused when the target already has one.
                if (tack.getType() == TackType.SADDLE_BAG && tackable.hasTack(TackType.SADDLE_BAG)) {
                    return InteractionResult.PASS;
                }

                // equipTack decides whether the stack is taken; a refusal becomes PASS.
                if (!tackable.equipTack(stack, playerIn)) {
                    return InteractionResult.PASS;
                }

                return InteractionResult.SUCCESS;
            }
            return InteractionResult.PASS;
        }
        return InteractionResult.PASS;
    }

    public TackType getType() {
        return this.tackDefinition.type();
    }

    public TackTypeData getData() {
        return this.tackDefinition.data();
    }

    @SuppressWarnings("unchecked")
    public <T extends TackTypeData> T getData(Class<T> cls) {
        return (T) this.tackDefinition.data();
    }

    @Override
    public Color getColor() {
        return this.tackDefinition.data().getColor();
    }

    /**
     * An override in horseTextures wins. Otherwise the path is built from the bone type's name and
     * the item's registry path; for example, a bone named "saddle" and an item "x" give
     * textures/entity/horse/saddle/x.png in the mod namespace.
     */
    public ResourceLocation getTextureOnHorse(ModelBoneType pModelBoneType) {
        if (this.tackDefinition != null && this.tackDefinition.horseTextures().containsKey(pModelBoneType))
            return this.tackDefinition.horseTextures().get(pModelBoneType);

        String itemName = ForgeRegistries.ITEMS.getKey(this).m_135815_();
        return ModRef.res(String.format("textures/entity/horse/%s/%s.png", pModelBoneType.name, itemName));
    }

    /**
     * Same lookup as the horse texture, but using rackTextures and the textures/entity/rack/<rack
     * name>/<item>.png fallback.
     */
    public ResourceLocation getTextureOnRack(RackType pRackType) {
        if (this.tackDefinition != null && this.tackDefinition.rackTextures().containsKey(pRackType))
            return this.tackDefinition.rackTextures().get(pRackType);

        String itemName = ForgeRegistries.ITEMS.getKey(this).m_135815_();
        return ModRef.res(String.format("textures/entity/rack/%s/%s.png", pRackType.name, itemName));
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {

    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        // Only the default client extensions from the parent are supplied.
        super.initializeClient(consumer);

    }
}
