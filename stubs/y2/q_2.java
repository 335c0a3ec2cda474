// Stand-in for the foreground-info runnable of the work library that UiUpdateTask's case 7 was merged in from.
package y2;

import androidx.work.impl.utils.futures.SettableFuture;
import androidx.work.impl.workers.ConstraintTrackingWorker;

/** Asks worker u for its foreground info on behalf of the work whose outcome is r. */
public class q_2 {
    public final SettableFuture r = new SettableFuture();
    public ConstraintTrackingWorker u;
}
