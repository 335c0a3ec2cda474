/*
 * Receives the result of a consent request and starts the ads SDK at most once per owner. The code
 * selects the owner's class: 0 for HostApi, 1 for HostDrive, and any other value for HostServer.
 * Each branch logs a form error as a warning under the FadeMove tag. It initialises the SDK only
 * when consent allows ads and the owner's AtomicBoolean had not already been set.
 */
package app.callbacks;

import com.ralbebex.grade12.HostApi;
import com.ralbebex.grade12.HostDrive;
import com.ralbebex.grade12.HostServer;

import ads.AdsSdk;
import consent.ConsentResultListener;
import consent.FormError;

public final class ResultCallback implements ConsentResultListener {
    public final int code;
    public final app.callbacks.AdHostActivity owner;

    public ResultCallback(app.callbacks.AdHostActivity context, int code) {
        this.code = code;
        this.owner = context;
    }

    @Override
    public final void onResult(FormError error) {
        switch (code) {
            // Callback for Api
            case 0:
                final int flags = HostApi.defaultFlags;
                com.ralbebex.grade12.HostApi context0 = ((com.ralbebex.grade12.HostApi) owner);
                // A non-null error is logged with its code and message, and the canRequestAds
                // check below still runs.
                if (error != null) {
                    String TAG = "FadeMove";
                    context0.getClass();
                    String message = String.format("%s: %s", error.errorCode, error.message);
                    android.util.Log.w(TAG, message);
                }
                // getAndSet(true) sets the flag and returns its old value atomically. Only the
                // first result that allows ads initialises the SDK; a later call finds true and
                // skips it.
                if (context0.consentInfo.canRequestAds() && !context0.shownOnce.getAndSet(true)) {
                    AdsSdk.getInstance().initialize(context0, null);
                }
                break;
            // Callback for Drive
            case 1:
                final int index = HostDrive.defaultIndex;
                com.ralbebex.grade12.HostDrive context1 = ((com.ralbebex.grade12.HostDrive) owner);
                if (error != null) {
                    context1.getClass();
                    String TAG = "FadeMove";
                    String message = String.format("%s: %s", error.errorCode, error.message);
                    android.util.Log.w(TAG, message);
                }

                if (context1.consentInfo.canRequestAds() && !context1.startupDone.getAndSet(true)) {
                    AdsSdk.getInstance().initialize(context1, null);
                }
                break;
            // Callback for Server
            default:
                final int sIndex = HostServer.defaultIndex;
                HostServer context2 = ((HostServer) owner);
                if (error != null) {
                    String TAG = "FadeMove";
                    context2.getClass();
                    String message = String.format("%s: %s", error.errorCode, error.message);
                    android.util.Log.w(TAG, message);
                }

                // The server branch reads consentForm rather than consentInfo and checks its own
                // flag, sdkStarted.
                if (context2.consentForm.canRequestAds() && !context2.sdkStarted.getAndSet(true)) {
                    AdsSdk.getInstance().initialize(context2, null);
                }
        }
    }
}
