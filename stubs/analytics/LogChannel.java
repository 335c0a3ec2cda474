// Stand-in for one log level of the measurement library's logger that SessionHelper was merged in from.
package analytics;

import android.util.Log;

/** Writes to the Android log at its priority. */
public final class LogChannel {
    public static final String TAG = "Analytics";
    public final int priority;

    public LogChannel(int priority) {
        this.priority = priority;
    }

    public void log(String message) {
        Log.println(priority, TAG, message);
    }

    public void logWithValue(Object value, String message) {
        Log.println(priority, TAG, message + ": " + value);
    }
}
