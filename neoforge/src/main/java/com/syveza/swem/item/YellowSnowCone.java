/*
 * Item whose only override, getFoodProperties, returns exactly what the base Item returns for the
 * same stack and entity.
 */
package com.syveza.swem.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public class YellowSnowCone extends Item {
    public YellowSnowCone(Properties pProperties) {
        super(pProperties);
    }


    @Override
    @Nullable
    public FoodProperties getFoodProperties(ItemStack stack, @Nullable LivingEntity entity) {
        return super.getFoodProperties(stack, entity);
    }

}
