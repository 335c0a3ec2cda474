// Stand-in for the session-scoped store of the measurement library that SessionHelper was merged in from.
package analytics;

/** Values kept for the current session only: nothing keeps any, so a new session clears none. */
public final class SessionStore {
    public void onNewSession() {
    }
}
