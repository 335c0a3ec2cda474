// Stand-in for the analytics client of the measurement library that SessionHelper was merged in from.
package analytics;

/** Logs through its service, or, for another app's id, on its scheduler's worker thread. */
public class AnalyticsClient implements AnalyticsComponent {
    /** Null until the client is connected to a service. */
    public AnalyticsService service;
    public final AnalyticsScheduler scheduler = new AnalyticsScheduler();

    public AnalyticsScheduler getScheduler() {
        return scheduler;
    }
}
