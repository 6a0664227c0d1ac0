/*
 * Lets dispensers put tack on the entity in front of them. init maps each tack item to one of six
 * behaviors by kind: saddle, blanket, leg wraps, girth strap, breast collar, and halter, which
 * every bridle shares. Each behavior looks in the single block the dispenser faces for a Tackable
 * living entity that passes that kind's checks, equips the first match with the dispensed stack
 * and uses up one item. When nothing qualifies, it falls back to the inherited dispensing. The six
 * behaviors share the same body and differ only in their entity filter.
 */
package com.syveza.swem.setup;

import com.syveza.swem.entity.Tackable;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.dispenser.BlockSource;
import net.minecraft.core.dispenser.OptionalDispenseItemBehavior;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraft.world.phys.AABB;

public class DispenseBehaviorSetup {
    /**
     * Must be called once ItemSetup's items are registered, because every get() here resolves a
     * deferred holder to its item.
     */
    public static void init() {

        // Dyed items are looked up by color.getId(), so each per-color list needs an entry at
        // every dye id in matching order; with the sixteen vanilla colors that means indices 0 to
        // 15.
        for (DyeColor color : DyeColor.values()) {

            DispenserBlock.registerBehavior(ItemSetup.WESTERN_BLANKETS.get(color.getId()).get(), BLANKET_BEHAVIOR);
            // Western bridles reuse the halter behavior, so they only go onto an entity that has
            // no halter yet.
            DispenserBlock.registerBehavior(ItemSetup.WESTERN_BRIDLES.get(color.getId()).get(), HALTER_BEHAVIOR);
            DispenserBlock.registerBehavior(ItemSetup.WESTERN_SADDLES.get(color.getId()).get(), SADDLE_BEHAVIOR);
            DispenserBlock.registerBehavior(ItemSetup.WESTERN_GIRTH_STRAPS.get(color.getId()).get(), GIRTH_STRAP_BEHAVIOR);
            DispenserBlock.registerBehavior(ItemSetup.WESTERN_LEG_WRAPS.get(color.getId()).get(), LEG_WRAPS_BEHAVIOR);
            DispenserBlock.registerBehavior(ItemSetup.WESTERN_BREAST_COLLARS.get(color.getId()).get(), BREAST_COLLAR_BEHAVIOR);

            DispenserBlock.registerBehavior(ItemSetup.HALTERS.get(color.getId()).get(), HALTER_BEHAVIOR);

            DispenserBlock.registerBehavior(ItemSetup.ENGLISH_LEG_WRAPS.get(color.getId()).get(), LEG_WRAPS_BEHAVIOR);
            DispenserBlock.registerBehavior(ItemSetup.ENGLISH_BLANKETS.get(color.getId()).get(), BLANKET_BEHAVIOR);
        }
        // English saddles, breast collars, bridles and girth straps come only in black and brown,
        // so they are registered one item at a time instead of per color.
        DispenserBlock.registerBehavior(ItemSetup.ENGLISH_SADDLE_BLACK.get(), SADDLE_BEHAVIOR);
        DispenserBlock.registerBehavior(ItemSetup.ENGLISH_SADDLE_BROWN.get(), SADDLE_BEHAVIOR);
        DispenserBlock.registerBehavior(ItemSetup.ENGLISH_BREAST_COLLAR_BLACK.get(), BREAST_COLLAR_BEHAVIOR);
        DispenserBlock.registerBehavior(ItemSetup.ENGLISH_BREAST_COLLAR_BROWN.get(), BREAST_COLLAR_BEHAVIOR);
        DispenserBlock.registerBehavior(ItemSetup.ENGLISH_BRIDLE_BLACK.get(), HALTER_BEHAVIOR);
        DispenserBlock.registerBehavior(ItemSetup.ENGLISH_BRIDLE_BROWN.get(), HALTER_BEHAVIOR);
        DispenserBlock.registerBehavior(ItemSetup.ENGLISH_GIRTH_STRAP_BLACK.get(), GIRTH_STRAP_BEHAVIOR);
        DispenserBlock.registerBehavior(ItemSetup.ENGLISH_GIRTH_STRAP_BROWN.get(), GIRTH_STRAP_BEHAVIOR);

        // Adventure gears
        DispenserBlock.registerBehavior(ItemSetup.ADVENTURE_SADDLE.get(), SADDLE_BEHAVIOR);
        DispenserBlock.registerBehavior(ItemSetup.ADVENTURE_SADDLE_SULTAN.get(), SADDLE_BEHAVIOR);
        DispenserBlock.registerBehavior(ItemSetup.ADVENTURE_SADDLE_ELVEN.get(), SADDLE_BEHAVIOR);
        DispenserBlock.registerBehavior(ItemSetup.ADVENTURE_SADDLE_USA.get(), SADDLE_BEHAVIOR);
        DispenserBlock.registerBehavior(ItemSetup.ADVENTURE_SADDLE_WITHERED.get(), SADDLE_BEHAVIOR);
        DispenserBlock.registerBehavior(ItemSetup.ADVENTURE_BLANKET.get(), BLANKET_BEHAVIOR);
        DispenserBlock.registerBehavior(ItemSetup.ADVENTURE_BREAST_COLLAR.get(), BREAST_COLLAR_BEHAVIOR);
        DispenserBlock.registerBehavior(ItemSetup.ADVENTURE_BRIDLE.get(), HALTER_BEHAVIOR);
        DispenserBlock.registerBehavior(ItemSetup.ADVENTURE_GIRTH_STRAP.get(), GIRTH_STRAP_BEHAVIOR);
        DispenserBlock.registerBehavior(ItemSetup.ADVENTURE_LEG_WRAPS.get(), LEG_WRAPS_BEHAVIOR);
    }


    /**
     * A blanket goes only onto an entity that already wears a halter and has no blanket.
     */
    static OptionalDispenseItemBehavior BLANKET_BEHAVIOR = new OptionalDispenseItemBehavior() {
        @Override
        protected ItemStack execute(BlockSource source, ItemStack stack) {
            // The target is the block next to the dispenser along its FACING direction, e.g. a
            // dispenser at (0, 64, 0) facing east targets (1, 64, 0); new AABB(blockpos) spans
            // exactly that block, so only entities whose boxes overlap it are found.
            BlockPos blockpos = source.pos().relative(source.state().getValue(DispenserBlock.FACING));
            List<LivingEntity> list = source.level()
                    .getEntitiesOfClass(LivingEntity.class, new AABB(blockpos), (entity) -> {
                        if (entity instanceof Tackable) {
                            Tackable saddleable = (Tackable)entity;
                            return !saddleable.hasBlanket() && saddleable.hasHalter() && saddleable.canReceiveTack(null);
                        }
                        return false;
                    });
            // If several entities qualify, only the first in the list is equipped and only one
            // item leaves the stack.
            if (!list.isEmpty()) {
                ((Tackable) list.get(0)).equipTack(SoundSource.BLOCKS, stack, null);
                // The returned stack is what stays in the dispenser slot, so shrinking by one
                // removes exactly the item that was put on the entity.
                stack.shrink(1);
                // Marks this dispense as successful, which the behavior uses to choose its result
                // sound.
                setSuccess(true);
                return stack;
            }

            // No qualifying entity: the stack is handed unchanged to the parent implementation.
            return super.execute(source, stack);
        }
    };

    /**
     * Needs no saddle, no pasture blanket and canEquipSaddle; unlike blankets, leg wraps and
     * breast collars, a halter is not required.
     */
    static OptionalDispenseItemBehavior SADDLE_BEHAVIOR = new OptionalDispenseItemBehavior() {
        @Override
        protected ItemStack execute(BlockSource source, ItemStack stack) {
            BlockPos blockpos = source.pos().relative(source.state().getValue(DispenserBlock.FACING));
            List<LivingEntity> list = source.level()
                    .getEntitiesOfClass(LivingEntity.class, new AABB(blockpos), (entity) -> {
                        if (entity instanceof Tackable) {
                            Tackable saddleable = (Tackable)entity;
                            return !saddleable.isWearingPastureBlanket() && !saddleable.hasSaddle() && saddleable.canEquipSaddle() && saddleable.canReceiveTack(null);
                        }
                        return false;
                    });
            if (!list.isEmpty()) {
                ((Tackable) list.get(0)).equipTack(SoundSource.BLOCKS, stack, null);
                stack.shrink(1);
                setSuccess(true);
                return stack;
            }

            return super.execute(source, stack);
        }
    };

    /**
     * Leg wraps need a halter already on and no leg wraps yet.
     */
    static OptionalDispenseItemBehavior LEG_WRAPS_BEHAVIOR = new OptionalDispenseItemBehavior() {
        @Override
        protected ItemStack execute(BlockSource source, ItemStack stack) {
            BlockPos blockpos = source.pos().relative(source.state().getValue(DispenserBlock.FACING));
            List<LivingEntity> list = source.level()
                    .getEntitiesOfClass(LivingEntity.class, new AABB(blockpos), (entity) -> {
                        if (entity instanceof Tackable) {
                            Tackable saddleable = (Tackable)entity;
                            return !saddleable.hasLegWraps() && saddleable.hasHalter() && saddleable.canReceiveTack(null);
                        }
                        return false;
                    });
            if (!list.isEmpty()) {
                ((Tackable) list.get(0)).equipTack(SoundSource.BLOCKS, stack, null);
                stack.shrink(1);
                setSuccess(true);
                return stack;
            }

            return super.execute(source, stack);
        }
    };

    /**
     * Needs canEquipGirthStrap, no girth strap and no pasture blanket; a halter is not checked
     * here.
     */
    static OptionalDispenseItemBehavior GIRTH_STRAP_BEHAVIOR = new OptionalDispenseItemBehavior() {
        @Override
        protected ItemStack execute(BlockSource source, ItemStack stack) {
            BlockPos blockpos = source.pos().relative(source.state().getValue(DispenserBlock.FACING));
            List<LivingEntity> list = source.level()
                    .getEntitiesOfClass(LivingEntity.class, new AABB(blockpos), (entity) -> {
                        if (entity instanceof Tackable) {
                            Tackable saddleable = (Tackable)entity;
                            return !saddleable.hasGirthStrap() && saddleable.canEquipGirthStrap() && !saddleable.isWearingPastureBlanket() && saddleable.canReceiveTack(null);
                        }
                        return false;
                    });
            if (!list.isEmpty()) {
                ((Tackable) list.get(0)).equipTack(SoundSource.BLOCKS, stack, null);
                stack.shrink(1);
                setSuccess(true);
                return stack;
            }

            return super.execute(source, stack);
        }
    };

    /**
     * Only requires that no halter is worn and that canReceiveTack passes; every bridle registered
     * above shares this check.
     */
    static OptionalDispenseItemBehavior HALTER_BEHAVIOR = new OptionalDispenseItemBehavior() {
        @Override
        protected ItemStack execute(BlockSource source, ItemStack stack) {
            BlockPos blockpos = source.pos().relative(source.state().getValue(DispenserBlock.FACING));
            List<LivingEntity> list = source.level()
                    .getEntitiesOfClass(LivingEntity.class, new AABB(blockpos), (entity) -> {
                        if (entity instanceof Tackable) {
                            Tackable saddleable = (Tackable)entity;
                            return !saddleable.hasHalter() && saddleable.canReceiveTack(null);
                        }
                        return false;
                    });
            if (!list.isEmpty()) {
                ((Tackable) list.get(0)).equipTack(SoundSource.BLOCKS, stack, null);
                stack.shrink(1);
                setSuccess(true);
                return stack;
            }

            return super.execute(source, stack);
        }
    };

    /**
     * A breast collar needs a halter, no breast collar and no pasture blanket.
     */
    static OptionalDispenseItemBehavior BREAST_COLLAR_BEHAVIOR = new OptionalDispenseItemBehavior() {
        @Override
        protected ItemStack execute(BlockSource source, ItemStack stack) {
            BlockPos blockpos = source.pos().relative(source.state().getValue(DispenserBlock.FACING));
            List<LivingEntity> list = source.level()
                    .getEntitiesOfClass(LivingEntity.class, new AABB(blockpos), (entity) -> {
                        if (entity instanceof Tackable) {
                            Tackable saddleable = (Tackable)entity;
                            return !saddleable.hasBreastCollar() && !saddleable.isWearingPastureBlanket() && saddleable.hasHalter() && saddleable.canReceiveTack(null);
                        }
                        return false;
                    });
            if (!list.isEmpty()) {
                ((Tackable) list.get(0)).equipTack(SoundSource.BLOCKS, stack, null);
                stack.shrink(1);
                setSuccess(true);
                return stack;
            }

            return super.execute(source, stack);
        }
    };

}
