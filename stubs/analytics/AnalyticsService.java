// Stand-in for the analytics service of the measurement library that SessionHelper was merged in from.
package analytics;

import clock.DefaultClock;

/** Holds the parts of the analytics library; analytics is off until enabled is set. */
public class AnalyticsService {
    public final AnalyticsLogger logger = new AnalyticsLogger();
    public final SessionPreferences preferences = new SessionPreferences();
    public final AnalyticsConfig config = new AnalyticsConfig();
    public final SessionStore store = new SessionStore();
    public final EventRecorder recorder = new EventRecorder();
    public final DefaultClock clock = new DefaultClock();
    public volatile boolean enabled;

    {
        recorder.service = this;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** Throws when the logger has not been created. */
    public static void checkInitialized(AnalyticsLogger logger) {
        if (logger == null) {
            throw new IllegalStateException("The analytics logger is missing");
        }
    }
}
