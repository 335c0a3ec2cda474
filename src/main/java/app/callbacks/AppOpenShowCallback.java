package app.callbacks;

import android.app.Activity;
import android.util.Log;

import adbase.AdError;
import app.tasks.FullScreenCallback;

/**
 * Full-screen callback for the app-open ad. On dismissal or a show failure it clears the ad,
 * notifies callback and preloads the next one.
 */
public final class AppOpenShowCallback extends FullScreenCallback
{
    public final AppOpenAdManager manager; public final Activity activity; public final AdDismissedCallback callback;

    public AppOpenShowCallback( Activity activity, AppOpenAdManager manager, AdDismissedCallback callback )
    {
        super( 4 );
        this.manager = manager;
        this.callback = callback;
        this.activity = activity;
    }

    @Override public final void onAdDismissedFullScreenContent()
    {
        // Clear the ad reference
        this.manager.appOpenAd = null;
        this.manager.isShowingAd = false;

        Log.d( "AppOpenAdManager", "onAdDismissedFullScreenContent." );

        this.callback.onAdDismissed(); this.manager.loadAd( activity );
    }

    @Override public final void onAdFailedToShowFullScreenContent( AdError adError )
    {
        this.manager.appOpenAd = null;
        this.manager.isShowingAd = false;

        Log.d( "AppOpenAdManager", "onAdFailedToShowFullScreenContent: " + ( String ) adError.message );

        this.callback.onAdDismissed(); this.manager.loadAd( activity );
    }

    @Override public final void onAdShowedFullScreenContent()
    {
        Log.d( "AppOpenAdManager", "onAdShowedFullScreenContent." );
    }
}
