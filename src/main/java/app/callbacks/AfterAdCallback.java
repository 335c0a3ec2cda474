package app.callbacks;

import android.util.Log;

import com.ralbebex.grade12.HostDriveWebview;

import adbase.AdError;
import app.tasks.FullScreenCallback;
import app.tasks.HostActivity;

/**
 * Full-screen callback of a shown interstitial. code 1 (HostDriveWebview.showAdThen, which returned
 * before continuing): once the ad is gone, clear interstitialAd, run the continuation and load the
 * next ad. code 2 (UiUpdateTask 17, which already ran the action): clear interstitialAd and load the
 * next one.
 */
public final class AfterAdCallback extends FullScreenCallback {
    public final HostActivity activity;
    public final AdCallbackHandler continuation;

    public AfterAdCallback(HostActivity activity, AdCallbackHandler continuation, int code) {
        super(code);
        this.activity = activity;
        this.continuation = continuation;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        afterAd();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("DEBUG", "Ad failed to show: " + adError.message);
        afterAd();
    }

    public final void afterAd() {
        switch (code) {
            case 1:
                HostDriveWebview webview = (HostDriveWebview) activity;
                webview.interstitialAd = null;
                continuation.execute();
                webview.loadInterstitialAd();
                break;
            default:
                AdHostActivity host = (AdHostActivity) activity;
                host.interstitialAd = null;
                host.loadInterstitial();
        }
    }
}
