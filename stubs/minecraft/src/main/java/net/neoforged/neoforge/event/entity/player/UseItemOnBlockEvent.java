// Stand-in for NeoForge's UseItemOnBlockEvent: an item is used on a block (fired from BlockStateBase.useItemOn, so
// kept beside the game: the game's hooks post it). A listener that cancels it gives the use its result.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public class UseItemOnBlockEvent extends Event implements ICancellableEvent {
    private final UseOnContext context;
    private ItemInteractionResult cancellationResult = ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;

    public UseItemOnBlockEvent(UseOnContext context) { this.context = context; }

    public UseOnContext getUseOnContext() { return context; }
    public ItemInteractionResult getCancellationResult() { return cancellationResult; }
    public void setCancellationResult(ItemInteractionResult result) { this.cancellationResult = result; }
}
