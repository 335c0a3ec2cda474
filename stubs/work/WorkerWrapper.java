// Stand-in for the worker wrapper of the work library that UiUpdateTask's case 5 was merged in from.
package work;

import androidx.work.impl.utils.futures.SettableFuture;

public class WorkerWrapper {
    /** The wrapper's own outcome; cancelled when its work is stopped. */
    public final SettableFuture resultFuture = new SettableFuture();
}
