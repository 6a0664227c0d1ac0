// Stand-in for Minecraft's AnvilMenu: repair (by material or a second item), enchantment merging and
// renaming, with an experience-level cost.
package net.minecraft.world.inventory;

import java.util.Map;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.block.state.BlockState;

public class AnvilMenu extends ItemCombinerMenu {
    public static final int MAX_NAME_LENGTH = 50;
    public int repairItemCountCost;
    public String itemName;
    private final DataSlot cost = DataSlot.standalone();

    public AnvilMenu(int id, Inventory inventory) { this(id, inventory, ContainerLevelAccess.NULL); }
    public AnvilMenu(int id, Inventory inventory, ContainerLevelAccess access) {
        super(MenuType.ANVIL, id, inventory, access);
        addDataSlot(cost);
    }

    @Override protected ItemCombinerMenuSlotDefinition m_266183_() {
        return ItemCombinerMenuSlotDefinition.create().withSlot(0, 27, 47, s -> true).withSlot(1, 76, 47, s -> true).withResultSlot(2, 134, 47).build();
    }
    @Override protected boolean m_8039_(BlockState state) { return state.is(BlockTags.ANVIL); }
    @Override protected boolean m_6560_(Player player, boolean hasStack) {
        return (player.getAbilities().instabuild || player.experienceLevel >= cost.get()) && cost.get() > 0;
    }
    @Override protected boolean mayPickup(Player player, boolean hasStack) { return m_6560_(player, hasStack); }
    /**
     * When the result is taken, Minecraft plays a sound and, outside creative mode, has a 12
     * percent chance to damage the anvil block; this stub does neither.
     */
    @Override protected void m_142365_(Player player, ItemStack stack) {
        if (!player.getAbilities().instabuild) player.giveExperienceLevels(-cost.get());
        inputSlots.setItem(0, ItemStack.EMPTY);
        ItemStack right = inputSlots.getItem(1);
        if (repairItemCountCost > 0 && !right.isEmpty() && right.getCount() > repairItemCountCost) { right.shrink(repairItemCountCost); inputSlots.setItem(1, right); }
        else inputSlots.setItem(1, ItemStack.EMPTY);
        cost.set(0);
    }

    @Override
    public void m_6640_() {
        ItemStack left = inputSlots.getItem(0);
        cost.set(1);
        int extra = 0;
        int base = 0;
        if (left.isEmpty()) { resultSlots.setItem(0, ItemStack.EMPTY); cost.set(0); return; }
        ItemStack result = left.copy();
        ItemStack right = inputSlots.getItem(1);
        Map<Enchantment, Integer> enchants = EnchantmentHelper.getEnchantments(result);
        base += left.getBaseRepairCost() + (right.isEmpty() ? 0 : right.getBaseRepairCost());
        repairItemCountCost = 0;
        if (!right.isEmpty()) {
            boolean book = right.is(Items.ENCHANTED_BOOK) && !EnchantmentHelper.getEnchantments(right).isEmpty();
            if (result.isDamageableItem() && result.getItem().isValidRepairItem(left, right)) {
                int step = Math.min(result.getDamageValue(), result.getMaxDamage() / 4);
                if (step <= 0) { resultSlots.setItem(0, ItemStack.EMPTY); cost.set(0); return; }
                int used = 0;
                for (; step > 0 && used < right.getCount(); used++) {
                    result.setDamageValue(result.getDamageValue() - step);
                    extra++;
                    step = Math.min(result.getDamageValue(), result.getMaxDamage() / 4);
                }
                repairItemCountCost = used;
            } else {
                if (!book && (!result.is(right.getItem()) || !result.isDamageableItem())) { resultSlots.setItem(0, ItemStack.EMPTY); cost.set(0); return; }
                if (result.isDamageableItem() && !book) {
                    int l = left.getMaxDamage() - left.getDamageValue();
                    int r = right.getMaxDamage() - right.getDamageValue();
                    int dmg = Math.max(0, result.getMaxDamage() - (l + r + result.getMaxDamage() * 12 / 100));
                    if (dmg < result.getDamageValue()) { result.setDamageValue(dmg); extra += 2; }
                }
                boolean anyApplied = false, anyRejected = false;
                for (Map.Entry<Enchantment, Integer> e : EnchantmentHelper.getEnchantments(right).entrySet()) {
                    Enchantment ench = e.getKey();
                    int have = enchants.getOrDefault(ench, 0);
                    int lvl = have == e.getValue() ? have + 1 : Math.max(have, e.getValue());
                    boolean ok = ench.canEnchant(left) || left.is(Items.ENCHANTED_BOOK) || player.getAbilities().instabuild;
                    for (Enchantment other : enchants.keySet()) if (other != ench && !ench.isCompatibleWith(other)) { ok = false; extra++; }
                    if (!ok) { anyRejected = true; continue; }
                    anyApplied = true;
                    enchants.put(ench, Math.min(lvl, ench.getMaxLevel()));
                    int w = switch (ench.getRarity()) { case COMMON -> 1; case UNCOMMON -> 2; case RARE -> 4; case VERY_RARE -> 8; };
                    // Minecraft sets the extra cost to 40 when the left stack holds more than one
                    // item, which hides the result outside creative mode; this stub has no such
                    // rule.
                    extra += (book ? Math.max(1, w / 2) : w) * Math.min(lvl, ench.getMaxLevel());
                }
                if (anyRejected && !anyApplied) { resultSlots.setItem(0, ItemStack.EMPTY); cost.set(0); return; }
            }
        }
        int renameCost = 0;
        if (itemName == null || itemName.isBlank()) {
            if (left.hasCustomHoverName()) { renameCost = 1; result.resetHoverName(); }
        } else if (!itemName.equals(left.getHoverName().getString())) {
            renameCost = 1;
            result.setHoverName(Component.literal(itemName));
        }
        extra += renameCost;
        cost.set(base + extra);
        if (extra <= 0) result = ItemStack.EMPTY;
        if (renameCost == extra && renameCost > 0 && cost.get() >= 40) cost.set(39);
        if (cost.get() >= 40 && !player.getAbilities().instabuild) result = ItemStack.EMPTY;
        if (!result.isEmpty()) {
            int repair = result.getBaseRepairCost();
            if (!right.isEmpty() && repair < right.getBaseRepairCost()) repair = right.getBaseRepairCost();
            if (renameCost != extra || renameCost == 0) repair = repair * 2 + 1;
            result.setRepairCost(repair);
            EnchantmentHelper.setEnchantments(enchants, result);
        }
        resultSlots.setItem(0, result);
        broadcastChanges();
    }

    /**
     * Minecraft strips disallowed characters from the name before these checks; this stub compares
     * and stores the text as given.
     */
    public boolean setItemName(String name) {
        if (name != null && name.length() > MAX_NAME_LENGTH) return false;
        if (name != null && name.equals(itemName)) return false;
        itemName = name;
        if (getSlot(2).hasItem()) {
            ItemStack out = getSlot(2).getItem();
            if (name == null || name.isBlank()) out.resetHoverName(); else out.setHoverName(Component.literal(name));
        }
        createResult();
        return true;
    }
    public boolean m_39020_(String name) { return setItemName(name); }
    public int getCost() { return cost.get(); }
    public int m_39028_() { return getCost(); }
    public void setMaximumCost(int value) { cost.set(value); }
}
