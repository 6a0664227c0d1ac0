/*
 * A shield that refuses its use action and shows a grey "tool.broken" tooltip once isBroken finds
 * m_41773_() at m_41776_() minus one. While selected it heals its holder by 1 on a timer, and it
 * accepts only ItemSetup.SHINING_AMETHYST_SHARD as repair material. The nested listener grants a
 * stored f_22276_ modifier on LivingEquipmentChangeEvent. When a shield is equipped, it reads or
 * creates the modifier in the stack's "modifier" tag and adds it to the player. When a shield
 * leaves, it removes the modifier by the stored UUID and clamps m_21223_ to m_21233_.
 */
package com.syveza.swem.items.tools;

import com.syveza.swem.registry.ItemSetup;
import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.jetbrains.annotations.Nullable;

public class AmethystShield extends ShieldItem {
    /**
     * Same UUID string as the other amethyst tools, so the broken damage modifier keeps one
     * identity.
     */
    private static final UUID BROKEN_ATTRIBUTE_MODIFIER = UUID.fromString("339c12f0-caab-4cbc-8335-a134fa12fc2c");

    public AmethystShield(Item.Properties builder) {
        super(builder);
    }

    public static boolean isBroken(ItemStack stack) {
        // Example: with m_41776_() at 336, the shield is broken only when m_41773_() is 335.
        return stack.m_41773_() == (stack.m_41776_() - 1);
    }

    @Override
    public float m_8102_(ItemStack pStack, BlockState pState) {
        return isBroken(pStack) ? 0f : super.m_8102_(pStack, pState);
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> tooltips, TooltipFlag pIsAdvanced) {
        if (isBroken(pStack)) {
            tooltips.add(Component.m_237115_("tool.broken").m_130940_(ChatFormatting.GRAY));
        }
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {

        // A broken shield in the main hand gets super's entries plus a MULTIPLY_TOTAL -1.0
        // modifier, which makes its final f_22281_ value 0.
        if (slot == EquipmentSlot.MAINHAND && isBroken(stack)) {
            ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
            builder.putAll(super.getAttributeModifiers(slot, stack));
            builder.put(Attributes.f_22281_, new AttributeModifier(BROKEN_ATTRIBUTE_MODIFIER, "broken", -1.0, AttributeModifier.Operation.MULTIPLY_TOTAL));
            return builder.build();
        }

        return super.getAttributeModifiers(slot, stack);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pHand) {
        ItemStack itemstack = pPlayer.m_21120_(pHand);
        // A broken shield returns the held stack through m_19100_ without calling super, so
        // ShieldItem's use never starts.
        if (isBroken(itemstack)) {
            return InteractionResultHolder.m_19100_(itemstack);
        }
        return super.m_7203_(pLevel, pPlayer, pHand);
    }

    @Override
    public void m_6883_(ItemStack pStack, Level pLevel, Entity pEntity, int pItemSlot, boolean pIsSelected) {
        // Slowly heals the holder while selected, unless recently hurt
        if (pEntity instanceof Player player) {
            // Example: at m_46467_() of 1100 nothing happens, because 1100 % 200 is not 0. At 1200
            // the heal fires only if f_20930_ is below 1100, so at most once per 200.
            if (pIsSelected && !isBroken(pStack)
                    && player.f_20930_ < pLevel.m_46467_() - 100L && pLevel.m_46467_() % 200L == 0L) {
                player.m_5634_(1f);
            }
        }

        // super runs in every case, after the heal check.
        super.m_6883_(pStack, pLevel, pEntity, pItemSlot, pIsSelected);
    }

    @Override
    public boolean m_6832_(ItemStack pToRepair, ItemStack pRepair) {
        // Compares the item only, so any stack of that item is accepted as repair material
        // whatever its count or tag.
        return ItemSetup.SHINING_AMETHYST_SHARD.get() == pRepair.m_41720_();
    }

    /**
     * Registered on the Forge bus for mod id "swem", so its static handler runs without an
     * instance.
     */
    @Mod.EventBusSubscriber(modid = "swem", bus = Mod.EventBusSubscriber.Bus.FORGE)
    public static class OnInventoryChangeListener {


        @SubscribeEvent
        public static void onInventoryChange(LivingEquipmentChangeEvent event) {
            if (event.getEntity() instanceof Player player) {
                // Runs before the removal branch, so when a shield with the same stored UUID
                // replaces another, the modifier just added is not removed again.
                if (event.getTo().m_41720_() instanceof AmethystShield) {
                    ItemStack stack = event.getTo();
                    CompoundTag nbt = stack.m_41784_();
                    AttributeModifier modifier;
                    // The modifier is stored on the stack so it can be removed by UUID when unequipped
                    if (nbt.m_128441_("modifier")) {
                        CompoundTag mod = nbt.m_128469_("modifier");
                        modifier = new AttributeModifier(mod.m_128342_("uuid"), mod.m_128461_("name"), mod.m_128459_("value"), AttributeModifier.Operation.m_22236_(mod.m_128451_("operation")));
                    } else {
                        // A new modifier of 20 with ADDITION. Its UUID, name, value and operation
                        // are written into the tag and the tag is set back on the stack, so every
                        // later equip of this stack rebuilds the same modifier with the same UUID.
                        modifier = new AttributeModifier("amethyst_shield", 20D, AttributeModifier.Operation.ADDITION);
                        CompoundTag mod = new CompoundTag();
                        mod.m_128362_("uuid", modifier.m_22209_());
                        mod.m_128359_("name", modifier.m_22214_());
                        mod.m_128347_("value", modifier.m_22218_());
                        mod.m_128405_("operation", modifier.m_22217_().m_22235_());
                        nbt.m_128365_("modifier", mod);
                        stack.m_41751_(nbt);
                    }
                    // The presence check stops the modifier from being added a second time when
                    // the same stack is equipped again.
                    if (!player.m_21051_(Attributes.f_22276_).m_22109_(modifier)) {
                        player.m_21051_(Attributes.f_22276_).m_22118_(modifier);
                    }
                }

                // Removal is skipped only when the new stack is also an AmethystShield whose
                // stored UUID equals the old one's; a different shield, or any other item, removes
                // the old modifier.
                if (event.getFrom().m_41720_() instanceof AmethystShield
                        && !(event.getTo().m_41720_() instanceof AmethystShield
                        && event.getTo().m_41784_().m_128469_("modifier").m_128342_("uuid")
                                .equals(event.getFrom().m_41783_().m_128469_("modifier").m_128342_("uuid")))) {
                    CompoundTag nbt = event.getFrom().m_41783_();
                    // Removal goes by the UUID kept in the old stack's tag, which is why creation
                    // saved it.
                    player.m_21051_(Attributes.f_22276_).m_22120_(nbt.m_128469_("modifier").m_128342_("uuid"));
                    // Once the modifier is gone, m_21223_ can exceed m_21233_, so it is lowered to
                    // match, e.g. 30 against 20 becomes 20.
                    if (player.m_21223_() > player.m_21233_()) {
                        player.m_21153_((player.m_21233_()));
                    }
                }
            }
        }
    }

}
