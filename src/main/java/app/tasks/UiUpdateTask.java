/*
 * Packs many small, unrelated jobs into one Runnable: kind picks a branch of run(), and each
 * branch casts target and payload to the types it needs. Some branches advance SerialExecutor's
 * queue, and some complete or cancel futures from the work and completion packages. Others notify
 * invalidation observers or update constraint controllers, and the rest show notice dialogs,
 * interstitial ads or PDF viewer results. Kinds 8, 9 and 10 delegate to private helpers that lock
 * their target before changing it. A kind with no case of its own, such as 11, falls to the
 * default branch.
 */
package app.tasks;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.view.View;
import android.widget.TextView;

import androidx.core.os.HandlerCompat;
import androidx.profileinstaller.ProfileInstallerInitializer;
import androidx.work.impl.utils.futures.SettableFuture;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.common.util.concurrent.ListenableFuture;
import com.ralbebex.grade12.HostApi;
import com.ralbebex.grade12.HostDrive;
import com.ralbebex.grade12.HostServer;
import com.ralbebex.grade12.R;
import com.rajat.pdfviewer.PdfViewerActivity;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import kotlin.jvm.internal.Intrinsics;

import app.callbacks.AdCallbackHandler;
import app.callbacks.AdHostActivity;
import app.callbacks.AfterAdCallback;
import app.callbacks.ApiDialogClickListener;
import app.callbacks.DialogDismissListener;

// Runs one of several small tasks; kind selects which pair of target and payload is used.
public final class UiUpdateTask implements Runnable {
    /**
     * Fixed at construction; a target or payload of the wrong type for its kind fails with
     * ClassCastException only when run() reaches that branch.
     */
    public final int kind;
    public final Object payload;
    public final Object target;

    /**
     * Always kind 4, the form SerialExecutor.enqueue uses; target is the executor to advance after
     * payload runs.
     */
    public UiUpdateTask(SerialExecutor target, Runnable payload) {
        this.kind = 4;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Under worker.lock: if worker.areConstraintsUnmet is set, future is completed with a fresh
     * work.RetryResult and innerFuture is ignored; otherwise future follows innerFuture.
     */
    private final void resolveWorkerFuture() {
        ConstraintTrackingWorker worker = (ConstraintTrackingWorker) this.target;
        ListenableFuture innerFuture = (ListenableFuture) payload;
        Intrinsics.checkNotNullParameter(worker, "this$0");
        Intrinsics.checkNotNullParameter(innerFuture, "$innerFuture");
        // Holding worker.lock makes the flag check and the choice of how to complete future a
        // single step for any other code that also locks worker.lock.
        synchronized (worker.lock) {
            if (worker.areConstraintsUnmet) {
                SettableFuture future = worker.future;
                Intrinsics.checkNotNullExpressionValue(future, "future");
                future.set(new work.RetryResult());
            } else {
                worker.future.setFuture(innerFuture);
            }
        }
    }

    /**
     * Precondition: the holder's delegate is still the EMPTY_PROVIDER sentinel; the call installs
     * payload as the delegate and detaches the pending handler.
     */
    private final void provideValue() {
        components.OptionalProvider holder = (components.OptionalProvider) this.target;
        components.Provider value = (components.Provider) payload;
        // The check compares against the EMPTY_PROVIDER sentinel; a second call finds delegate
        // already replaced and throws.
        if (holder.delegate != components.OptionalProvider.EMPTY_PROVIDER) {
            throw new IllegalStateException("provide() can be called only once.");
        }
        components.DeferredHandler callback;
        synchronized (holder) {
            callback = holder.handler;
            // handler is read and cleared in the same locked step, so the callback taken here cannot be
            // taken again.
            holder.handler = null;
            holder.delegate = value;
        }
        // Fails with a NullPointerException when handler was already null.
        callback.getClass();
    }

    /**
     * Everything runs under the set's own monitor, including value.get(), so choosing the backing
     * set and adding to it happen together for other code locking the set.
     */
    private final void addObserverValue() {
        components.LazySet set = (components.LazySet) this.target;
        components.Provider value = (components.Provider) payload;
        Object item = value;
        synchronized (set) {
            Set targetSet;
            // With actualSet null, the provider itself goes into providers; otherwise it is
            // resolved with get() and the result goes into actualSet.
            if (set.actualSet == null) {
                targetSet = set.providers;
            } else {
                targetSet = set.actualSet;
                item = value.get();
            }
            targetSet.add(item);
        }
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                {
                    // The finally block keeps the SerialExecutor moving: if command threw and
                    // scheduleNext() were skipped, active would stay set and every later task
                    // would wait forever.
                    SerialExecutor executor = (SerialExecutor) this.target;
                    Runnable command = (Runnable) payload;
                    // getClass() serves only as a null check: a null target throws
                    // NullPointerException before command runs.
                    executor.getClass();
                    try {
                        command.run();
                    } finally {
                        executor.scheduleNext();
                    }
                    return;
                }
            case 1:
                ((textappearance.TextAppearanceHolder) this.target).onFontRetrieved((Typeface) payload);
                return;
            case 2:
                {
                    // Target is only null-checked; the work itself is posted to the main looper
                    // rather than run on the calling thread.
                    ProfileInstallerInitializer initializer = (ProfileInstallerInitializer) this.target;
                    Context context = (Context) payload;
                    initializer.getClass();
                    // On API 28 and above the main-looper handler is created async through
                    // HandlerCompat; older levels use an ordinary Handler on the same looper.
                    Handler handler = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? HandlerCompat.createAsync(Looper.getMainLooper()) : new Handler(Looper.getMainLooper());
                    // Math.max(1000, 1) is 1000, so the random part is 0 to 999 and the install
                    // runnable fires 5000 to 5999 ms later; a draw of 250 gives 5250 ms.
                    int nextInt = new Random().nextInt(Math.max(1000, 1));
                    handler.postDelayed(new profileinstall.InstallRunnable(context, 0), nextInt + 5000);
                    return;
                }
            case 3:
                {
                    invalidation.MultiInstanceInvalidationClient owner = (invalidation.MultiInstanceInvalidationClient) this.target;
                    String[] tables = (String[]) payload;
                    Intrinsics.checkNotNullParameter(owner, "this$0");
                    Intrinsics.checkNotNullParameter(tables, "$tables");
                    invalidation.InvalidationTracker tracker = owner.invalidationTracker;
                    // The table names are copied before they reach the tracker.
                    String[] copy = Arrays.copyOf(tables, tables.length);
                    tracker.getClass();
                    Intrinsics.checkNotNullParameter(copy, "tables");
                    // Locking observerMap keeps other code that locks the same map from adding or
                    // removing observers during the walk.
                    synchronized (tracker.observerMap) {
                        Iterator iterator = tracker.observerMap.iterator();
                        while (true) {
                            // Holds tracker.observerMap's lock for the whole walk, and the case returns
                            // only once the entries run out.
                            if (!iterator.hasNext()) {
                                return;
                            }
                            Map.Entry entry = (Map.Entry) iterator.next();
                            Intrinsics.checkNotNullExpressionValue(entry, "(observer, wrapper)");
                            invalidation.InvalidationObserver key = (invalidation.InvalidationObserver) entry.getKey();
                            invalidation.ObserverWrapper value = (invalidation.ObserverWrapper) entry.getValue();
                            // key.getClass() only enforces a non-null observer; each wrapper then
                            // receives the same copied array.
                            key.getClass();
                            value.notifyByTableNames(copy);
                        }
                    }
                }
            // Same run-then-advance pattern as case 0, with both values null-checked first; case 3
            // above cannot fall into here because it leaves only through its return.
            case 4:
                {
                    Runnable command = (Runnable) payload;
                    SerialExecutor executor = (SerialExecutor) this.target;
                    Intrinsics.checkNotNullParameter(command, "$command");
                    Intrinsics.checkNotNullParameter(executor, "this$0");
                    try {
                        command.run();
                    } finally {
                        executor.scheduleNext();
                    }
                    return;
                }
            case 5:
                {
                    work.WorkerWrapper wrapper = (work.WorkerWrapper) this.target;
                    Future future = (ListenableFuture) payload;
                    // The future is cancelled only while wrapper.resultFuture.value is a
                    // work.Cancellation; otherwise this case does nothing.
                    if (wrapper.resultFuture.value instanceof work.Cancellation) {
                        future.cancel(true);
                    }
                    return;
                }
            case 6:
                {
                    List listenersList = (List) this.target;
                    // Target is the list of controllers, and payload is the tracker whose
                    // currentState they all receive.
                    work.ConstraintTracker tracker = (work.ConstraintTracker) payload;
                    Intrinsics.checkNotNullParameter(listenersList, "$listenersList");
                    Intrinsics.checkNotNullParameter(tracker, "this$0");
                    // An empty listener list leaves nothing changed.
                    Iterator it = listenersList.iterator();
                    while (it.hasNext()) {
                        work.ConstraintController controller = (work.ConstraintController) it.next();
                        // Each controller's currentValue is overwritten with tracker.currentState
                        // before its updateCallback is called with its callback and that value.
                        Object value = controller.currentValue = tracker.currentState;
                        controller.updateCallback(controller.callback, value);
                    }
                    return;
                }
            case 7:
                {
                    // Target supplies both the future watched for cancellation and the worker
                    // whose foreground info is requested.
                    work.WorkForegroundRunnable task = (work.WorkForegroundRunnable) this.target;
                    SettableFuture future = (SettableFuture) payload;
                    // A cancelled task future carries the cancellation over to payload; otherwise
                    // payload is linked to the worker's asynchronous foreground info, so it
                    // completes when that does.
                    if (!(task.future.value instanceof work.Cancellation)) {
                        future.setFuture(task.worker.getForegroundInfoAsync());
                    } else {
                        future.cancel(true);
                    }
                    return;
                }
            case 8:
                resolveWorkerFuture();
                return;
            case 9:
                provideValue();
                return;
            case 10:
                addObserverValue();
                return;
            case 12:
                {
                    components.CustomThreadFactory factory = (components.CustomThreadFactory) this.target;
                    Runnable runnable = (Runnable) payload;
                    // Priority and StrictMode policy are applied to the current thread before
                    // payload runs, so the payload executes under them; a null policy leaves the
                    // thread's existing policy in place.
                    android.os.Process.setThreadPriority(factory.priority);
                    StrictMode.ThreadPolicy policy = factory.threadPolicy;
                    if (policy != null) {
                        StrictMode.setThreadPolicy(policy);
                    }
                    runnable.run();
                    return;
                }
            case 13:
                {
                    Callable callable = (Callable) this.target;
                    completion.TaskHelper helper = (completion.TaskHelper) payload;
                    // Exactly one of set or setException is called per run; only Exception is
                    // caught, so an Error from call() escapes without either.
                    try {
                        Object result = callable.call();
                        // set(result) sits inside the try, so an Exception thrown by set itself is
                        // also routed to setException.
                        completion.Completable completionTarget = (components.CompletionTarget) helper.target;
                        completionTarget.set(result);
                    } catch (Exception exception) {
                        completion.Completable completionTarget = (components.CompletionTarget) helper.target;
                        completionTarget.setException(exception);
                    }
                    return;
                }
            case 14:
                {
                    // The host activity is both the builder's Context and the source of the
                    // inflater; the payload text fills the dialogText view of the inflated layout.
                    HostApi host = (HostApi) this.target;
                    String text = (String) payload;
                    int defaultFlags = HostApi.defaultFlags;
                    host.getClass();
                    AlertDialog.Builder builder = new AlertDialog.Builder(host);
                    // Inflating with a null root leaves the view unattached until the builder sets
                    // it as the dialog's content.
                    View view = host.getLayoutInflater().inflate(R.layout.dialog_text, null);
                    builder.setView(view);
                    // A non-cancelable dialog is not closed by the back key or an outside touch,
                    // which leaves the DISMISS button as the way out from the UI.
                    builder.setCancelable(false);
                    ((TextView) view.findViewById(R.id.dialogText)).setText(text);
                    builder.setTitle("Notice Board \ud83d\udd14").setPositiveButton("DISMISS", new ApiDialogClickListener(host, 2));
                    builder.create().show();
                    return;
                }
            case 15:
                {
                    // Same notice dialog as the previous case, but hosted by HostDrive and closed
                    // through DialogDismissListener.
                    Activity host = (HostDrive) this.target;
                    String text = (String) payload;
                    int defaultIndex = HostDrive.defaultIndex;
                    host.getClass();
                    AlertDialog.Builder builder = new AlertDialog.Builder(host);
                    View view = host.getLayoutInflater().inflate(R.layout.dialog_text, null);
                    builder.setView(view);
                    builder.setCancelable(false);
                    ((TextView) view.findViewById(R.id.dialogText)).setText(text);
                    builder.setTitle("Notice Board \ud83d\udd14").setPositiveButton("DISMISS", new DialogDismissListener(1, host));
                    builder.create().show();
                    return;
                }
            case 16:
                {
                    // Same notice dialog again, hosted by HostServer with its own
                    // DialogDismissListener.
                    Activity host = (HostServer) this.target;
                    String text = (String) payload;
                    int defaultIndex = HostServer.defaultIndex;
                    host.getClass();
                    AlertDialog.Builder builder = new AlertDialog.Builder(host);
                    View view = host.getLayoutInflater().inflate(R.layout.dialog_text, null);
                    builder.setView(view);
                    builder.setCancelable(false);
                    ((TextView) view.findViewById(R.id.dialogText)).setText(text);
                    builder.setTitle("Notice Board \ud83d\udd14").setPositiveButton("DISMISS", new DialogDismissListener(3, host));
                    builder.create().show();
                    return;
                }
            case 17:
                {
                    AdHostActivity activity = (AdHostActivity) this.target;
                    // Target is the activity holding the ad, the loading dialog and the counters;
                    // payload is the action to continue with.
                    AdCallbackHandler handler = (AdCallbackHandler) payload;
                    interstitial.InterstitialAd adManager = activity.interstitialAd;
                    Dialog dialog = activity.loadingDialog;
                    // The loading dialog is dismissed only when it exists and is showing, so a
                    // missing or hidden dialog is simply left alone.
                    if (dialog != null && dialog.isShowing()) {
                        activity.loadingDialog.dismiss();
                    }
                    if (adManager != null) {
                        // The full-screen callback is attached before show() so it is in place for
                        // the ad's events, and it receives the same handler.
                        activity.interstitialAd.setFullScreenContentCallback(new AfterAdCallback(activity, handler, 2));
                        // execute() is called in both branches, so the caller continues whether or
                        // not an ad is set.
                        handler.execute();
                        activity.interstitialAd.show(activity);
                        // adCounter restarts from 0 each time an ad is shown.
                        activity.adCounter = 0;
                        // Rotates through adThresholds, wrapping to 0; with 3 entries, index 2 becomes 0.
                        activity.thresholdIndex = (activity.thresholdIndex + 1) % activity.adThresholds.length;
                    } else {
                        handler.execute();
                    }
                    return;
                }
            case 18:
                {
                    PdfViewerActivity viewer = (PdfViewerActivity) this.target;
                    // Success counterpart of the default case; payload is the absolute path of the
                    // file to view.
                    String absolutePath = (String) payload;
                    Intrinsics.checkNotNullParameter(viewer, "this$0");
                    Intrinsics.checkNotNullParameter(absolutePath, "$absolutePath");
                    // showProgress(viewer, false) runs first on both the success and the error path.
                    PdfViewerActivity.showProgress(viewer, false);
                    // filePath records payload only after progress is hidden.
                    viewer.filePath = absolutePath;
                    return;
                }
            // Handles kind 19 and any other value without a case above, including 11; payload must
            // be a Throwable.
            default:
                {
                    PdfViewerActivity viewer = (PdfViewerActivity) this.target;
                    Throwable error = (Throwable) payload;
                    Intrinsics.checkNotNullParameter(viewer, "this$0");
                    Intrinsics.checkNotNullParameter(error, "$error");
                    PdfViewerActivity.showProgress(viewer, false);
                    // toString() gives the exception class name, followed by its message when one
                    // is set, for example java.io.IOException: timeout.
                    viewer.showError(error.toString());
                    return;
                }
        }
    }

    /**
     * General constructor; note the argument order target, kind, payload: SerialExecutor.execute
     * passes itself, 0 and the task to build a case 0 wrapper.
     */
    public UiUpdateTask(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }
}
