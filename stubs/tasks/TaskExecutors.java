// Stand-in for the task executors of the Play services tasks library that SessionHelper was merged in from.
package tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class TaskExecutors {
    /** Runs each command on the main thread. */
    public static final Executor mainThread = command -> new Handler(Looper.getMainLooper()).post(command);
}
