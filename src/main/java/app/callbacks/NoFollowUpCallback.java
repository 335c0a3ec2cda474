package app.callbacks;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * code 13 (MyApplication): the AdDismissedCallback after the foreground app-open ad; code 12
 * (SessionHelper): the success listener of the confirmation task. target is the caller's object.
 */
public final class NoFollowUpCallback implements AdDismissedCallback, OnSuccessListener {
    public final int code;
    public final Object target;

    public NoFollowUpCallback(int code, Object target) {
        this.code = code;
        this.target = target;
    }

    // In both cases the user simply stays where they were, so nothing follows.
    @Override
    public final void onAdDismissed() {
    }

    @Override
    public final void onSuccess(Object result) {
    }
}
