// Stand-in for NeoForge's IPayloadContext: what a payload handler gets besides the payload (the player, a work queue).
package net.neoforged.neoforge.network.handling;

import java.util.concurrent.CompletableFuture;
import net.minecraft.world.entity.player.Player;

public interface IPayloadContext {
    // Server side: the sender. Client side: the receiving client's player.
    Player player();

    // In-process delivery already runs on the main thread, so the work runs at once.
    CompletableFuture<Void> enqueueWork(Runnable task);
}
