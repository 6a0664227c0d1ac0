/*
 * Anvil menu for the cantazarite anvil block that builds a result in slot 2 from the two input
 * slots. It can repair with material units, merge two damageable items of one kind, merge
 * enchantments from a second item or an enchanted book, and rename. createResult works on a copy
 * of the left stack and stores the level cost in a synced data slot along with
 * repairItemCountCost. mayPickup and onTake later read both to charge experience and consume the
 * inputs. setItemName stores the typed name and reruns createResult, so the name must be set
 * before the cost and result can reflect it.
 */
package com.syveza.swem.forge.container;

import com.syveza.swem.forge.config.ServerConfig;
import com.syveza.swem.items.SWEMArmorItem;
import com.syveza.swem.items.tools.SWEMItemTier;
import com.syveza.swem.forge.registry.BlockSetup;
import com.syveza.swem.registry.ItemSetup;
import com.syveza.swem.registry.MenuSetup;

import java.util.Map;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.inventory.ItemCombinerMenu;
import net.minecraft.world.inventory.ItemCombinerMenuSlotDefinition;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.block.state.BlockState;

import org.apache.commons.lang3.StringUtils;

public class CantazariteAnvilContainer extends ItemCombinerMenu {
    /**
     * Number of right-slot items used up by a unit repair. createResult sets it and onTake shrinks
     * the right stack by it; zero means the whole right stack is cleared.
     */
    public int repairItemCountCost;
    /**
     * Name typed by the player; it stays null until setItemName runs, and StringUtils.isBlank
     * treats null as blank.
     */
    private String itemName;
    /**
     * Level cost registered as a data slot in the constructor, so the server value reaches the
     * client screen.
     */
    private final DataSlot cost = DataSlot.m_39401_();

    /**
     * Network-side constructor; the buffer is not read and the level access carries no level or
     * position.
     */
    public CantazariteAnvilContainer(int id, Inventory playerInventory, FriendlyByteBuf data) {
        this(id, playerInventory, ContainerLevelAccess.f_39287_);
    }

    public CantazariteAnvilContainer(int pContainerId, Inventory pPlayerInventory, ContainerLevelAccess pAccess) {
        super(MenuSetup.CANTAZARITE_ANVIL_CONTAINER.get(), pContainerId, pPlayerInventory, pAccess);
        this.m_38895_(this.cost);
    }

    /**
     * Any positive cost requires creative mode or enough levels. A zero cost is allowed only for
     * SWEM armour, SWEM-tier tools, the feather flight item, or a config-enabled free rename. The
     * final line therefore only passes with a positive cost.
     */
    protected boolean m_6560_(Player pPlayer, boolean pHasStack) {
        ItemStack item = this.f_39769_.m_8020_(0);
        if (this.cost.m_6501_() > 0) return pPlayer.m_150110_().f_35937_ || pPlayer.f_36078_ >= this.cost.m_6501_();
        // SWEM gear at no cost can always be taken from the result slot
        if (item.m_41720_() instanceof SWEMArmorItem) return true;
        if (item.m_41720_() instanceof TieredItem tiered) {
            if (tiered.m_43314_() instanceof SWEMItemTier) return true;
        }
        if (item.m_150930_(ItemSetup.FEATHER_FLIGHT.get())) return true;

        if (ServerConfig.REMOVE_XP_RENAME_COST.get() && !areSameName(item, this.itemName) && this.cost.m_6501_() <= 0) {
            return true;
        }

        return (pPlayer.m_150110_().f_35937_ || pPlayer.f_36078_ >= this.cost.m_6501_()) && this.cost.m_6501_() > 0;
    }

    /**
     * True when the stack's custom name equals name, or when it has no custom name and name is
     * blank. For example, an unnamed sword with name "" matches, but the same sword with name
     * "Blade" does not.
     */
    private static boolean areSameName(ItemStack stack, String name) {
        if (stack.m_41788_()) {
            return stack.m_41786_().getString().equals(name);
        }
        return StringUtils.isBlank(name);
    }

    /**
     * Charges the levels unless the player is in creative mode. The negative value is clamped at
     * zero, so a cost lowered below zero never grants levels.
     */
    protected void m_142365_(Player pPlayer, ItemStack pResultStack) {
        if (!pPlayer.m_150110_().f_35937_) {
            pPlayer.m_6749_(-Math.max(0, this.cost.m_6501_()));
        }

        this.f_39769_.m_6836_(0, ItemStack.f_41583_);
        if (this.repairItemCountCost > 0) {
            ItemStack repairItem = this.f_39769_.m_8020_(1);
            // A stack of exactly repairItemCountCost items falls to the else branch and is cleared
            // instead of being shrunk to zero.
            if (!repairItem.m_41619_() && repairItem.m_41613_() > this.repairItemCountCost) {
                repairItem.m_41774_(this.repairItemCountCost);
                this.f_39769_.m_6836_(1, repairItem);
            } else {
                this.f_39769_.m_6836_(1, ItemStack.f_41583_);
            }
        } else {
            this.f_39769_.m_6836_(1, ItemStack.f_41583_);
        }

        // Resets the cost so that a taken result cannot be charged twice before the next
        // recompute.
        this.cost.m_6422_(0);
        // Plays the level event at the anvil's position; through the null access it does nothing.
        this.f_39770_.m_39292_((level, blockPos) -> level.m_46796_(1030, blockPos, 0));
    }

    /**
     * The menu stays usable only while the block at its position is the cantazarite anvil.
     */
    protected boolean m_8039_(BlockState pState) {
        return pState.m_60713_(BlockSetup.CANTAZARITE_ANVIL.get());
    }

    public void m_6640_() {
        ItemStack leftStack = this.f_39769_.m_8020_(0);
        // Starts at 1 so that every path that clears the result also resets the cost to 0
        // explicitly.
        this.cost.m_6422_(1);
        int extraCost = 0;
        int repairCost = 0;
        int renameCost = 0;

        if (leftStack.m_41619_()) {
            this.f_39768_.m_6836_(0, ItemStack.f_41583_);
            this.cost.m_6422_(0);
        } else {
            // All changes go to a copy, so the input slots stay untouched until onTake.
            ItemStack inputStack = leftStack.m_41777_();
            ItemStack repairStack = this.f_39769_.m_8020_(1);
            Map<Enchantment, Integer> enchantments = EnchantmentHelper.m_44831_(inputStack);
            // Base cost is the prior-work penalty stored on both inputs.
            repairCost += leftStack.m_41610_() + (repairStack.m_41619_() ? 0 : repairStack.m_41610_());
            this.repairItemCountCost = 0;

            boolean isEnchantedBook = false;

            if (!repairStack.m_41619_()) {
                isEnchantedBook = repairStack.m_41720_() == Items.f_42690_ && !EnchantedBookItem.m_41163_(repairStack).isEmpty();

                // Unit repair: each material item removes up to a quarter of max durability.
                if (inputStack.m_41763_() && inputStack.m_41720_().m_6832_(leftStack, repairStack)) {
                    int repairAmount = Math.min(inputStack.m_41773_(), inputStack.m_41776_() / 4);

                    if (repairAmount <= 0) {
                        this.f_39768_.m_6836_(0, ItemStack.f_41583_);
                        this.cost.m_6422_(0);
                        return;
                    }

                    int repairedCount;
                    // Example: max 100 and damage 60 with 3 units gives damage 35, 10, then 0.
                    // That uses 3 items and adds 3 to extraCost; with 2 units it stops at damage
                    // 10.
                    for (repairedCount = 0; repairAmount > 0 && repairedCount < repairStack.m_41613_(); repairAmount = Math.min(inputStack.m_41773_(), inputStack.m_41776_() / 4)) {
                        int newDamage = inputStack.m_41773_() - repairAmount;
                        inputStack.m_41721_(newDamage);
                        ++extraCost;
                        ++repairedCount;
                    }

                    this.repairItemCountCost = repairedCount;
                } else {
                    // Without a book, a merge needs the same item and it must be damageable;
                    // otherwise there is no result.
                    if (!isEnchantedBook && (!inputStack.m_150930_(repairStack.m_41720_()) || !inputStack.m_41763_())) {
                        this.f_39768_.m_6836_(0, ItemStack.f_41583_);
                        this.cost.m_6422_(0);
                        return;
                    }

                    if (inputStack.m_41763_() && !isEnchantedBook) {
                        // Example: max 100, left damage 70, right damage 50. The combined value is
                        // 50 + 12 = 62 and the total 92, so the remaining damage is 8. Since 8 is
                        // below 70, damage becomes 8 and the cost rises by 2.
                        int leftDurability = leftStack.m_41776_() - leftStack.m_41773_();
                        int rightDurability = repairStack.m_41776_() - repairStack.m_41773_();
                        int combinedDurability = rightDurability + inputStack.m_41776_() * 12 / 100;
                        int totalDurability = leftDurability + combinedDurability;

                        int remainingDurability = inputStack.m_41776_() - totalDurability;
                        if (remainingDurability < 0) {
                            remainingDurability = 0;
                        }

                        if (remainingDurability < inputStack.m_41773_()) {
                            inputStack.m_41721_(remainingDurability);
                            extraCost += 2;
                        }
                    }

                    Map<Enchantment, Integer> repairEnchantments = EnchantmentHelper.m_44831_(repairStack);
                    boolean anyApplied = false;
                    boolean anyRejected = false;

                    for (Enchantment repairEnchantment : repairEnchantments.keySet()) {
                        if (repairEnchantment != null) {
                            int existingLevel = enchantments.getOrDefault(repairEnchantment, 0);
                            int newLevel = repairEnchantments.get(repairEnchantment);
                            // Equal levels step up by one, otherwise the higher level wins. For
                            // example, 2 and 2 give 3, while 3 and 1 give 3.
                            newLevel = (existingLevel == newLevel) ? newLevel + 1 : Math.max(newLevel, existingLevel);
                            boolean canApply = repairEnchantment.m_6081_(leftStack);

                            // Creative mode or a book on the left skips the canEnchant check, but
                            // the compatibility loop below can still reject the enchantment.
                            if (this.f_39771_.m_150110_().f_35937_ || leftStack.m_150930_(Items.f_42690_)) {
                                canApply = true;
                            }

                            // Each existing enchantment that conflicts rejects the incoming one
                            // and adds 1 to the cost.
                            for (Enchantment otherEnchantment : enchantments.keySet()) {
                                if (otherEnchantment != repairEnchantment && !repairEnchantment.m_44695_(otherEnchantment)) {
                                    canApply = false;
                                    ++extraCost;
                                }
                            }

                            if (!canApply) {
                                anyRejected = true;
                            } else {
                                anyApplied = true;

                                if (newLevel > repairEnchantment.m_6586_()) {
                                    newLevel = repairEnchantment.m_6586_();
                                }

                                enchantments.put(repairEnchantment, newLevel);

                                // The rarity weight times the final level is added to the cost.
                                int weight = switch (repairEnchantment.m_44699_()) {
                                    case COMMON -> 1;
                                    case UNCOMMON -> 2;
                                    case RARE -> 4;
                                    case VERY_RARE -> 8;
                                };

                                int weightedCost = weight;
                                if (isEnchantedBook) {
                                    // Books halve the weight but keep at least 1: RARE 4 becomes
                                    // 2, and COMMON stays 1.
                                    weightedCost = Math.max(1, weightedCost / 2);
                                }

                                extraCost += weightedCost * newLevel;

                                // A stacked left item forces the extra cost to 40, which blocks
                                // the result below unless the player is in creative mode.
                                if (leftStack.m_41613_() > 1) {
                                    extraCost = 40;
                                }
                            }
                        }
                    }

                    // Only fails when nothing transferred; partial success keeps the applied
                    // enchantments.
                    if (anyRejected && !anyApplied) {
                        this.f_39768_.m_6836_(0, ItemStack.f_41583_);
                        this.cost.m_6422_(0);
                        return;
                    }
                }
            }

            // A blank name clears an existing custom name, and a different name sets it; each
            // change costs 1.
            if (StringUtils.isBlank(this.itemName)) {
                if (leftStack.m_41788_()) {
                    renameCost = 1;
                    extraCost += renameCost;
                    inputStack.m_41787_();
                }
            } else if (!this.itemName.equals(leftStack.m_41786_().getString())) {
                renameCost = 1;
                extraCost += renameCost;
                inputStack.m_41714_(Component.m_237113_(this.itemName));
            }

            if (isEnchantedBook && !inputStack.isBookEnchantable(repairStack)) {
                inputStack = ItemStack.f_41583_;
            }

            this.cost.m_6422_(repairCost + extraCost);
            // If no extra cost was added, nothing changed, so there is no result.
            if (extraCost <= 0) {
                inputStack = ItemStack.f_41583_;
            }

            // A rename-only result is capped at 39 so it always stays below the 40 limit.
            if (renameCost == extraCost && renameCost > 0 && this.cost.m_6501_() >= 40) {
                this.cost.m_6422_(39);
            }

            if (this.cost.m_6501_() >= 40 && !this.f_39771_.m_150110_().f_35937_) {
                inputStack = ItemStack.f_41583_;
            }

            if (!inputStack.m_41619_()) {
                int newRepairCost = inputStack.m_41610_();
                if (!repairStack.m_41619_() && newRepairCost < repairStack.m_41610_()) {
                    newRepairCost = repairStack.m_41610_();
                }

                // The prior-work penalty grows unless the only change is a rename.
                if (renameCost != extraCost || renameCost == 0) {
                    newRepairCost = calculateIncreasedRepairCost(newRepairCost);
                }

                inputStack.m_41742_(newRepairCost);
                EnchantmentHelper.m_44865_(enchantments, inputStack);
            }

            ItemStack item = this.f_39769_.m_8020_(0);
            // SWEM gear costs nothing unless an enchanted book sits in the right slot.
            if (!repairStack.m_150930_(Items.f_42690_) && (item.m_41720_() instanceof SWEMArmorItem || (item.m_41720_() instanceof TieredItem tiered && tiered.m_43314_() instanceof SWEMItemTier) || item.m_150930_(ItemSetup.FEATHER_FLIGHT.get()))) {
                this.cost.m_6422_(0);
            }
            this.f_39768_.m_6836_(0, inputStack);
            // Example: rename-only with a left base cost of 3 gives a cost of 3 + 1 = 4. The right
            // slot is empty, so the reduction is 1 + 3 = 4 and the cost becomes 0, which mayPickup
            // then allows.
            if (ServerConfig.REMOVE_XP_RENAME_COST.get() && !areSameName(item, this.itemName)) {
                int reduction = 1;
                if (this.f_39769_.m_8020_(1).m_41619_()) {
                    reduction += item.m_41610_();
                }
                this.cost.m_6422_(this.cost.m_6501_() - reduction);
            }

            // Pushes the updated slots and cost data slot to the client.
            this.m_38946_();
        }
    }

    @Override
    protected ItemCombinerMenuSlotDefinition m_266183_() {
        // Both input slots accept any stack; slot 2 holds the result, with each slot placed at the
        // given screen position.
        return ItemCombinerMenuSlotDefinition.m_266303_()
                .m_266197_(0, 27, 47, (stack) -> true)
                .m_266197_(1, 76, 47, (slot) -> true)
                .m_266198_(2, 134, 47)
                .m_266441_();
    }

    /**
     * Doubles the penalty and adds one, so it grows 0, 1, 3, 7, 15.
     */
    public static int calculateIncreasedRepairCost(int pOldRepairCost) {
        return pOldRepairCost * 2 + 1;
    }

    public void setItemName(String pNewName) {
        this.itemName = pNewName;
        // Renames the current result immediately, before createResult rebuilds it with the new
        // cost.
        if (this.m_38853_(2).m_6657_()) {
            ItemStack itemStack = this.m_38853_(2).m_7993_();
            if (StringUtils.isBlank(pNewName)) {
                itemStack.m_41787_();
            } else {
                itemStack.m_41714_(Component.m_237113_(this.itemName));
            }
        }

        // The recompute must follow the name change, otherwise the cost and result still reflect
        // the old name.
        this.m_6640_();
    }

    /**
     * Returns the synced level cost, which can be 0 or below after the config rename reduction.
     */
    public int getCost() {
        return this.cost.m_6501_();

    }
}
