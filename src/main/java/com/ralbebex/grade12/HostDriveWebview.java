/*
 * Shows a chosen folder in a WebView, loading the address passed as the "gdrive" intent extra,
 * with a loading indicator, error views with a retry button and host-switch buttons, and download
 * handling, while pacing interstitial ads. onCreate starts an ad load, asks for storage write
 * permission when it is not granted, configures the WebView and then loads the page. showAdThen
 * counts calls and shows the loaded interstitial on every third one; otherwise it runs the
 * continuation and requests a new ad. resetChoiceAndReturn clears the stored host choice and goes
 * back to ServerChoiceActivity.
 */
package com.ralbebex.grade12;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import app.callbacks.BackPressedHandler;

import app.callbacks.AfterAdCallback;
import binding.WebviewBinding;

import app.tasks.HostActivity;

import adrequest.AdRequest;
import adrequest.AdRequestBuilder;

import interstitial.InterstitialAd;

import app.callbacks.AdCallbackHandler;
import app.callbacks.AdLoadCallback;
import app.callbacks.HostWebViewClient;
import app.callbacks.ViewActionClickListener;
import app.callbacks.DownloadStartListener;
import app.callbacks.WebviewButtonClickListener;
import app.callbacks.WebviewKeyListener;

public class HostDriveWebview extends HostActivity {

    public WebView webView;
    public ImageButton errorRetryButton;
    public LinearLayout errorButtonLayout;
    public Button serverErrorButton;
    public Button restApiErrorButton;
    public TextView errorText;
    /**
     * Counts showAdThen calls since this activity was created; it decides which call shows an ad.
     */
    public int adCounter = 0;
    /**
     * While null, showAdThen skips showing and runs the continuation directly.
     */
    public InterstitialAd interstitialAd;
    public boolean adFlag = false;
    public static final int initialValue = 0;

    @Override
    public final void onCreate(Bundle bundle) {

        super.onCreate(bundle);
        setContentView(WebviewBinding.inflate(getLayoutInflater()).root);

        ProgressBar progressBar = findViewById(R.id.loading_indicator);
        progressBar.setVisibility(View.VISIBLE);

        // The ad load starts before the page is set up, so an ad may already be ready by the first
        // time one is wanted.
        loadInterstitialAd();

        int writeExternalStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (writeExternalStoragePermission != PackageManager.PERMISSION_GRANTED) {
            // The rationale toast appears only when the system reports an earlier denial, but the
            // permission request below is made either way, with request code 1.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Toast.makeText(this, "This app needs access to your storage to download files.", Toast.LENGTH_LONG).show();
            }
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }

        BackPressedHandler callback = new BackPressedHandler(3, this, true);
        getOnBackPressedDispatcher().addCallback(this, callback);

        Intent intent = getIntent();

        setTitle(intent.getStringExtra("name"));

        webView = findViewById(R.id.web);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // LOAD_CACHE_ELSE_NETWORK serves cached pages even when they are stale, so a folder
        // listing that was seen before may not reflect later changes.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        errorRetryButton = findViewById(R.id.errorButton);
        errorButtonLayout = findViewById(R.id.errorButtons);
        serverErrorButton = findViewById(R.id.errorButtonServer);
        restApiErrorButton = findViewById(R.id.errorButtonRestApis);
        errorText = findViewById(R.id.errorText);

        errorRetryButton.setOnClickListener(new ViewActionClickListener(this, progressBar, 2));

        serverErrorButton.setOnClickListener(new WebviewButtonClickListener(this, 0));

        restApiErrorButton.setOnClickListener(new WebviewButtonClickListener(this, 1));

        // The client is installed before loadUrl, so it sees the events for the first page; it
        // also holds the progress bar.
        webView.setWebViewClient(new HostWebViewClient(this, progressBar));

        webView.loadUrl(intent.getStringExtra("gdrive"));
        webView.setDownloadListener(new DownloadStartListener(this));
        webView.setOnKeyListener(new WebviewKeyListener(this));
    }

    /**
     * Removes gdriveSelected, serverSelected and checkboxChecked; ApiSelected is left as it is.
     */
    public final void resetChoiceAndReturn() {
        SharedPreferences sharedPreferences = getSharedPreferences("UserChoice", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove("gdriveSelected");
        editor.remove("serverSelected");
        editor.remove("checkboxChecked");
        editor.apply();

        Intent intent = new Intent(this, ServerChoiceActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing ServerChoiceActivity in the task and drops
        // the activities above it, and finish() removes this one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    public final void loadInterstitialAd() {
        AdRequestBuilder Builder = new AdRequestBuilder();

        AdRequest adRequest = new AdRequest(Builder);

        InterstitialAd.load(getApplicationContext(), getString(R.string.interstitialAd), adRequest, new AdLoadCallback(this, 0));
    }

    // Shows the loaded interstitial on every third call, otherwise continues right away
    public final void showAdThen(AdCallbackHandler adContinuation) {
        // Worked example: calls 1 and 2 run the continuation at once. Call 3 shows the ad if one
        // is loaded and returns, handing the continuation to AfterAdCallback. If call 3 finds no
        // ad, it falls through, and the next chance is call 6.
        this.adCounter++;
        if (this.adCounter % 3 == 0) {
            if (this.interstitialAd != null) {
                this.interstitialAd.setFullScreenContentCallback(new AfterAdCallback(this, adContinuation, 1));
                this.interstitialAd.show(this);
                return;
            }
        }
        adContinuation.execute();
        // A new ad load is requested after each call that did not show an ad.
        loadInterstitialAd();
    }

    /**
     * Reads the three host flags and writes them back unchanged, so a key that was missing is
     * stored explicitly as false; for example, an empty file ends with all three keys set to
     * false.
     */
    public final void saveChoices() {
        SharedPreferences sharedPreferences = getSharedPreferences("UserChoice", Context.MODE_PRIVATE);
        boolean gdriveSelected = sharedPreferences.getBoolean("gdriveSelected", false);
        boolean serverSelected = sharedPreferences.getBoolean("serverSelected", false);
        boolean ApiSelected = sharedPreferences.getBoolean("ApiSelected", false);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("gdriveSelected", gdriveSelected);
        editor.putBoolean("serverSelected", serverSelected);
        editor.putBoolean("ApiSelected", ApiSelected);
        editor.apply();
    }
}
