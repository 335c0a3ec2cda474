// Stand-in for the ads SDK's app-open load listener: it hands the loaded ad to the app's callback.
package com.google.android.gms.internal.ads;

import adload.BaseLoadCallback;

public final class od {
    public final BaseLoadCallback callback;

    public od(BaseLoadCallback callback, String adUnitId) {
        this.callback = callback;
    }

    public void onAdLoaded(pd ad) {
        callback.onAdLoaded(ad);
    }
}
