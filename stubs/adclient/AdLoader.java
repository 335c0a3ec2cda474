// Stand-in for the ads SDK's ad loader (there is no ad server): a load answers on the main thread
// with a stand-in app-open ad.
package adclient;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.od;
import com.google.android.gms.internal.ads.pd;

public final class AdLoader {
    public od callback;

    public void setCallback(od callback) {
        this.callback = callback;
    }

    public void load(Object request) throws RemoteException {
        final od listener = callback;
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded(new pd()));
    }
}
