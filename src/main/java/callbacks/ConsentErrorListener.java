package callbacks;

import android.util.Log;

import consent.FormError;

/**
 * Failure listener of the consent-information update. code 11 is HostApi, 12 HostDrive and 13
 * HostServer; all three log the error the same way ResultCallback does.
 */
public final class ConsentErrorListener {
    public final int code;

    public ConsentErrorListener(int code) {
        this.code = code;
    }

    public final void onConsentInfoUpdateFailure(FormError error) {
        String TAG = "FadeMove";
        String message = String.format("%s: %s", error.errorCode, error.message);
        Log.w(TAG, message);
    }
}
