// Stand-in for the ads SDK's ad size: appOpen() is the app-open format's.
package adclient;

public final class AdSizeConfig {
    public final String format;

    public AdSizeConfig(String format) {
        this.format = format;
    }

    public static AdSizeConfig appOpen() {
        return new AdSizeConfig("app_open");
    }
}
