// Stand-in for Minecraft's AxeItem.
package net.minecraft.world.item;

import net.minecraft.tags.BlockTags;

/**
 * Unlike Minecraft's AxeItem, this stub strips no logs on use.
 */
public class AxeItem extends DiggerItem {
    public AxeItem(Tier tier, float attackDamage, float attackSpeed, Item.Properties properties) { super(attackDamage, attackSpeed, tier, BlockTags.MINEABLE_WITH_AXE, properties); }
    public AxeItem(Tier tier, Item.Properties properties) { super(tier, BlockTags.MINEABLE_WITH_AXE, properties); }
}
