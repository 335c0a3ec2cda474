// Stand-in for a flag reader of the measurement library that SessionHelper was merged in from.
package analytics;

public final class FlagReader {
    /** The flag; off unless set. */
    public static volatile boolean enabled;

    public static boolean isEnabled() {
        return enabled;
    }
}
