// Stand-in for the worker-thread scheduler of the measurement library that SessionHelper was merged in from.
package analytics;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs scheduled calls one after another on its own worker thread. */
public final class AnalyticsScheduler {
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    public void schedule(Runnable call) {
        worker.execute(call);
    }
}
