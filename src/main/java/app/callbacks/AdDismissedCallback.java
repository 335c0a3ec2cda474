package app.callbacks;

/** Interface definition for a callback to be invoked when an ad is dismissed. */
public interface AdDismissedCallback {
    /** Method to call when an ad is dismissed. */
    void onAdDismissed();
}
