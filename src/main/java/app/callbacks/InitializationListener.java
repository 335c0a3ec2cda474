package app.callbacks;

import android.util.Log;

import ads.InitializationCompleteListener;

/** Told by the ads SDK when its initialization has completed; it logs that the SDK is ready. */
public final class InitializationListener implements InitializationCompleteListener {
    @Override
    public final void onInitializationComplete() {
        Log.d("MyApplication", "Mobile Ads SDK initialized and ready.");
    }
}
