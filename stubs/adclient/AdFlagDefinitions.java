// Stand-in for the ads SDK's flag set-up: BACKGROUND_APP_OPEN_LOAD is the flag for loading app-open
// ads in the background; initialize(Context) has nothing to set up, as the flags are not stored.
package adclient;

import android.content.Context;

public final class AdFlagDefinitions {
    public static final AdFlag BACKGROUND_APP_OPEN_LOAD = new AdFlag();

    public static void initialize(Context context) {
    }
}
