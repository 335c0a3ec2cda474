/*
 * Starts the ads SDK for the process and shows an app-open ad each time the app comes to the
 * foreground. The application registers itself for activity callbacks to remember the most
 * recently started activity. It also registers for process lifecycle events, so onStart asks
 * appOpenAdManager to show an ad on that activity. Activity starts are not recorded while an ad is
 * showing, and a held ad is dropped on resume when the manager reports it should be discarded.
 */
package com.ralbebex.grade12;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.callbacks.NoFollowUpCallback;

import ads.AdsSdk;

import version.SdkVersion;

import app.callbacks.AppOpenAdManager;
import app.callbacks.InitializationListener;

public class MyApplication extends Application
        implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {
    public AppOpenAdManager appOpenAdManager;
    public Activity currentActivity;

    @Override
    public final void onCreate() {
        super.onCreate();

        // Register activity lifecycle callbacks.
        registerActivityLifecycleCallbacks(this);

        StringBuilder logMessageBuilder = new StringBuilder("Google Mobile Ads SDK Version: ");
        AdsSdk.getInstance();
        // "23.0.0" splits into 23, 0 and 0, giving SdkVersion(23, 0, 0); a string without exactly
        // three parts, or with a part that is not a number, falls back to 0.0.0.
        String[] versionParts = TextUtils.split("23.0.0", "\\.");
        SdkVersion sdkVersion;
        if (versionParts.length != 3) {
            sdkVersion = new SdkVersion(0, 0, 0);
        } else {
            try {
                sdkVersion = new SdkVersion(Integer.parseInt(versionParts[0]), Integer.parseInt(versionParts[1]), Integer.parseInt(versionParts[2]));
            } catch (NumberFormatException e) {
                sdkVersion = new SdkVersion(0, 0, 0);
            }
        }
        Log.d("MyApplication", logMessageBuilder.append(sdkVersion).toString());

        // Initialize the Mobile Ads SDK.
        AdsSdk.getInstance().initialize(
                this,
                new InitializationListener());
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // Assigned after the observer is added but still inside onCreate, which finishes before
        // any activity starts, so onStart and onActivityStarted find it set.
        appOpenAdManager = new AppOpenAdManager(this);
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        // Stops observing once the owner reports destruction.
        owner.getLifecycle().removeObserver(this);
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        // Targets the last activity started while no ad was showing.
        appOpenAdManager.showAdIfAvailable(
                currentActivity,
                new NoFollowUpCallback(13, appOpenAdManager));
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
    }


    @Override
    public final void onPause(LifecycleOwner owner) {
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // Updating the currentActivity only when an ad is not showing.
        if (!appOpenAdManager.isShowingAd) {
            currentActivity = activity;
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        // Clearing appOpenAd drops an ad the manager says to discard, so it is not kept for a
        // later show.
        if (appOpenAdManager.shouldDiscardAd()) {
            appOpenAdManager.appOpenAd = null;
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }
}
