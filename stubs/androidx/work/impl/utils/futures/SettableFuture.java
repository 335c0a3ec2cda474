// Stand-in for the work library's SettableFuture that UiUpdateTask's cases 7 and 8 were merged in from
// (the real WorkManager lacks the members those cases use).
package androidx.work.impl.utils.futures;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A future completed once: by set, setException, cancel, or by following another future
 * (setFuture). Its listeners run, each on its executor, when it completes.
 */
public final class SettableFuture implements ListenableFuture<Object> {
    private static final Object NULL = new Object();

    /** The outcome: null while pending, then the value, a Failure, or a z2.a_2 when cancelled. */
    public volatile Object r;
    private final List<Runnable> listeners = new ArrayList<>();
    private ListenableFuture<?> followed;

    private static final class Failure {
        final Throwable cause;

        Failure(Throwable cause) {
            this.cause = cause;
        }
    }

    public boolean set(Object value) {
        return complete(value == null ? NULL : value);
    }

    public boolean setException(Throwable throwable) {
        return complete(new Failure(throwable));
    }

    /** Completes as the given future does; cancelling this one cancels it too. */
    public boolean setFuture(final ListenableFuture<?> future) {
        synchronized (this) {
            if (r != null) {
                if (r instanceof z2.a_2) {
                    future.cancel(false);
                }
                return false;
            }
            followed = future;
        }
        future.addListener(() -> {
            if (future.isCancelled()) {
                cancel(false);
                return;
            }
            try {
                set(future.get());
            } catch (ExecutionException e) {
                setException(e.getCause());
            } catch (Throwable t) {
                setException(t);
            }
        }, Runnable::run);
        return true;
    }

    private boolean complete(Object outcome) {
        List<Runnable> toRun;
        synchronized (this) {
            if (r != null) {
                return false;
            }
            r = outcome;
            followed = null;
            toRun = new ArrayList<>(listeners);
            listeners.clear();
            notifyAll();
        }
        for (Runnable listener : toRun) {
            listener.run();
        }
        return true;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        ListenableFuture<?> source;
        synchronized (this) {
            source = followed;
        }
        if (!complete(new z2.a_2())) {
            return false;
        }
        if (source != null) {
            source.cancel(mayInterruptIfRunning);
        }
        return true;
    }

    @Override
    public boolean isCancelled() {
        return r instanceof z2.a_2;
    }

    @Override
    public boolean isDone() {
        return r != null;
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        synchronized (this) {
            while (r == null) {
                wait();
            }
        }
        return outcome();
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        long deadline = System.nanoTime() + unit.toNanos(timeout);
        synchronized (this) {
            while (r == null) {
                long left = deadline - System.nanoTime();
                if (left <= 0) {
                    throw new TimeoutException();
                }
                TimeUnit.NANOSECONDS.timedWait(this, left);
            }
        }
        return outcome();
    }

    private Object outcome() throws ExecutionException {
        Object outcome = r;
        if (outcome instanceof z2.a_2) {
            throw new CancellationException();
        }
        if (outcome instanceof Failure) {
            throw new ExecutionException(((Failure) outcome).cause);
        }
        return outcome == NULL ? null : outcome;
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        Runnable onExecutor = () -> executor.execute(listener);
        synchronized (this) {
            if (r == null) {
                listeners.add(onExecutor);
                return;
            }
        }
        onExecutor.run();
    }
}
