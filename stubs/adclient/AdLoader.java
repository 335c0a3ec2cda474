// Stand-in for the ads SDK's ad loader (there is no ad server): a load answers on the main thread
// with a stand-in app-open ad.
package adclient;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

public final class AdLoader {
    public AppOpenLoadListener callback;

    public void setCallback(AppOpenLoadListener callback) {
        this.callback = callback;
    }

    public void load(Object request) throws RemoteException {
        final AppOpenLoadListener listener = callback;
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded(new AppOpenAd()));
    }
}
