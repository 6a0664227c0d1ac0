/*
 * Registers eight armor materials under the swem namespace through a deferred register, and
 * createArmor builds each one lazily from a defense array, enchantability, equip sound, toughness
 * and repair supplier. The register only takes effect once init attaches it to the mod event bus,
 * and the holders resolve only after that registration has run. Every material repairs with the
 * shining amethyst shard. The shard is looked up through a supplier, so its item holder is read
 * only when the ingredient is needed.
 */
package com.syveza.swem.setup;

import com.syveza.swem.ModRef;

import java.util.EnumMap;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.Util;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ArmorMaterialSetup {
    public static final DeferredRegister<ArmorMaterial> REGISTRY = DeferredRegister.create(Registries.ARMOR_MATERIAL, "swem");

    /**
     * The array order is boots, chestplate, leggings, helmet; leather and glow share every value
     * and differ only in name, and so in texture layer.
     */
    public static final DeferredHolder<ArmorMaterial, ArmorMaterial> LEATHER = REGISTRY.register("leather", () -> createArmor("leather", new int[]{1, 5, 6, 1}, 15, SoundEvents.ARMOR_EQUIP_LEATHER, 0, () -> Ingredient.of(ItemSetup.SHINING_AMETHYST_SHARD.get())));
    public static final DeferredHolder<ArmorMaterial, ArmorMaterial> GLOW = REGISTRY.register("glow", () -> createArmor("glow", new int[]{1, 5, 6, 1}, 15, SoundEvents.ARMOR_EQUIP_LEATHER, 0, () -> Ingredient.of(ItemSetup.SHINING_AMETHYST_SHARD.get())));
    public static final DeferredHolder<ArmorMaterial, ArmorMaterial> COPPER = REGISTRY.register("copper", () -> createArmor("copper", new int[]{2, 5, 6, 1}, 15, SoundEvents.ARMOR_EQUIP_LEATHER, 1, () -> Ingredient.of(ItemSetup.SHINING_AMETHYST_SHARD.get())));
    public static final DeferredHolder<ArmorMaterial, ArmorMaterial> IRON = REGISTRY.register("iron", () -> createArmor("iron", new int[]{3, 5, 6, 3}, 14, SoundEvents.ARMOR_EQUIP_IRON, 2, () -> Ingredient.of(ItemSetup.SHINING_AMETHYST_SHARD.get())));
    public static final DeferredHolder<ArmorMaterial, ArmorMaterial> GOLD = REGISTRY.register("gold", () -> createArmor("gold", new int[]{2, 5, 6, 3}, 25, SoundEvents.ARMOR_EQUIP_GOLD, 0, () -> Ingredient.of(ItemSetup.SHINING_AMETHYST_SHARD.get())));
    public static final DeferredHolder<ArmorMaterial, ArmorMaterial> DIAMOND = REGISTRY.register("diamond", () -> createArmor("diamond", new int[]{4, 5, 6, 4}, 10, SoundEvents.ARMOR_EQUIP_DIAMOND, 3, () -> Ingredient.of(ItemSetup.SHINING_AMETHYST_SHARD.get())));
    public static final DeferredHolder<ArmorMaterial, ArmorMaterial> NETHERITE = REGISTRY.register("netherite", () -> createArmor("netherite", new int[]{4, 5, 6, 4}, 15, SoundEvents.ARMOR_EQUIP_NETHERITE, 4, () -> Ingredient.of(ItemSetup.SHINING_AMETHYST_SHARD.get())));

    /**
     * Amethyst gives boots 4, chestplate 8, leggings 14, helmet 5 and body 14, with toughness 4
     * and enchantability 25.
     */
    public static final DeferredHolder<ArmorMaterial, ArmorMaterial> AMETHYST = REGISTRY.register("amethyst", () -> createArmor("amethyst", new int[]{4, 8, 14, 5}, 25, SoundEvents.ARMOR_EQUIP_DIAMOND, 4, () -> Ingredient.of(ItemSetup.SHINING_AMETHYST_SHARD.get())));

    /**
     * Must receive the mod event bus; without this call none of the holders above are ever bound.
     */
    public static void init(IEventBus bus) {
        REGISTRY.register(bus);
    }

    /**
     * damageReductionAmountArray needs at least four entries or the indexing below throws;
     * knockback resistance is fixed at 0, and the single texture layer is keyed by the material
     * name.
     */
    private static ArmorMaterial createArmor(String name, int[] damageReductionAmountArray, int enchantability, Holder<SoundEvent> equipSound, float toughness, Supplier<Ingredient> repairIngredient) {
        return new ArmorMaterial(Util.make(new EnumMap<>(ArmorItem.Type.class), (defenseMap) -> {
            defenseMap.put(ArmorItem.Type.BOOTS, damageReductionAmountArray[0]);
            defenseMap.put(ArmorItem.Type.CHESTPLATE, damageReductionAmountArray[1]);
            defenseMap.put(ArmorItem.Type.LEGGINGS, damageReductionAmountArray[2]);
            defenseMap.put(ArmorItem.Type.HELMET, damageReductionAmountArray[3]);
            // The body slot reuses index 2, the leggings value, so it has no entry of its own in
            // the array.
            defenseMap.put(ArmorItem.Type.BODY, damageReductionAmountArray[2]);
        }), enchantability, equipSound, repairIngredient, List.of(new ArmorMaterial.Layer(ModRef.res(name))), toughness, 0.0F);
    }
}
