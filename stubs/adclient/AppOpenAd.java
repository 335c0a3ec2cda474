// Stand-in for the ads SDK's app-open ad (there is no ad server): showing it (presenter.show)
// reports "showed", then "dismissed", on the main thread to the callback set in
// presentation.fullScreenCallback.
package adclient;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import app.tasks.FullScreenCallback;
import wrappers.ObjectWrapper;

public final class AppOpenAd {
    public final Presenter presenter = new Presenter();
    public final Presentation presentation = new Presentation();

    /** The presentation state: fullScreenCallback is the full-screen callback of this showing. */
    public static final class Presentation {
        public FullScreenCallback fullScreenCallback;
    }

    /** Presents the ad over the wrapped activity. */
    public static final class Presenter {
        public void show(ObjectWrapper activity, Presentation presentation) throws RemoteException {
            final FullScreenCallback callback = presentation.fullScreenCallback;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (callback != null) {
                    callback.onAdShowedFullScreenContent();
                    callback.onAdDismissedFullScreenContent();
                }
            });
        }
    }
}
