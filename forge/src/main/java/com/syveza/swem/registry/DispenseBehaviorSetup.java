/*
 * Lets dispensers put saddles and bridles onto an entity standing right in front of them. init
 * pairs every colored western saddle and bridle, the adventure saddle variants and the adventure
 * bridle with one of two shared behaviors on DispenserBlock. Each behavior looks in the one-block
 * space the dispenser faces and equips the first Tackable entity that passes its filter, using up
 * one item. When nothing qualifies, it hands the stack to the parent class's dispensing.
 */
package com.syveza.swem.registry;

import com.syveza.swem.entities.Tackable;
import com.syveza.swem.forge.community.TackType;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.BlockSource;
import net.minecraft.core.Direction;
import net.minecraft.core.dispenser.OptionalDispenseItemBehavior;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.AABB;

public class DispenseBehaviorSetup {
    public static void init() {

        // Runs once per DyeColor, looking up the matching western bridle and saddle in maps keyed
        // by each color's m_41060_ value, so every color gets both behaviors.
        for (DyeColor color : DyeColor.values()) {
            DispenserBlock.m_52672_((ItemLike) ItemSetup.WESTERN_BRIDLES.get(color.m_41060_()).get(), BRIDLE_BEHAVIOR);
            DispenserBlock.m_52672_((ItemLike) ItemSetup.WESTERN_SADDLES.get(color.m_41060_()).get(), SADDLE_BEHAVIOR);
        }
        DispenserBlock.m_52672_((ItemLike) ItemSetup.ADVENTURE_SADDLE.get(), SADDLE_BEHAVIOR);
        DispenserBlock.m_52672_((ItemLike) ItemSetup.ADVENTURE_SADDLE_SULTAN.get(), SADDLE_BEHAVIOR);
        DispenserBlock.m_52672_((ItemLike) ItemSetup.ADVENTURE_SADDLE_ELVEN.get(), SADDLE_BEHAVIOR);
        DispenserBlock.m_52672_((ItemLike) ItemSetup.ADVENTURE_SADDLE_USA.get(), SADDLE_BEHAVIOR);
        DispenserBlock.m_52672_((ItemLike) ItemSetup.ADVENTURE_SADDLE_WITHERED.get(), SADDLE_BEHAVIOR);
        DispenserBlock.m_52672_((ItemLike) ItemSetup.ADVENTURE_BRIDLE.get(), BRIDLE_BEHAVIOR);
    }


    /**
     * init reads this field even though it is declared later: static initializers run when the
     * class loads, before init can execute, so the field is set by then.
     */
    static OptionalDispenseItemBehavior SADDLE_BEHAVIOR = new OptionalDispenseItemBehavior() {
        @Override
        protected ItemStack m_7498_(BlockSource source, ItemStack stack) {
            // Position of the block the dispenser faces, one step from its own position along the
            // direction stored in its block state.
            BlockPos blockPos = source.m_7961_().m_121945_((Direction) source.m_6414_().m_61143_((Property) DispenserBlock.f_52659_));
            List<LivingEntity> list = source.m_7727_().m_6443_(LivingEntity.class, new AABB(blockPos), (entity) -> {
                if (entity instanceof Tackable saddleable) {
                    return !saddleable.isWearingPastureBlanket() && !saddleable.hasSaddle() && saddleable.canEquipSaddle() && saddleable.canReceiveTack(null);
                }
                return false;
            });

            // Only the first entity returned is equipped, even when several stand in the box. One
            // item is then removed, success is flagged, and the shrunken stack goes back to the
            // dispenser.
            if (!list.isEmpty()) {
                // Equip Horse
                ((Tackable)list.get(0)).equipTack(SoundSource.BLOCKS, stack, null);

                stack.m_41774_(1);
                this.m_123573_(true);

                return stack;
            }
            return super.m_7498_(source, stack);
        }
    };

    static OptionalDispenseItemBehavior BRIDLE_BEHAVIOR = new OptionalDispenseItemBehavior() {
        @Override
        protected ItemStack m_7498_(BlockSource source, ItemStack stack) {
            BlockPos blockPos = source.m_7961_().m_121945_((Direction) source.m_6414_().m_61143_((Property) DispenserBlock.f_52659_));
            List<LivingEntity> list = source.m_7727_().m_6443_(LivingEntity.class, new AABB(blockPos), (entity) -> {
                if (entity instanceof Tackable saddleable) {
                    // Unlike the saddle filter, this one ignores pasture blankets and saddles and
                    // only requires that no bridle is worn yet.
                    return !saddleable.hasTack(TackType.BRIDLE) && saddleable.canReceiveTack(null);
                }
                return false;
            });

            if (!list.isEmpty()) {
                // Equip Horse
                ((Tackable)list.get(0)).equipTack(SoundSource.BLOCKS, stack, null);
                stack.m_41774_(1);
                this.m_123573_(true);
                return stack;
            }
            return super.m_7498_(source, stack);
        }
    };
}
