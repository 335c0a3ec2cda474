// Stand-in for the foreground-info runnable of the work library that UiUpdateTask's case 7 was merged in from.
package work;

import androidx.work.impl.utils.futures.SettableFuture;
import androidx.work.impl.workers.ConstraintTrackingWorker;

/** Asks the worker for its foreground info on behalf of the work whose outcome is future. */
public class WorkForegroundRunnable {
    public final SettableFuture future = new SettableFuture();
    public ConstraintTrackingWorker worker;
}
