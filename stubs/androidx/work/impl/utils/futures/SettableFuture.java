// Stand-in for the work library's SettableFuture that UiUpdateTask's cases 7 and 8 were merged in from
// (the real WorkManager lacks the members those cases use).
package androidx.work.impl.utils.futures;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A future done once: by set, by cancel, or when the future given to setFuture is done. Its
 * listeners run, each on its executor, when it is done.
 */
public final class SettableFuture implements ListenableFuture<Object> {
    /** The value once done, or a work.Cancellation when cancelled. */
    public volatile Object value;
    private boolean done;
    private final List<Runnable> listeners = new ArrayList<>();

    public boolean set(Object value) {
        List<Runnable> toRun;
        synchronized (this) {
            if (done) {
                return false;
            }
            this.value = value;
            done = true;
            toRun = new ArrayList<>(listeners);
            notifyAll();
        }
        for (Runnable listener : toRun) {
            listener.run();
        }
        return true;
    }

    /** Takes the other future's value once it is done; one that fails or is cancelled cancels this. */
    public void setFuture(ListenableFuture<?> future) {
        future.addListener(() -> {
            try {
                set(future.get());
            } catch (Exception e) {
                cancel(false);
            }
        }, Runnable::run);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return set(new work.Cancellation());
    }

    @Override
    public boolean isCancelled() {
        return value instanceof work.Cancellation;
    }

    @Override
    public synchronized boolean isDone() {
        return done;
    }

    @Override
    public synchronized Object get() throws InterruptedException {
        while (!done) {
            wait();
        }
        return value();
    }

    @Override
    public synchronized Object get(long timeout, TimeUnit unit) throws InterruptedException, TimeoutException {
        if (!done) {
            unit.timedWait(this, timeout);
        }
        if (!done) {
            throw new TimeoutException();
        }
        return value();
    }

    private Object value() {
        if (isCancelled()) {
            throw new CancellationException();
        }
        return value;
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        Runnable onExecutor = () -> executor.execute(listener);
        synchronized (this) {
            if (!done) {
                listeners.add(onExecutor);
                return;
            }
        }
        onExecutor.run();
    }
}
