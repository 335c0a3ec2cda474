package app.callbacks;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import com.ralbebex.grade12.MyApplication;
import com.ralbebex.grade12.R;

import java.util.Date;

import adclient.AdClientFactory;
import adclient.AdClientRegistry;
import adclient.AdExecutors;
import adclient.AdFlag;
import adclient.AdFlagDefinitions;
import adclient.AdFlags;
import adclient.AdLoader;
import adclient.AdRequestConfig;
import adclient.AdSizeConfig;
import adclient.AdapterCreator;
import adclient.AppOpenAd;
import adclient.AppOpenLoadListener;
import adclient.AppOpenLoaderTask;
import adclient.GeneralFlags;
import adclient.RequestParcel;
import adrequest.AdRequest;
import adrequest.AdRequestBuilder;
import adutil.AdLogger;
import checks.Preconditions;
import loading.LoadRunnable;
import wrappers.ObjectWrapper;

/** Manages loading and showing of app open ads. */
public final class AppOpenAdManager {
    public final MyApplication application;
    public AppOpenAd appOpenAd = null;
    public boolean isLoading = false;
    public boolean isShowingAd = false;
    public long loadTime = 0;

    public AppOpenAdManager(MyApplication application) {
        this.application = application;
    }

    /**
     * An ad counts as unavailable 1000 * 3600 * 4 = 14,400,000 ms after loadTime, even while
     * appOpenAd is still set.
     */
    public final boolean isAdAvailable() {
        // Check if ad exists and was loaded less than four hours ago.
        return appOpenAd != null && (new Date().getTime() - loadTime) < (1000 * 3600 * 4);
    }

    /** True when an ad is held but is no longer available (loaded over four hours ago). */
    public final boolean shouldDiscardAd() {
        return appOpenAd != null && !isAdAvailable();
    }

    public final void loadAd(Context context) {
        // Do not load ad if there is an unused ad or one is already loading.
        if (isLoading || isAdAvailable()) {
            return;
        }

        // This is set before the request is issued, so a second call while it is pending returns
        // early.
        isLoading = true;

        AdRequestBuilder builder = new AdRequestBuilder();
        AdRequest request = new AdRequest(builder);

        String adUnitID = application.getString(R.string.AppOpen);
        AppOpenLoadCallback callback = new AppOpenLoadCallback(this);

        if (context == null) {
            throw new NullPointerException("Context cannot be null.");
        }
        Preconditions.checkNotNull(adUnitID, "adUnitId cannot be null.");
        Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
        AdFlagDefinitions.initialize(context);

        // When the flag is enabled, loading runs on a background executor.
        if ((Boolean) GeneralFlags.BACKGROUND_LOADING.get()) {
            AdFlag flag = AdFlagDefinitions.BACKGROUND_APP_OPEN_LOAD;
            if ((Boolean) AdFlags.instance.reader.get(flag)) {
                // The background path returns here and skips the synchronous load below. Its
                // result arrives through the same callback.
                AdExecutors.BACKGROUND.execute(new LoadRunnable(context, adUnitID, request, callback, 4, 0));
                return;
            }
        }

        AdRequestConfig config = request.config;
        AdapterCreator adapterCreator = new AdapterCreator();
        try {
            AdSizeConfig size = AdSizeConfig.appOpen();
            AdClientFactory factory = AdClientRegistry.instance.factory;
            AdLoader loader = (AdLoader) new AppOpenLoaderTask(factory, context, size, adUnitID, adapterCreator).call(context, false);
            // A null loader means no request is made and the callback is not invoked, so
            // isLoading is cleared here.
            if (loader != null) {
                loader.setCallback(new AppOpenLoadListener(callback, adUnitID));
                loader.load(RequestParcel.from(context, config));
            } else {
                isLoading = false;
            }
        } catch (RemoteException e) {
            // Remote failures are logged and not rethrown; a later call may load again.
            AdLogger.error("#007 Could not call remote method.", e);
            isLoading = false;
        }
    }

    /** Shows the ad if one isn't already showing. */
    public final void showAdIfAvailable(Activity activity, AdDismissedCallback adDismissedCallback) {
        // This path returns without calling adDismissedCallback, so the caller waits for the ad
        // already on screen.
        if (isShowingAd) {
            Log.d("AppOpenAdManager", "The app open ad is already showing.");
            return;
        }

        // The caller is released at once, then a fresh load is started for a later call.
        if (!isAdAvailable()) {
            Log.d("AppOpenAdManager", "The app open ad is not ready yet.");
            adDismissedCallback.onAdDismissed();
            loadAd(activity);
            return;
        }

        Log.d("AppOpenAdManager", "Will show ad.");
        AppOpenAd ad = this.appOpenAd;
        AppOpenShowCallback showCallback = new AppOpenShowCallback(activity, this, adDismissedCallback);
        // The show callback must be attached before the ad is presented, so dismissal reaches
        // adDismissedCallback.
        ad.presentation.fullScreenCallback = showCallback;

        // This is set before the show call, so a second call during display returns early.
        isShowingAd = true;
        try {
            ad.presenter.show(new ObjectWrapper(activity), ad.presentation);
        } catch (RemoteException e) {
            AdLogger.error("#007 Could not call remote method.", e);
            // Nothing is on screen, so the caller is released as on a dismissal.
            isShowingAd = false;
            adDismissedCallback.onAdDismissed();
        }
    }
}
