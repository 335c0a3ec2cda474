// Stand-in for the ads SDK's app-open load listener: it hands the loaded ad to the app's callback.
package adclient;

import adload.BaseLoadCallback;

public final class AppOpenLoadListener {
    public final BaseLoadCallback callback;

    public AppOpenLoadListener(BaseLoadCallback callback, String adUnitId) {
        this.callback = callback;
    }

    public void onAdLoaded(AppOpenAd ad) {
        callback.onAdLoaded(ad);
    }
}
