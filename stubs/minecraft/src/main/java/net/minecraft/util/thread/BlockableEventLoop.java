// Stand-in for Minecraft's BlockableEventLoop: a game thread's task queue. Work handed to it from any thread runs on
// the game thread when that next runs its tasks (the launcher does so at the start of each tick).
package net.minecraft.util.thread;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

public abstract class BlockableEventLoop<R extends Runnable> implements Executor {
    private final Queue<Runnable> pendingRunnables = new ConcurrentLinkedQueue<>();

    @Override
    public void execute(Runnable task) { pendingRunnables.add(task); }

    public void runAllTasks() {
        for (Runnable task; (task = pendingRunnables.poll()) != null; ) task.run();
    }
}
