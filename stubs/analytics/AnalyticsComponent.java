// Stand-in for the analytics component interface of the measurement library that SessionHelper was merged in from.
package analytics;

/** A part of the analytics library that SessionHelper (mode 1) can serve. */
public interface AnalyticsComponent {
}
