// Stand-in for the consent SDK's entry point: one per process, holding the consent-info provider.
package consent;

import android.content.Context;

public final class ConsentHelper {
    private static ConsentHelper instance;

    public final ConsentProvider provider = new ConsentProvider();

    public static synchronized ConsentHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentHelper();
        }
        return instance;
    }
}
