// Stand-in for NeoForge's UseItemOnBlockEvent: an item is used on a block (fired from BlockStateBase.useItemOn).
package net.neoforged.neoforge.event.entity.player;

import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public class UseItemOnBlockEvent extends Event implements ICancellableEvent {}
