// Stand-in for the ads SDK's ad size: appOpen() is the app-open format's.
package adclient;

public final class AdSizeConfig {
    public static AdSizeConfig appOpen() {
        return new AdSizeConfig();
    }
}
