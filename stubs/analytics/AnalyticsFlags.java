// Stand-in for the feature flags of the measurement library that SessionHelper was merged in from.
package analytics;

/** The flags SessionHelper asks the config about. */
public enum AnalyticsFlags {
    resetOnSessionStart,
    foregroundSessionFlag,
    sessionReferrerEvent
}
