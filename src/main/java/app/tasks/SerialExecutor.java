/*
 * Serializes tasks over another Executor: execute() wraps each task in a UiUpdateTask, queues it,
 * and hands at most one wrapper at a time to the wrapped executor. When its task ends, the wrapper
 * calls scheduleNext(), which polls the next queued wrapper or clears active. Every change to the
 * queue and to active happens under lock.
 */
package app.tasks;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

// Runs submitted tasks one after another on the wrapped executor.
public final class SerialExecutor implements Executor {
    public final int kind;
    public final Object lock;
    public final Executor executor;
    /**
     * Non-null while a wrapper has been handed to the wrapped executor; null means the next
     * execute() must start the chain again.
     */
    public Runnable active;
    public final ArrayDeque<Runnable> tasks;


    public SerialExecutor(Executor executor) {
        this.kind = 0;
        this.lock = new Object();
        this.tasks = new ArrayDeque<>();
        this.executor = executor;
    }

public final void scheduleNext() {
    switch (kind) {
        case 0:
            synchronized (lock) {
                Runnable runnable = tasks.poll();
                active = runnable;
                if (runnable != null) {
                    executor.execute(runnable);
                }
                return;
            }
            default:
                scheduleNextLocked();
                return;
    }
}

@Override
public final void execute(Runnable runnable) {
    switch (kind) {
        case 0:
            synchronized (lock) {
                // The wrapper's finally block calls scheduleNext(), so the queue advances even if
                // the task throws. Example: A then B are submitted; A starts at once, and B waits
                // until A's wrapper finishes and polls it.
                tasks.add(new UiUpdateTask(this, 0, runnable));

                if (active == null) {
                    scheduleNext();
                }
                return;
            }
            default:
                enqueue(runnable);
                return;
    }
}

private void enqueue(Runnable command) {
        Intrinsics.checkNotNullParameter(command, "command");
        synchronized (lock) {
            tasks.offer(new UiUpdateTask(this, command));
            if (active == null) {
                scheduleNext();
            }
        }
    }


private final void scheduleNextLocked() {
    synchronized (lock) {
        Runnable next = tasks.poll();
        active = next;
        if (next != null) {
            executor.execute(active);
        }
    }
}
}
