// Stand-in for the ads SDK's interstitial ad (there is no ad server): a load answers on the main
// thread with a stand-in ad; showing it reports "showed", then "dismissed", to its callback.
package interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adrequest.AdRequest;
import ads.AdLoadListener;
import app.tasks.FullScreenCallback;

public final class InterstitialAd {
    public FullScreenCallback fullScreenContentCallback;

    public static void load(Context context, String adUnitId, AdRequest request, final AdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onLoaded(new InterstitialAd()));
    }

    public void setFullScreenContentCallback(FullScreenCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    public void show(Activity activity) {
        final FullScreenCallback callback = fullScreenContentCallback;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
