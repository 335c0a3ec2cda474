// Stand-in for the ads SDK's internal ad-request configuration (the app sets no targeting).
package adclient;

public final class AdRequestConfig {
}
