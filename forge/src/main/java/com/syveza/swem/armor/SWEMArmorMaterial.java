/*
 * Defines eight fixed materials, each built from a name, a durability multiplier, four defense
 * values, enchantability, an equip sound and a toughness. The overridden getters read these values
 * back per armor type. Durability multiplies a per-type base by the multiplier, and the name is
 * returned with a "swem:" prefix.
 */
package com.syveza.swem.armor;

import com.syveza.swem.registry.ItemSetup;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * The SWEM armor materials. Defense is given per piece (boots, chestplate, leggings, helmet); every
 * material repairs with the shining amethyst shard.
 */
public class SWEMArmorMaterial extends ArmorMaterial {

    /**
     * Base durability per armor type, scaled by each material's multiplier in m_266425_.
     */
    private static final Map<ArmorItem.Type, Integer> HEALTH_PER_SLOT = new EnumMap<>(Map.of(ArmorItem.Type.BOOTS, 13, ArmorItem.Type.LEGGINGS, 15, ArmorItem.Type.CHESTPLATE, 16, ArmorItem.Type.HELMET, 11));

    /**
     * Arguments are name, multiplier, defense for boots, chestplate, leggings and helmet,
     * enchantability, equip sound and toughness. The int toughness widens to float.
     */
    public static final SWEMArmorMaterial LEATHER = new SWEMArmorMaterial("leather", 15, new int[]{1, 5, 6, 1}, 15, SoundEvents.f_11678_, 0);
    public static final SWEMArmorMaterial GLOW = new SWEMArmorMaterial("glow", 15, new int[]{1, 5, 6, 1}, 15, SoundEvents.f_11678_, 0);
    public static final SWEMArmorMaterial COPPER = new SWEMArmorMaterial("copper", 15, new int[]{2, 5, 6, 1}, 15, SoundEvents.f_11678_, 1);
    public static final SWEMArmorMaterial IRON = new SWEMArmorMaterial("iron", 15, new int[]{3, 5, 6, 3}, 14, SoundEvents.f_11677_, 2);
    public static final SWEMArmorMaterial GOLD = new SWEMArmorMaterial("gold", 15, new int[]{2, 5, 6, 3}, 25, SoundEvents.f_11676_, 0);
    public static final SWEMArmorMaterial DIAMOND = new SWEMArmorMaterial("diamond", 15, new int[]{4, 5, 6, 4}, 10, SoundEvents.f_11673_, 3);
    public static final SWEMArmorMaterial NETHERITE = new SWEMArmorMaterial("netherite", 15, new int[]{4, 5, 6, 4}, 15, SoundEvents.f_11679_, 4);
    /**
     * The only material whose multiplier is not 15, so its helmet gets 11 × 40 = 440 durability
     * against 165 for the others.
     */
    public static final SWEMArmorMaterial AMETHYST = new SWEMArmorMaterial("amethyst", 40, new int[]{4, 8, 14, 5}, 25, SoundEvents.f_11673_, 4);

    private final String name;
    private final int durabilityMultiplier;
    private final int[] defense;
    private final int enchantability;
    private final SoundEvent equipSound;
    private final float toughness;

    private SWEMArmorMaterial(String name, int durabilityMultiplier, int[] defense, int enchantability, SoundEvent equipSound, float toughness) {
        this.name = name;
        this.durabilityMultiplier = durabilityMultiplier;
        this.defense = defense;
        this.enchantability = enchantability;
        this.equipSound = equipSound;
        this.toughness = toughness;
    }

    @Override
    public int m_266425_(ArmorItem.Type type) {
        // Example: LEATHER boots give 13 × 15 = 195.
        return HEALTH_PER_SLOT.get(type) * this.durabilityMultiplier;
    }

    @Override
    public int m_7366_(ArmorItem.Type type) {
        // Index 0 is boots, 1 chestplate and 2 leggings. Helmet and any other type fall to index
        // 3, and AMETHYST leggings give 14.
        return switch (type) {
            case BOOTS -> this.defense[0];
            case CHESTPLATE -> this.defense[1];
            case LEGGINGS -> this.defense[2];
            default -> this.defense[3];
        };
    }

    @Override
    public int m_6646_() {
        return this.enchantability;
    }

    @Override
    public SoundEvent m_7344_() {
        return this.equipSound;
    }

    @Override
    public Ingredient m_6230_() {
        // The same ingredient is returned for every material, whatever its name.
        return Ingredient.m_43929_(ItemSetup.SHINING_AMETHYST_SHARD.get());
    }

    @Override
    public String m_6082_() {
        return "swem:" + this.name;
    }

    @Override
    public float m_6651_() {
        return this.toughness;
    }

    /**
     * Zero for every material.
     */
    @Override
    public float m_6649_() {
        return 0.0F;
    }
}
