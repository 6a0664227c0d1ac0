// Stand-in for Forge's LogicalSidedProvider: what each logical side holds; WORKQUEUE is its game thread's task queue.
package net.minecraftforge.common.util;

import java.util.function.Function;
import net.minecraft.client.Minecraft;
import net.minecraft.util.thread.BlockableEventLoop;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.server.ServerLifecycleHooks;

public class LogicalSidedProvider<T> {
    public static final LogicalSidedProvider<BlockableEventLoop<?>> WORKQUEUE =
            new LogicalSidedProvider<>(side -> side.isClient() ? Minecraft.getInstance() : ServerLifecycleHooks.getCurrentServer());

    private final Function<LogicalSide, T> provider;

    private LogicalSidedProvider(Function<LogicalSide, T> provider) { this.provider = provider; }

    public T get(LogicalSide side) { return provider.apply(side); }
}
