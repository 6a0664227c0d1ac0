/*
 * Gives fixed leveling XP to a SWEM horse; one class serves several potions through the leveler
 * string. "affinity", "speed", "jump" and "health" each add XP to one leveling and emit three
 * particles. Any other string adds XP to all four and emits four particles. The client side
 * returns PASS before the stack is touched.
 */
package com.syveza.swem.items;

import com.syveza.swem.entities.horse.SWEMHorseEntityBase;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class HorseXPPotion extends Item {

    /**
     * Each targeted leveling gets 750 XP, so the all-levelers fallback grants 4 * 750 = 3000 in
     * total.
     */
    public static final int XP_INCREMENT = 750;

    /**
     * Matched with case-sensitive equals, so e.g. "Speed" falls through to the all-levelers
     * branch.
     */
    private final String leveler;

    public HorseXPPotion(String leveler, Properties properties) {
        super(properties);
        this.leveler = leveler;
    }

    @Override
    public InteractionResult m_6880_(ItemStack stack, Player playerIn, LivingEntity target, InteractionHand hand) {
        if (target instanceof SWEMHorseEntityBase horse) {

            // Returning here when f_46443_ is true means the shrink and XP below run only on the
            // other side, once per use.
            if (target.m_9236_().f_46443_) {
                return InteractionResult.PASS;
            }

            // Remove this potion from stack
            stack.m_41774_(1);

            // Apply XP to the chosen leveler.
            if (leveler.equals("affinity")) {
                horse.progressionManager.getAffinityLeveling().addXP(XP_INCREMENT);
                // The cast assumes the horse's level is a ServerLevel, which follows from the
                // check above.
                horse.emitWootParticles((ServerLevel) horse.m_9236_(), 3);
                return InteractionResult.m_19078_(playerIn.m_20193_().f_46443_);
            } else if (leveler.equals("speed")) {
                horse.progressionManager.getSpeedLeveling().addXP(XP_INCREMENT);
                horse.emitWootParticles((ServerLevel) horse.m_9236_(), 3);
                return InteractionResult.m_19078_(playerIn.m_20193_().f_46443_);
            } else if (leveler.equals("jump")) {
                horse.progressionManager.getJumpLeveling().addXP(XP_INCREMENT);
                horse.emitWootParticles((ServerLevel) horse.m_9236_(), 3);
                return InteractionResult.m_19078_(playerIn.m_20193_().f_46443_);
            } else if (leveler.equals("health")) {
                horse.progressionManager.getHealthLeveling().addXP(XP_INCREMENT);
                horse.emitWootParticles((ServerLevel) horse.m_9236_(), 3);
                return InteractionResult.m_19078_(playerIn.m_20193_().f_46443_);
            }

            // Applies XP to all levelers when all gets applied.
            horse.progressionManager.getAffinityLeveling().addXP(XP_INCREMENT);
            // Reached for any leveler string other than the four above, such as "all" or a
            // misspelled name.
            horse.progressionManager.getJumpLeveling().addXP(XP_INCREMENT);
            horse.progressionManager.getSpeedLeveling().addXP(XP_INCREMENT);
            horse.progressionManager.getHealthLeveling().addXP(XP_INCREMENT);

            horse.emitWootParticles((ServerLevel) horse.m_9236_(), 4);

            return InteractionResult.m_19078_(playerIn.m_20193_().f_46443_);
        }

        // Non-horse targets return PASS without using the potion.
        return InteractionResult.PASS;
    }
}
