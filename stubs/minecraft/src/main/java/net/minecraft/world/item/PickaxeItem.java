// Stand-in for Minecraft's PickaxeItem.
package net.minecraft.world.item;

import net.minecraft.tags.BlockTags;

public class PickaxeItem extends DiggerItem {
    public PickaxeItem(Tier tier, int attackDamage, float attackSpeed, Item.Properties properties) { super(attackDamage, attackSpeed, tier, BlockTags.MINEABLE_WITH_PICKAXE, properties); }
    public PickaxeItem(Tier tier, Item.Properties properties) { super(tier, BlockTags.MINEABLE_WITH_PICKAXE, properties); }
}
