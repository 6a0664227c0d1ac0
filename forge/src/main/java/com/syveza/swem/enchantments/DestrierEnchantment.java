/*
 * Defines a single-level enchantment that, when its holder is hit, sometimes strikes back at the
 * attacker and wears down the enchanted item. It also reports a protection value that depends on
 * the damage type's tags. The two static helpers supply the random chance and the amount used by
 * the counter-hit.
 */
package com.syveza.swem.enchantments;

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

    public static boolean shouldHit(RandomSource rnd) {
        // True when the draw is below 0.15f; with draws spread over [0, 1) that is about 15 hits
        // in 100.
        return rnd.m_188501_() < 0.15f;
    }

    public static int getDamage(RandomSource rnd) {
        // A draw of 0 gives 1 damage and a draw of 3 gives 4.
        return 1 + rnd.m_188503_(4);
    }

    @Override
    public int m_44702_() {
        return 1;
    }

    @Override
    public int m_6586_() {
        return 1;
    }

    @Override
    public void m_7675_(LivingEntity user, Entity attacker, int level) {
        RandomSource random = user.m_217043_();
        // Looked up before the roll so the slot and stack are ready; it may be null, which is
        // checked below.
        Map.Entry<EquipmentSlot, ItemStack> entry = EnchantmentHelper.m_44906_(this, user);

        // shouldHit and getDamage draw from the same user random source, in that order.
        if (shouldHit(random)) {
            // The damage goes to the attacker, with a source built from the user through
            // m_269374_.
            attacker.m_6469_(user.m_269291_().m_269374_(user), getDamage(random));

            if (entry != null) {
                // The found stack takes 2 durability, and the callback is given the slot key from
                // the same lookup.
                entry.getValue().m_41622_(2, user, (entity) -> entity.m_21166_(entry.getKey()));
            }
        }
    }

    @Override
    public int m_7205_(int level, DamageSource source) {
        // The result depends only on the source's tags, never on the level argument; every call
        // starts from 2.
        int actualLevel = 2;

        int actualDamagerModifier = actualLevel; // 2 default.
        if (source.m_269533_(DamageTypeTags.f_268738_)) return 0; // Skip if it's one of these DamageSource

        // Increase damage if using certain categories.

        if (source.m_269533_(DamageTypeTags.f_268415_)) {
            // Each of the two tags adds 4, so the result is 2, 6 or 10: a source in both gets 2 +
            // 4 + 4 = 10, unless it is in the first tag, which returns 0 before either check.
            actualDamagerModifier += actualLevel * 2;
        }

        if (source.m_269533_(DamageTypeTags.f_268524_)) {
            actualDamagerModifier += actualLevel * 2;
        }

        return actualDamagerModifier;
    }
}
