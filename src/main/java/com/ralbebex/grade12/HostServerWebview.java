/*
 * Shows a single host page in a WebView. The URL and the screen title arrive as the "server" and
 * "name" intent extras, and page events go to HostWebViewClient together with the loading
 * indicator. Before loading, the screen asks for write-storage permission if it has not been
 * granted. It shows an explanatory toast only when the platform reports that a rationale is due,
 * which is after an earlier denial.
 */
package com.ralbebex.grade12;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import app.callbacks.BackPressedHandler;

import binding.WebviewBinding;

import app.callbacks.AdHostActivity;
import app.callbacks.ButtonActionClickListener;
import app.callbacks.HostWebViewClient;

public class HostServerWebview extends AdHostActivity {

    public static final int defaultIndex = 0;

    public WebView webView;
    public TextView errorText;
    public ImageButton errorButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(WebviewBinding.inflate(getLayoutInflater()).root);

        ProgressBar loadingIndicator = findViewById(R.id.loading_indicator);
        // Made visible before setUpActivity and loading begin, so it covers the whole start-up;
        // HostWebViewClient receives it afterwards.
        loadingIndicator.setVisibility(View.VISIBLE);

        setUpActivity();

        // Check if the WRITE_EXTERNAL_STORAGE permission is granted.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // Check if we should show a rationale dialog for this permission.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // Show a rationale dialog if necessary.
                Toast.makeText(this, "This app needs access to your storage to download files.", Toast.LENGTH_LONG).show();
            }
            // Request the permission if it has not been granted.
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }

        BackPressedHandler callback = new BackPressedHandler(5, this, true);
        getOnBackPressedDispatcher().addCallback(this, callback);

        Intent intent = getIntent();
        // getStringExtra returns null for an absent extra; both values are used as given.
        String url = intent.getStringExtra("server");
        String name = intent.getStringExtra("name");

        setTitle(name);

        webView = findViewById(R.id.web);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);
        // Wide viewport together with overview mode lays the page out at its own width and zooms
        // out so it fits the screen.
        webSettings.setUseWideViewPort(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // Cached copies are used whenever they exist, even expired ones, and the network only when
        // nothing is cached, so a page visited before can load offline but may be out of date.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        errorButton = findViewById(R.id.errorButton);
        errorText = findViewById(R.id.errorText);

        errorButton.setOnClickListener(new ButtonActionClickListener(7, this));

        // The client is set before loadUrl so it receives the events of this first load.
        webView.setWebViewClient(new HostWebViewClient(this, loadingIndicator));

        webView.loadUrl(url);
    }

    @Override
    public final void onResume() {
        // These lifecycle overrides only delegate to the superclass.
        super.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
