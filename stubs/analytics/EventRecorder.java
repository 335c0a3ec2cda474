// Stand-in for the event recorder of the measurement library that SessionHelper was merged in from.
package analytics;

import android.os.Bundle;

import clock.DefaultClock;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** Keeps the recorded events and user properties in memory. */
public class EventRecorder {
    public AnalyticsService service;
    public final DefaultClock clock = new DefaultClock();
    /** Each event as a Bundle of "origin", "name", "timestamp" and its "params". */
    public final List<Bundle> events = new CopyOnWriteArrayList<>();
    public final Map<String, Object> userProperties = new ConcurrentHashMap<>();

    public DefaultClock getClock() {
        return clock;
    }

    /** Records the event; the two flags of the library's call are not used by this stand-in. */
    public void logEvent(String origin, String name, Bundle params, boolean flag1, boolean flag2, long timestamp) {
        recordEvent(timestamp, params, origin, name);
    }

    public void setUserProperty(String origin, String name, Object value, long timestamp) {
        userProperties.put(name, value);
    }

    public void recordEvent(long timestamp, Bundle params, String origin, String name) {
        Bundle event = new Bundle();
        event.putString("origin", origin);
        event.putString("name", name);
        event.putLong("timestamp", timestamp);
        event.putBundle("params", params);
        events.add(event);
    }
}
