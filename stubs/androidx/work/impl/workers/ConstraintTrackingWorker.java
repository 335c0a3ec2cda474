// Stand-in for the work library's ConstraintTrackingWorker that UiUpdateTask's cases 7 and 8 were merged in from
// (the real WorkManager lacks the members those cases use).
package androidx.work.impl.workers;

import androidx.work.impl.utils.futures.SettableFuture;

import com.google.common.util.concurrent.ListenableFuture;

/** areConstraintsUnmet is set once its constraints are no longer met; future is the worker's outcome. */
public class ConstraintTrackingWorker {
    public final Object lock = new Object();
    public volatile boolean areConstraintsUnmet;
    public final SettableFuture future = new SettableFuture();

    /** This worker has no foreground info: the answer is a future already done with none. */
    public ListenableFuture<Object> getForegroundInfoAsync() {
        SettableFuture future = new SettableFuture();
        future.set(null);
        return future;
    }
}
