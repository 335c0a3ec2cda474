// Stand-in for the task of the Play services tasks library that SessionHelper was merged in from.
package tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Completes once with a result. Success listeners run on their executor, completion listeners
 * on the main thread, once it has completed (at once when added after).
 */
public class Task {
    private boolean complete;
    private Object result;
    private final List<Runnable> pending = new ArrayList<>();

    public synchronized boolean isSuccessful() {
        return complete;
    }

    public synchronized Object getResult() {
        if (!complete) {
            throw new IllegalStateException("No result yet");
        }
        return result;
    }

    public void setResult(Object result) {
        List<Runnable> toRun;
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("The result was set before");
            }
            this.result = result;
            complete = true;
            toRun = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable listener : toRun) {
            listener.run();
        }
    }

    public Task addListener(Executor executor, SuccessListener listener) {
        whenComplete(() -> executor.execute(() -> listener.onSuccess(result)));
        return this;
    }

    public Task addCompletionListener(CompletionListener listener) {
        whenComplete(() -> TaskExecutors.mainThread.execute(() -> listener.onConfirmationResult(this)));
        return this;
    }

    private void whenComplete(Runnable listener) {
        synchronized (this) {
            if (!complete) {
                pending.add(listener);
                return;
            }
        }
        listener.run();
    }
}
