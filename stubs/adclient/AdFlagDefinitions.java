// Stand-in for the ads SDK's flag set-up: K9 is the flag for loading app-open ads in the
// background; a(Context) has nothing to set up, as the flags are not stored.
package adclient;

import android.content.Context;

public final class AdFlagDefinitions {
    public static final AdFlag K9 = new AdFlag();

    public static void a(Context context) {
    }
}
