// Stand-in for Minecraft's ItemUtils: swapping a used container item (bucket, bottle) for its filled or emptied form.
package net.minecraft.world.item;

import net.minecraft.world.entity.player.Player;

public class ItemUtils {
    public static ItemStack createFilledResult(ItemStack empty, Player player, ItemStack filled, boolean preventDuplicates) {
        boolean creative = player.hasInfiniteMaterials();
        if (preventDuplicates && creative) {
            if (!player.getInventory().contains(filled)) player.getInventory().add(filled);
            return empty;
        }
        empty.consume(1, player);
        if (empty.isEmpty()) return filled;
        if (!player.getInventory().add(filled)) player.drop(filled, false);
        return empty;
    }

    public static ItemStack createFilledResult(ItemStack empty, Player player, ItemStack filled) { return createFilledResult(empty, player, filled, true); }
    public static ItemStack m_41813_(ItemStack empty, Player player, ItemStack filled) { return createFilledResult(empty, player, filled); }
}
