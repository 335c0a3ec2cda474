// Stand-in for the system clock of the measurement library that SessionHelper was merged in from.
package clock;

/** The system clock; SessionHelper reads System.currentTimeMillis() and SystemClock itself. */
public final class DefaultClock {
}
