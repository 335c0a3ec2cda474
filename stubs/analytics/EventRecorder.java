// Stand-in for the event recorder of the measurement library that SessionHelper was merged in from.
package analytics;

import android.os.Bundle;

import clock.DefaultClock;

/** Takes events and user properties; nothing reads them back, so none is kept. */
public class EventRecorder {
    public AnalyticsService service;
    public final DefaultClock clock = new DefaultClock();

    public DefaultClock getClock() {
        return clock;
    }

    /** Records the event; the two flags of the library's call are not used by this stand-in. */
    public void logEvent(String origin, String name, Bundle params, boolean flag1, boolean flag2, long timestamp) {
        recordEvent(timestamp, params, origin, name);
    }

    public void setUserProperty(String origin, String name, Object value, long timestamp) {
    }

    public void recordEvent(long timestamp, Bundle params, String origin, String name) {
    }
}
