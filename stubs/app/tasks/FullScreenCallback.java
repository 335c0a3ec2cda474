// Stand-in for the ads SDK's full-screen content callback: what a shown full-screen ad reports to.
package app.tasks;

import adbase.AdError;

/** Base of the full-screen ad callbacks; code tells a multi-purpose subclass what it serves. */
public abstract class FullScreenCallback {
    public final int code;

    public FullScreenCallback(int code) {
        this.code = code;
    }

    /** The ad was closed. Empty by default, as in the SDK's base class. */
    public void onAdDismissedFullScreenContent() {
    }

    /** The ad could not be shown. Empty by default, as in the SDK's base class. */
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    /** The ad is on screen. Empty by default, as in the SDK's base class. */
    public void onAdShowedFullScreenContent() {
    }
}
