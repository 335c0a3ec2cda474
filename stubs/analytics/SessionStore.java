// Stand-in for the session-scoped store of the measurement library that SessionHelper was merged in from.
package analytics;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Values kept for the current session only. */
public final class SessionStore {
    public final Map<String, Object> sessionValues = new ConcurrentHashMap<>();

    /** A new session starts with none of the last one's values. */
    public void onNewSession() {
        sessionValues.clear();
    }
}
