// Stand-in for the consent SDK's consent information (there is no consent server): an update answers
// success at once on the main thread, consent not being required, and from then on ads may be
// requested.
package consent;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import callbacks.ConsentErrorListener;
import consentrequest.ConsentRequestParameters;

public final class ConsentInformation {
    /** Set once an update has answered. */
    public boolean infoUpdated = false;

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         final ConsentInfoUpdateSuccessListener listener, ConsentErrorListener errorListener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            infoUpdated = true;
            listener.onConsentInfoUpdateSuccess();
        });
    }

    /** True once the consent information is known; consent is never required here. */
    public boolean canRequestAds() {
        return infoUpdated;
    }
}
