/*
 * Receives interstitial load results and stores the ad, or null on failure, in the owning
 * activity's interstitialAd field. The code picks the owner's class: 0 means HostDriveWebview, and
 * any other value means AdHostActivity. onLoaded goes through storeAd, and only the non-zero path
 * logs.
 */
package app.callbacks;

import com.ralbebex.grade12.HostDriveWebview;

import ads.AdLoadListener;
import ads.LoadError;
import interstitial.InterstitialAd;

public final class AdLoadCallback extends AdLoadListener {
    public final int code;
    public final app.tasks.HostActivity owner;

    // Constructor
    public AdLoadCallback(app.tasks.HostActivity owner, int code) {
        this.code = code;
        this.owner = owner;
    }

    @Override
    public final void onLoadFailed(LoadError error) {
        // A failed load clears the field, so the owner holds no ad object after a failure. A
        // non-zero code also logs the SDK's message under the DEBUG tag.
        switch (code) {
            case 0:
                HostDriveWebview context0 = ((HostDriveWebview) owner);
                context0.interstitialAd = null;
                break;
            default:
                ((AdHostActivity) owner).interstitialAd = null;
                String TAG = "DEBUG";
                String message = "Ad Failed to Load: " + (String) error.message;
                android.util.Log.d(TAG,message);
        }
    }

    @Override
    public final void onLoaded(Object ad) {
        switch (code) {
            case 0:
                storeAd((InterstitialAd) ad);
                break;
            default:
                storeAd((InterstitialAd) ad);
        }
    }

    /**
     * The owner is cast by code as in onLoadFailed, so a code that does not match the owner's
     * class throws ClassCastException.
     */
    public final void storeAd(InterstitialAd ad) {
        switch (code) {
                case 0:
                    HostDriveWebview context0 = ((HostDriveWebview) owner);
                    context0.interstitialAd = ad;
                    break;
                default:
                    ((AdHostActivity) owner).interstitialAd = ad;
                    String TAG = "DEBUG";
                    String message = "Ad Loaded Successfully";
                    android.util.Log.d(TAG,message);
        }
    }
}
