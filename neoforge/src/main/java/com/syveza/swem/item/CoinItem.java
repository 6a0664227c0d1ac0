/*
 * Defines coin items, each tagged with one of seven coin types, that all show the same gray
 * tooltip. getShopTack gathers, across every community pack, the registered tack whose cost is
 * paid in this coin type and fits within a given amount. Type.byName resolves a type from text
 * regardless of case.
 */
package com.syveza.swem.item;

import com.syveza.swem.ModRef;
import com.syveza.swem.item.tack.TackItem;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public class CoinItem extends Item {

    private final Type type;

    public CoinItem(Type type, Properties pProperties) {
        super(pProperties);
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        tooltipComponents.add(Component.translatable("item.swem.coin.hover").withStyle(ChatFormatting.GRAY));
    }

    /**
     * Tack without a cost is skipped; with count 10, tack costing 10 of this coin is kept and tack
     * costing 11 is dropped.
     */
    public List<TackItem> getShopTack(int count) {
        return ModRef.COMMUNITY_MANAGER.getPacks().stream()
                .flatMap(pack -> pack.getTack().registeredTack.values().stream())
                .filter(t -> t.getCost() != null)
                .filter(t -> t.getCost().coin() == type)
                .filter(t -> t.getCost().amount() <= count)
                .toList();
    }

    public enum Type {
        COPPER("copper"),
        IRON("iron"),
        EMERALD("emerald"),
        GOLD("gold"),
        DIAMOND("diamond"),
        NETHERITE("netherite"),
        AMETHYST("amethyst");

        private final String name;

        Type(String name) {
            this.name = name;
        }

        /**
         * Returns null when no name matches, so callers must check; "Gold" and "GOLD" both give
         * GOLD.
         */
        public static Type byName(String name) {
            for (var coin : Type.values()) {
                if (name.equalsIgnoreCase(coin.name)) {
                    return coin;
                }
            }
            return null;
        }
    }
}
