// Stand-in for the ads SDK's app-open ad (there is no ad server): showing it (a.y2) reports
// "showed", then "dismissed", on the main thread to the callback set in b.r.
package adclient;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import app.tasks.FullScreenCallback;
import wrappers.ObjectWrapper;

public final class AppOpenAd {
    public final Presenter a = new Presenter();
    public final Presentation b = new Presentation();

    /** The presentation state: r is the full-screen callback of this showing. */
    public static final class Presentation {
        public FullScreenCallback r;
    }

    /** Presents the ad over the wrapped activity. */
    public static final class Presenter {
        public void y2(ObjectWrapper activity, Presentation presentation) throws RemoteException {
            final FullScreenCallback callback = presentation.r;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (callback != null) {
                    callback.onAdShowedFullScreenContent();
                    callback.onAdDismissedFullScreenContent();
                }
            });
        }
    }
}
