// Stand-in for the stored preferences of the measurement library that SessionHelper was merged in from.
package analytics;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/** The session's stored values, kept in memory. */
public final class SessionPreferences {
    /** How long a session lasts without activity: an hour. */
    public long sessionTimeoutMillis = 60 * 60 * 1000L;
    public final AtomicBoolean startPending = new AtomicBoolean();
    public final AtomicLong lastActiveTime = new AtomicLong();
    public final AtomicLong sessionId = new AtomicLong();
    public final AtomicReference<String> sessionReferrer = new AtomicReference<>();

    /** True when more than the timeout has passed since the last activity. */
    public boolean isSessionTimedOut(long now) {
        return now - lastActiveTime.get() > sessionTimeoutMillis;
    }
}
