package app.callbacks;

import android.util.Log;

import adclient.AppOpenAd;
import ads.LoadError;
import adload.BaseLoadCallback;

import java.util.Date;

public final class AppOpenLoadCallback extends BaseLoadCallback
{
    public final AppOpenAdManager manager;

    public AppOpenLoadCallback( AppOpenAdManager manager )
    {
        super();
        this.manager = manager;
    }

    /**
     * isLoading is cleared on both outcomes so the manager can start another load.
     */
    @Override public final void onAdFailedToLoad( LoadError loadAdError )
    {
        // Handle the error.
        this.manager.isLoading = false;

        Log.d( "AppOpenAdManager", "onAdFailedToLoad: " + ( String ) loadAdError.message );
    }

    @Override public final void onAdLoaded( Object appOpenAd )
    {
        this.manager.appOpenAd = ( AppOpenAd ) appOpenAd;
        this.manager.isLoading = false;

        // Records the load moment in milliseconds since the epoch.
        this.manager.loadTime = new Date().getTime();

        Log.d( "AppOpenAdManager", "onAdLoaded." );
    }
}
