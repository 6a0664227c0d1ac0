// Stand-in for Minecraft's CauldronInteraction: what using an item on a filled cauldron does, per item.
package net.minecraft.core.cauldron;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public interface CauldronInteraction {
    InteractionMap EMPTY = newInteractionMap("empty");
    InteractionMap WATER = newInteractionMap("water");
    InteractionMap LAVA = newInteractionMap("lava");
    InteractionMap POWDER_SNOW = newInteractionMap("powder_snow");
    Map<Item, CauldronInteraction> f_175607_ = WATER.map();

    ItemInteractionResult interact(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, ItemStack stack);

    /**
     * Unlisted items give null here; vanilla's maps default to an interaction passing to the
     * block's default use.
     */
    static InteractionMap newInteractionMap(String name) { return new InteractionMap(name, new HashMap<>()); }

    record InteractionMap(String name, Map<Item, CauldronInteraction> map) {}
}
