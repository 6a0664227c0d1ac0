/*
 * An enum with the single tier AMETHYST, whose Tier getters each return a value fixed in the
 * constructor; the repair ingredient is supplied lazily.
 */
package com.syveza.swem.items.tools;

import com.syveza.swem.registry.ItemSetup;

import java.util.function.Supplier;

import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public enum SWEMItemTier implements Tier {
    /**
     * The arguments map in order to m_6604_ (4), m_6609_ (3000), m_6624_ (10.0F), m_6631_ (5.0F)
     * and m_6601_ (22), then the supplier behind m_6282_. The supplier defers reading ItemSetup's
     * shard until the ingredient is asked for.
     */
    AMETHYST(4, 3000, 10.0F, 5.0F, 22, () -> Ingredient.m_43929_(ItemSetup.SHINING_AMETHYST_SHARD.get()));

    private final int level;
    private final int uses;
    private final float speed;
    private final float attackDamageBonus;
    private final int enchantmentValue;
    private final Supplier<Ingredient> repairIngredient;

    SWEMItemTier(int level, int uses, float speed, float attackDamageBonus, int enchantmentValue, Supplier<Ingredient> repairIngredient) {
        this.level = level;
        this.uses = uses;
        this.speed = speed;
        this.attackDamageBonus = attackDamageBonus;
        this.enchantmentValue = enchantmentValue;
        this.repairIngredient = repairIngredient;
    }

    @Override
    public int m_6609_() {
        return this.uses;
    }

    @Override
    public float m_6624_() {
        return this.speed;
    }

    @Override
    public float m_6631_() {
        return this.attackDamageBonus;
    }

    @Override
    public int m_6604_() {
        return this.level;
    }

    @Override
    public int m_6601_() {
        return this.enchantmentValue;
    }

    @Override
    public Ingredient m_6282_() {
        // The supplier is invoked again on every call; nothing is cached here.
        return this.repairIngredient.get();
    }
}
