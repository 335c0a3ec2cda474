/*
 * Bundles unrelated callbacks in one class: mode picks a behaviour, and target holds the object it
 * works on, which each method casts to the type it needs (CountDownLatch, SessionTracker,
 * EventRecorder, AnalyticsClient, HostServer or ExtendedFloatingActionButton). The session methods
 * check that they run on the tracker's worker thread. A timeout check marks a session start as
 * pending, and startSession writes the session id and records the start events. A latch instance
 * blocks in checkAppForeground until a task listener counts the latch down. onComplete may launch
 * a confirmation dialog, then chains two more listeners, one of them a mode-13 instance of this
 * class.
 */
package app.session;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import analytics.AnalyticsClient;
import analytics.AnalyticsComponent;
import analytics.AnalyticsFlags;
import analytics.AnalyticsLogger;
import analytics.AnalyticsService;
import analytics.EventRecorder;
import analytics.FlagReader;
import analytics.FlagsSupplier;
import analytics.SessionPreferences;
import analytics.SessionTracker;

import androidx.core.view.ViewCompat;

import app.callbacks.NoFollowUpCallback;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.ralbebex.grade12.HostServer;

import confirmation.ConfirmationHelper;
import confirmation.ConfirmationInfoImpl;
import confirmation.ConfirmationResultReceiver;

import dispatch.PendingCall;

import fab.FabSize;

import insets.InsetsListener;

import java.util.concurrent.CountDownLatch;

import layout.RelativePadding;

import util.Support;

import views.InsetsCompat;

public final class SessionHelper implements OnSuccessListener, OnFailureListener, OnCanceledListener, FabSize, InsetsListener, OnCompleteListener {
  // Selects which of the behaviours below this instance serves.
  public final int mode;

  /**
   * The object that every method acts on; its runtime type must match the cast in whichever method
   * is called, or a ClassCastException is thrown.
   */
  public final Object target;

  /**
   * Latch instance: the count is 1, so the first onSuccess, onFailure or onCanceled call releases
   * a thread waiting in the default branch of checkAppForeground.
   */
  public SessionHelper() {
    this.mode = 6;
    this.target = new CountDownLatch(1);
  }

  @Override
  public final InsetsCompat onApplyWindowInsets(View view, InsetsCompat windowInsets, RelativePadding initialPadding) {
    initialPadding.bottom += windowInsets.getBottom();
    boolean rtl = ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL;
    int left = windowInsets.getLeft();
    int right = windowInsets.getRight();
    int start = initialPadding.start + (rtl ? right : left);
    initialPadding.start = start;
    int oldEnd = initialPadding.end;
    // Reuses left to hold the end-side inset: the right inset in LTR, while in RTL it keeps the
    // left inset.
    if (!rtl) {
      left = right;
    }
    int end = oldEnd + left;
    initialPadding.end = end;
    ViewCompat.setPaddingRelative(view, start, initialPadding.top, end, initialPadding.bottom);
    return windowInsets;
  }

  /**
   * Mode 4 treats target as a SessionTracker and, when the session has timed out, marks a start as
   * pending and starts a session only if this process is in the foreground. Every other mode
   * blocks on the latch until it is counted down.
   */
  public final void checkAppForeground() {
    try {
      switch (this.mode) {
        case 4:
          SessionTracker tracker = (SessionTracker) this.target;
          tracker.checkOnWorkerThread();
          SessionPreferences preferences = tracker.getPreferences();
          // getClass() only forces a NullPointerException if the clock is null; the time itself
          // comes from System.currentTimeMillis().
          tracker.getClock().getClass();
          if (preferences.isSessionTimedOut(System.currentTimeMillis())) {
            tracker.getPreferences().startPending.set(true);
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
            // Fills the info object with this process's state; only its importance field is read
            // afterwards.
            ActivityManager.getMyMemoryState(runningAppProcessInfo);
            // false means no _aib parameter is added.
            if (runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
              tracker.getLogger().debug.log("Detected application was in foreground");
              tracker.getClock().getClass();
              startSession(false, System.currentTimeMillis());
            }
          }
          break;
        default:
          ((CountDownLatch) this.target).await();
          break;
      }
    } catch (Throwable throwable) {
      // sneakyThrow never returns; the throw keyword only tells the compiler that this path ends.
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Mode 3 treats target as an EventRecorder and accepts only an empty app id, logging the event
   * with origin "auto" at the current time. Other modes treat target as an AnalyticsClient. A
   * non-empty id schedules a PendingCall built with this instance and the code 15. An empty id
   * logs a warning when the client has a service, and otherwise does nothing.
   */
  public final void logEvent(String thirdPartyAppId, String eventName, Bundle bundle) {
    int mode = this.mode;
    Object obj = this.target;
    switch (mode) {
      case 3:
        if (!TextUtils.isEmpty(thirdPartyAppId)) {
          ((EventRecorder) obj).service.getClass();

          throw new IllegalStateException("Unexpected call on client side");
        }
        ((EventRecorder) obj).getClock().getClass();
        ((EventRecorder) obj).logEvent("auto", eventName, bundle, true, true, System.currentTimeMillis());
        break;
      default:
        if (TextUtils.isEmpty(thirdPartyAppId)) {
          AnalyticsService clientService = ((AnalyticsClient) obj).service;
          if (clientService != null) {
            AnalyticsLogger logger = clientService.logger;
            AnalyticsService.checkInitialized(logger);
            logger.warning.logWithValue(eventName, "AppId not known when logging event");
            break;
          }
        } else {
          ((AnalyticsClient) obj).getScheduler().schedule(new PendingCall(this, thirdPartyAppId, eventName, bundle, 15));
          break;
        }
        break;
    }
  }

  /**
   * With a timed-out session, flags a restart and resets the store when resetOnSessionStart is on,
   * then moves the last-active time to timestamp. A start runs whenever the pending flag is set.
   * That includes a flag left set by checkAppForeground when the process was not in the
   * foreground, or by startSession while the service was disabled.
   */
  public final void onSessionTick(boolean addFlagParam, long timestamp) {
    // Casts without looking at mode, so only instances whose target is a SessionTracker may call
    // this.
    SessionTracker tracker = (SessionTracker) this.target;
    tracker.checkOnWorkerThread();
    tracker.checkActive();
    if (tracker.getPreferences().isSessionTimedOut(timestamp)) {
      tracker.getPreferences().startPending.set(true);
      FlagReader.isEnabled();
      if (tracker.getConfig().isFlagEnabled(null, AnalyticsFlags.resetOnSessionStart)) {
        tracker.getStore().onNewSession();
      }
    }
    tracker.getPreferences().lastActiveTime.set(timestamp);
    if (tracker.getPreferences().startPending.get()) {
      startSession(addFlagParam, timestamp);
    }
  }

  /**
   * Does nothing while the tracker's service is disabled, leaving startPending as it was.
   * Otherwise the session id is the timestamp in whole seconds (12345678 ms gives 12345). It is
   * saved as user property _sid and in preferences, and startPending is cleared. An _s event is
   * then recorded with _sid, plus _aib set to 1 when foregroundSessionFlag is on and addFlagParam
   * is true.
   */
  public final void startSession(boolean addFlagParam, long timestamp) {
    SessionTracker tracker = (SessionTracker) this.target;
    tracker.checkOnWorkerThread();
    if (tracker.service.isEnabled()) {
      tracker.getPreferences().lastActiveTime.set(timestamp);
      tracker.getClock().getClass();
      // Elapsed realtime is only logged; the session id comes from timestamp.
      long elapsedRealtime = SystemClock.elapsedRealtime();
      tracker.getLogger().debug.logWithValue(elapsedRealtime, "Session started, time");
      Long sessionId = Long.valueOf(timestamp / 1000);
      tracker.getRecorder().setUserProperty("auto", "_sid", sessionId, timestamp);
      tracker.getPreferences().sessionId.set(sessionId.longValue());
      tracker.getPreferences().startPending.set(false);
      Bundle bundle = new Bundle();
      bundle.putLong("_sid", sessionId.longValue());
      if (tracker.getConfig().isFlagEnabled(null, AnalyticsFlags.foregroundSessionFlag) && addFlagParam) {
        bundle.putLong("_aib", 1);
      }
      tracker.getRecorder().recordEvent(timestamp, bundle, "auto", "_s");
      FlagsSupplier.INSTANCE.get().getClass();
      // With sessionReferrerEvent on, a stored non-empty referrer adds a second event, _ssr,
      // carrying it as _ffr at the same timestamp.
      if (tracker.getConfig().isFlagEnabled(null, AnalyticsFlags.sessionReferrerEvent)) {
        String referrer = tracker.getPreferences().sessionReferrer.get();
        if (!TextUtils.isEmpty(referrer)) {
          Bundle bundle2 = new Bundle();
          bundle2.putString("_ffr", referrer);
          tracker.getRecorder().recordEvent(timestamp, bundle2, "auto", "_ssr");
        }
      }
    }
  }

  @Override
  public final void onComplete(Task task) {
    switch (this.mode) {
      case 13:
        return;
      default:
        if (task.isSuccessful()) {
          HostServer hostServer = (HostServer) this.target;
          ConfirmationInfoImpl infoImpl = (ConfirmationInfoImpl) task.getResult();
          hostServer.getClass();
          ConfirmationHelper confirmationHelper = hostServer.confirmationHelper;
          confirmationHelper.getClass();
          Task resultTask;
          if (infoImpl.skipDialog) {
            resultTask = Tasks.forResult(null);
          } else {
            Intent intent = new Intent(hostServer, PlayCoreDialogWrapperActivity.class);
            intent.putExtra("confirmation_intent", infoImpl.confirmationIntent);
            intent.putExtra("window_flags", hostServer.getWindow().getDecorView().getWindowSystemUiVisibility());
            TaskCompletionSource source = new TaskCompletionSource();
            // Only this receiver is handed the source, so resultTask finishes only when the source
            // is set through it.
            intent.putExtra("result_receiver", new ConfirmationResultReceiver(confirmationHelper.resultHandler, source));
            hostServer.startActivity(intent);
            resultTask = source.getTask();
          }
          resultTask.getClass();
          // On success, NoFollowUpCallback(12, this) runs on the main thread; the mode-13
          // SessionHelper added as a complete listener returns at once.
          resultTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new NoFollowUpCallback(12, this));
          resultTask.addOnCompleteListener(new SessionHelper(13, this));
        }
        return;
    }
  }

  /**
   * The caller must pair mode with a target of the type that the methods used in that mode cast
   * to.
   */
  public SessionHelper(int mode, Object target) {
    this.mode = mode;
    this.target = target;
  }

  /**
   * Mode 1 instance over an analytics component, which is passed to Support.checkNotNull before it
   * is stored.
   */
  public SessionHelper(AnalyticsComponent component) {
    this.mode = 1;
    Support.checkNotNull(component);
    this.target = component;
  }

  @Override
  public final void onCanceled() {
    ((CountDownLatch) this.target).countDown();
  }

  @Override
  public final void onSuccess(Object obj) {
    ((CountDownLatch) this.target).countDown();
  }

  /**
   * Start and end padding are both the button's start padding.
   */
  @Override
  public final int getPaddingStart() {
    return ((ExtendedFloatingActionButton) this.target).getPaddingStart();
  }

  @Override
  public final int getHeight() {
    return ((ExtendedFloatingActionButton) this.target).getHeight();
  }

  /**
   * Width and height both use the button's height, so the layout params are square.
   */
  @Override
  public final ViewGroup.LayoutParams getLayoutParams() {
    return new ViewGroup.LayoutParams(getWidth(), getHeight());
  }

  @Override
  public final int getWidth() {
    return ((ExtendedFloatingActionButton) this.target).getHeight();
  }

  @Override
  public final int getPaddingEnd() {
    return ((ExtendedFloatingActionButton) this.target).getPaddingStart();
  }

  @Override
  public final void onFailure(Exception exc) {
    ((CountDownLatch) this.target).countDown();
  }

  // Rethrows checked exceptions such as InterruptedException without declaring them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased, so the original throwable, checked or not, propagates
    // unchanged.
    throw (T) thrown;
  }
}
