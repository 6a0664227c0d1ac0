// Stand-in for GeckoLib's GeoRenderProvider (1.21): hands out an item's renderers.
package software.bernie.geckolib.animatable.client;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

/**
 * GeckoLib's interface also has getGeoItemRenderer.
 */
public interface GeoRenderProvider {
    default <T extends LivingEntity> HumanoidModel<?> getGeoArmorRenderer(T livingEntity, ItemStack itemStack, EquipmentSlot equipmentSlot, HumanoidModel<T> original) {
        return null;
    }
}
