/*
 * Saddlebag tack whose stacks each get a 31-slot item handler through initCapabilities. Its
 * display name and tooltip reflect the contents stored in the stack's "items" tag. The item-level
 * getCapability answers only when a handler has been assigned to the field.
 */
package com.syveza.swem.items.tack;

import com.syveza.swem.tack.TackItemDefinition;

import java.util.List;
import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.wrapper.InvWrapper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SaddlebagItem extends TackItem implements ICapabilityProvider {
    private LazyOptional<IItemHandler> itemHandler;


    public SaddlebagItem(Properties pProperties) {
        super(pProperties);
    }

    public SaddlebagItem(TackItemDefinition pTackDefinition, Properties pProperties) {
        super(pTackDefinition, pProperties);
    }

    @Override
    public Component m_7626_(ItemStack pStack) {
        Component name = super.m_7626_(pStack);
        // When the tag holds "items", a has-items suffix is appended and the whole name is colored
        // light purple.
        if (pStack.m_41782_() && pStack.m_41783_().m_128441_("items")) {
            name = name.m_6881_().m_7220_(Component.m_237115_("item.swem.saddlebag.has_items")).m_6270_(Style.f_131099_.m_131140_(ChatFormatting.LIGHT_PURPLE));
        }

        return name;
    }

    @Nullable
    @Override
    public ICapabilityProvider initCapabilities(ItemStack stack, @Nullable CompoundTag nbt) {
        // Each stack gets its own provider, and its 31-slot container is built lazily the first
        // time the handler is resolved.
        final LazyOptional<IItemHandler> handler = LazyOptional.of(() -> new InvWrapper(new SimpleContainer(31)));
        return new ICapabilityProvider() {
            @Override
            public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
                // Only the item-handler capability is answered; any other capability comes back
                // empty.
                return ForgeCapabilities.ITEM_HANDLER.orEmpty(cap, handler);
            }
        };
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltip, TooltipFlag pFlag) {
        if (pStack.m_41782_() && pStack.m_41783_().m_128441_("items")) {
            CompoundTag items = pStack.m_41783_().m_128469_("items");
            Set<String> keys = items.m_128431_();
            // Each entry is read back as an ItemStack and listed in gray as "name x count", in
            // key-set order and ahead of the base tooltip lines.
            for (int i = 0; i < items.m_128440_(); i++) {
                ItemStack stack = ItemStack.m_41712_(items.m_128469_(keys.toArray(new String[0])[i]));
                pTooltip.add(Component.m_237113_(stack.m_41611_().getString() + " x " + stack.m_41613_()).m_130948_(Style.f_131099_.m_131140_(ChatFormatting.GRAY)));
            }
        }
        super.m_7373_(pStack, pLevel, pTooltip, pFlag);
    }

    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        // Stays empty while no handler is assigned; stacks use the provider from initCapabilities.
        if (cap == ForgeCapabilities.ITEM_HANDLER && this.itemHandler != null) {
            return this.itemHandler.cast();
        }

        return LazyOptional.empty();
    }
}
