// Stand-in for the ads SDK's entry point (there is no ad server): initializing tells the listener,
// on the main thread, that the SDK is ready.
package ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class AdsSdk {
    private static final AdsSdk instance = new AdsSdk();

    public static AdsSdk getInstance() {
        return instance;
    }

    public void initialize(Context context, final InitializationCompleteListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(listener::onInitializationComplete);
        }
    }
}
