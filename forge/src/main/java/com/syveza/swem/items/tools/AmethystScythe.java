/*
 * A hoe-based item that acts as a sweeping weapon and, like the other amethyst tools, turns inert
 * when isBroken finds stack.m_41773_() at stack.m_41776_() minus one. The constructor precomputes
 * attackDamage and an immutable main-hand modifier map, which m_41008_ and m_7167_ return
 * unchanged. On a hit, m_7579_ delegates to hitEntity, which scales the player's f_22281_ value by
 * m_36403_ and any critical-hit modifier. It then deals a derived damage to nearby living entities
 * other than the target, plays a sound, and passes 1 to the stack's m_41622_.
 */
package com.syveza.swem.items.tools;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.event.entity.player.CriticalHitEvent;

import org.jetbrains.annotations.Nullable;

public class AmethystScythe extends HoeItem {
    /**
     * Shared UUID string with the other amethyst tools, so the broken modifier keeps one identity.
     */
    private static final UUID BROKEN_ATTRIBUTE_MODIFIER = UUID.fromString("339c12f0-caab-4cbc-8335-a134fa12fc2c");
    private final float attackDamage;
    private final Multimap<Attribute, AttributeModifier> attributeModifiers;
    /**
     * attackDamage adds the tier's m_6631_ value to attackDamageIn, e.g. 3 + 2 = 5. Both modifiers
     * reuse the inherited UUIDs f_41374_ and f_41375_ with ADDITION, and the speed one takes
     * attackSpeedIn as given.
     */
    public AmethystScythe(Tier tier, int attackDamageIn, float attackSpeedIn, Item.Properties builderIn) {
        super(tier, attackDamageIn, attackSpeedIn, builderIn);
        this.attackDamage = attackDamageIn + tier.m_6631_();

        ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
        builder.put(Attributes.f_22281_, new AttributeModifier(f_41374_, "Weapon modifier", (double)this.attackDamage, AttributeModifier.Operation.ADDITION));
        builder.put(Attributes.f_22283_, new AttributeModifier(f_41375_, "Weapon modifier", (double)attackSpeedIn, AttributeModifier.Operation.ADDITION));
        this.attributeModifiers = builder.build();
    }

    /**
     * Example: with m_41776_() at 100, the stack is broken only when m_41773_() is 99.
     */
    public static boolean isBroken(ItemStack stack) {
        return stack.m_41773_() == (stack.m_41776_() - 1);
    }

    @Override
    public float m_8102_(ItemStack pStack, BlockState pState) {
        return isBroken(pStack) ? 0F : super.m_8102_(pStack, pState);
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {

        // For a broken main-hand stack, super's entries are copied into a new map and a
        // MULTIPLY_TOTAL -1.0 modifier is added, so the final f_22281_ value becomes 0.
        if (slot == EquipmentSlot.MAINHAND && isBroken(stack)) {
            ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
            builder.putAll(super.getAttributeModifiers(slot, stack));
            builder.put(Attributes.f_22281_, new AttributeModifier(BROKEN_ATTRIBUTE_MODIFIER, "broken", -1.0, AttributeModifier.Operation.MULTIPLY_TOTAL));
            return builder.build();
        }

        return super.getAttributeModifiers(slot, stack);
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> tooltips, TooltipFlag pIsAdvanced) {
        if (isBroken(pStack)) {
            tooltips.add(Component.m_237115_("tool.broken").m_130940_(ChatFormatting.GRAY));
        }
    }

    @Override
    public InteractionResult m_6225_(UseOnContext pContext) {
        // A broken scythe fails block use before HoeItem's handling runs.
        if (isBroken(pContext.m_43722_())) {
            return InteractionResult.FAIL;
        }
        return super.m_6225_(pContext);
    }

    @Override
    public float m_41008_() {
        return this.attackDamage;
    }

    @Override
    public boolean m_7579_(ItemStack pStack, LivingEntity pTarget, LivingEntity pAttacker) {
        return hitEntity(pStack, pTarget, pAttacker);
    }

    /**
     * For a non-player attacker it does nothing and returns false; for a player it always returns
     * true. The target itself takes no damage in this method; only entities around it do.
     */
    public boolean hitEntity(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        if (attacker instanceof Player player) {
            float f = (float)player.m_21133_(Attributes.f_22281_);
            float f1;
            if (target instanceof LivingEntity) {
                f1 = EnchantmentHelper.m_44833_(player.m_21205_(), target.m_6336_());
            } else {
                f1 = EnchantmentHelper.m_44833_(player.m_21205_(), MobType.f_21640_);
            }

            // f2 scales the base value by 0.2 + 0.8·f2², e.g. f2 = 0.5 gives 0.2 + 0.2 = 0.4 and
            // f2 = 1 gives 1.0, while f1 is scaled linearly.
            float f2 = player.m_36403_(0.5F);
            f *= 0.2F + f2 * f2 * 0.8F;
            f1 *= f2;
            boolean flag1 = f2 > 0.9F;
            // A critical candidate needs f2 above 0.9, a positive f_19789_, and every listed
            // player condition to fail.
            boolean flag2 = flag1 && player.f_19789_ > 0.0F && !player.m_20096_() && !player.m_6147_() && !player.m_20069_() && !player.m_21023_(MobEffects.f_19610_) && !player.m_20159_() && target instanceof LivingEntity;
            flag2 = flag2 && !player.m_20142_();
            // Forge gets the candidate flag and a 1.5 or 1.0 multiplier. A null result means no
            // critical hit, so flag2 is reset from the result rather than kept.
            CriticalHitEvent hitResult = ForgeHooks.getCriticalHit(player, target, flag2, flag2 ? 1.5F : 1.0F);
            flag2 = hitResult != null;
            if (flag2) {
                f *= hitResult.getDamageModifier();
            }

            // Damage dealt to every other entity caught in the sweep
            float sweepDamage = 1 + 0.6666666F * f;
            // The search covers the target's bounding box widened by 1 on both horizontal axes and
            // 0.25 vertically. Each hit entity takes sweepDamage, e.g. f = 6 gives 1 + 0.6666666 ×
            // 6 ≈ 5.
            for(LivingEntity livingentity : player.m_9236_().m_45976_(LivingEntity.class, target.m_20191_().m_82377_(1.0D, 0.25D, 1.0D))) {
                // Skips the attacker, the main target, entities for which m_7307_ holds, armor
                // stands whose m_31677_ is true, and anything whose m_20280_ value from the player
                // is 9.0 or more.
                if (livingentity != player && livingentity != target && !player.m_7307_(livingentity) && (!(livingentity instanceof ArmorStand) || !((ArmorStand)livingentity).m_31677_()) && player.m_20280_(livingentity) < 9.0D){
                    // The knockback direction comes from the player's m_146908_ angle, turned from
                    // degrees into radians by π/180 before the two Mth calls.
                    livingentity.m_147240_(0.4f, Mth.m_14031_(player.m_146908_() * ((float)Math.PI / 180F)), (-Mth.m_14089_(player.m_146908_() * ((float)Math.PI / 180F))));
                    livingentity.m_6469_(livingentity.m_269291_().m_269075_(player), sweepDamage);
                }
            }

            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12317_, player.m_5720_(), 1.0f, 1.0f);
            player.m_36346_();
            // The callback receives the holder and calls m_21166_ with MAINHAND, the slot this
            // weapon is used from.
            stack.m_41622_(1, attacker, (stackInHand) -> stackInHand.m_21166_(EquipmentSlot.MAINHAND));
            return true;
        }
        return false;
    }

    public boolean onBlockDestroyed(ItemStack stack, Level worldIn, BlockState state, BlockPos pos, LivingEntity entityLiving) {
        // Returns true in every case, but touches the stack only when worldIn.f_46443_ is false
        // and the state's m_60800_ value at pos is non-zero.
        if (!worldIn.f_46443_ && state.m_60800_(worldIn, pos) != 0.0F) {
            stack.m_41622_(1, entityLiving, (stackInHand) -> stackInHand.m_21166_(EquipmentSlot.MAINHAND));
        }
        return true;
    }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot equipmentSlot) {
        // Main-hand requests get the same map instance built in the constructor every time; other
        // slots defer to HoeItem.
        return equipmentSlot == EquipmentSlot.MAINHAND ? this.attributeModifiers : super.m_7167_(equipmentSlot);
    }

}
