/*
 * Defines a one-level enchantment that works from the user's random source. In m_7675_, shouldHit
 * decides whether the attacker takes damage and getDamage sets how much. On a hit, the enchanted
 * stack found on the user is also passed 2 through m_41622_. m_7205_ returns a value based only on
 * damage-type tags.
 */
package com.syveza.swem.forge.enchantments;

import java.util.Map;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

public class DestrierEnchantment extends Enchantment {

    public DestrierEnchantment(Rarity rarityIn, EnchantmentCategory typeIn, EquipmentSlot[] slots) {
        super(rarityIn, typeIn, slots);
    }

	public static boolean shouldHit(RandomSource rnd)
    {
        // Returns true when the drawn float is below 0.15.
        return rnd.m_188501_() < 0.15F;
    }

    public static int getDamage(RandomSource rnd)
    {
        return 1 + rnd.m_188503_(4);
    }

    public int m_44702_()
    {
        return 1;
    }

    @Override
    public int m_6586_() {
        return 1;
    }

    @Override
    public void m_7675_(LivingEntity pUser, Entity pAttacker, int pLevel) {
        RandomSource random = pUser.m_217043_();
        // The stack is looked up before the roll and can be null. The null check below only skips
        // the m_41622_ step, so a hit still deals damage when no enchanted stack is found.
        Map.Entry<EquipmentSlot, ItemStack> entry = EnchantmentHelper.m_44906_(this, pUser);

        if (shouldHit(random))
        {
            pAttacker.m_6469_(pUser.m_269291_().m_269374_(pUser), DestrierEnchantment.getDamage(random));

            if (entry != null) {
                entry.getValue().m_41622_(2, pUser, (living) -> {
                    living.m_21166_(entry.getKey());
                });
            }
        }
    }

    public int m_7205_(int pLevel, DamageSource pSource) {
        // pLevel is never read, and the result is computed as if the level were 2. A source in tag
        // f_268738_ returns 0. Otherwise the base of 2 gains 4 for each of the other two tags the
        // source is in, so one tag gives 6 and both give 10.
        int actualLevel = 2;
        int actualDamagerModifier = actualLevel;
		if (pSource.m_269533_(DamageTypeTags.f_268738_))
		{
			return 0;
		}

        if (pSource.m_269533_(DamageTypeTags.f_268415_))
        {
            actualDamagerModifier += actualLevel * 2;
        }

        if (pSource.m_269533_(DamageTypeTags.f_268524_))
        {
            actualDamagerModifier += actualLevel * 2;
        }

        return actualDamagerModifier;
	}
}
