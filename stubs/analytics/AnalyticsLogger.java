// Stand-in for the logger of the measurement library that SessionHelper was merged in from.
package analytics;

import android.util.Log;

public final class AnalyticsLogger {
    public final LogChannel debug = new LogChannel(Log.DEBUG);
    public final LogChannel warning = new LogChannel(Log.WARN);
}
