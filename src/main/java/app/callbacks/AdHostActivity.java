package app.callbacks;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import com.ralbebex.grade12.R;

import adrequest.AdRequest;
import adrequest.AdRequestBuilder;
import app.tasks.HostActivity;
import app.tasks.UiUpdateTask;
import interstitial.InterstitialAd;

/**
 * Base activity that counts user actions and puts an interstitial ahead of some of them.
 */
public abstract class AdHostActivity extends HostActivity
{
    public InterstitialAd interstitialAd; public int adCounter = 0;
    public int thresholdIndex = 0;
    public Dialog loadingDialog;
    public final int[] adThresholds = { 3, 5 };

    /** Common setup of the host screens: preloads the first interstitial. */
    public final void setUpActivity()
    {
        loadInterstitial();
    }

    public final void runWithInterstitial( AdCallbackHandler callback )
    {
        // With thresholdIndex 0 the threshold is 3: calls 1 and 2 run directly, and call 3 shows
        // the loading dialog.
        adCounter++;

        // Show an interstitial once the counter reaches the current threshold
        if( adCounter >= adThresholds[ thresholdIndex ] )
        {
            // Show the loading dialog while the ad is prepared
            loadingDialog = new Dialog( this );
            loadingDialog.setContentView( R.layout.loading_ad );
            // Not cancelable, so no other action can start during the 1000 ms wait.
            loadingDialog.setCancelable( false );
            loadingDialog.show();

            // Continue with the ad and the pending request after one second
            new Handler( Looper.getMainLooper() ).postDelayed( new UiUpdateTask( this, 17, callback ), 1000 );
        }
        else
        {
            // Run the pending request and load the next ad
            callback.execute();
            // Each direct run starts loading the next interstitial.
            loadInterstitial();
        }
    }

    public final void loadInterstitial()
    {
        // Fetch the Intertitial ad
        AdRequest adRequest = new AdRequest( new AdRequestBuilder() );
        InterstitialAd.load( getApplicationContext(), getString( R.string.interstitialAd ), adRequest, new AdLoadCallback( this, 1 ) );
    }
}
