// Stand-in for the session tracker of the measurement library that SessionHelper was merged in from.
package analytics;

import android.os.Looper;

import clock.DefaultClock;

/** Works for its service, whose parts it hands out. */
public class SessionTracker {
    /** Null until the tracker is connected to a service. */
    public AnalyticsService service;

    /** Throws on the main thread: session work runs on a worker thread. */
    public void checkOnWorkerThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Session work must not run on the main thread");
        }
    }

    /** Throws while the tracker has no service. */
    public void checkActive() {
        if (service == null) {
            throw new IllegalStateException("The tracker has no service");
        }
    }

    public SessionPreferences getPreferences() {
        return service.preferences;
    }

    public DefaultClock getClock() {
        return service.clock;
    }

    public AnalyticsLogger getLogger() {
        return service.logger;
    }

    public AnalyticsConfig getConfig() {
        return service.config;
    }

    public SessionStore getStore() {
        return service.store;
    }

    public EventRecorder getRecorder() {
        return service.recorder;
    }
}
