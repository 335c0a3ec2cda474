// Stand-in for the work library's ConstraintTrackingWorker that UiUpdateTask's cases 7 and 8 were merged in from
// (the real WorkManager lacks the members those cases use).
package androidx.work.impl.workers;

import androidx.work.impl.utils.futures.SettableFuture;

import com.google.common.util.concurrent.ListenableFuture;

/** w is the lock, x is set once the constraints changed, y is the worker's outcome. */
public class ConstraintTrackingWorker {
    public final Object w = new Object();
    public volatile boolean x;
    public final SettableFuture y = new SettableFuture();

    /**
     * As the work library's base worker: a worker that gives no foreground info answers with a
     * failed future.
     */
    public ListenableFuture<Object> getForegroundInfoAsync() {
        SettableFuture future = new SettableFuture();
        future.setException(new IllegalStateException("This worker provides no foreground info"));
        return future;
    }
}
