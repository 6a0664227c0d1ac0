/*
 * A tool tier with one constant, AMETHYST, whose constructor values are returned unchanged by the
 * Tier getters. The repair ingredient is held as a supplier and rebuilt on each
 * getRepairIngredient call, so the shard item only has to exist when a repair is checked, not when
 * the enum loads.
 */
package com.syveza.swem.item.tools;

import com.syveza.swem.setup.ItemSetup;

import java.util.function.Supplier;

import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Block;

public enum SwemItemTier implements Tier {
    /**
     * 3000 uses, mining speed 10, +5 attack damage and enchantability 22. Using the netherite
     * incorrect-blocks tag lets it drop whatever netherite tools can.
     */
    AMETHYST(3000, 10.0F, 5.0F, 22, BlockTags.INCORRECT_FOR_NETHERITE_TOOL, () -> Ingredient.of(ItemSetup.SHINING_AMETHYST_SHARD.get()));

    private final int uses;
    private final float speed;
    private final float attackDamageBonus;
    private final int enchantmentValue;
    private final TagKey<Block> incorrectBlocksForDrops;
    private final Supplier<Ingredient> repairIngredient;

    SwemItemTier(int uses, float speed, float attackDamageBonus, int enchantmentValue, TagKey<Block> incorrectBlocksForDrops, Supplier<Ingredient> repairIngredient) {
        this.uses = uses;
        this.speed = speed;
        this.attackDamageBonus = attackDamageBonus;
        this.enchantmentValue = enchantmentValue;
        this.incorrectBlocksForDrops = incorrectBlocksForDrops;
        this.repairIngredient = repairIngredient;
    }

    @Override
    public int getUses() {
        return this.uses;
    }

    @Override
    public float getSpeed() {
        return this.speed;
    }

    @Override
    public float getAttackDamageBonus() {
        return this.attackDamageBonus;
    }

    @Override
    public TagKey<Block> getIncorrectBlocksForDrops() {
        return this.incorrectBlocksForDrops;
    }

    @Override
    public int getEnchantmentValue() {
        return this.enchantmentValue;
    }

    @Override
    public Ingredient getRepairIngredient() {
        // A new Ingredient is built from the supplier on every call.
        return this.repairIngredient.get();
    }
}
