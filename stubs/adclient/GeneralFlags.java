// Stand-in for the ads SDK's holder of general flags: BACKGROUND_LOADING says whether loads may run
// in the background.
package adclient;

public final class GeneralFlags {
    public static final AdFlag BACKGROUND_LOADING = new AdFlag();
}
