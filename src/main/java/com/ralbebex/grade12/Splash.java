/*
 * Shows the launch screen. It hides the action bar, reapplies the stored night-mode flag and
 * colours the status bar to match. It then starts a SplashCountDownTimer that gets this activity
 * plus the progress bar and text it updates.
 */
package com.ralbebex.grade12;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import app.callbacks.SplashCountDownTimer;

public class Splash extends AppCompatActivity {
    public long tickCount;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        // getSupportActionBar returns null when the theme has no action bar, so the check avoids a
        // NullPointerException.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        // The flag defaults to false when it was never stored. Each branch writes back the value
        // just read and sets the app-wide night mode to match.
        SharedPreferences sharedPreferences = getSharedPreferences("night_mode_prefs", MODE_PRIVATE);
        // Get check night mode preference
        boolean isNightModeEnabled = sharedPreferences.getBoolean("night_mode_enabled", false);
        if (isNightModeEnabled) {
            // Night mode is enabled, apply night theme
            SharedPreferences preferences = getSharedPreferences("night_mode_prefs", MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("night_mode_enabled", true);
            editor.apply();
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            // Night mode is disabled, apply day theme
            SharedPreferences preferences = getSharedPreferences("night_mode_prefs", MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("night_mode_enabled", false);
            editor.apply();
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        // The flag is read again after the same value was written back, so this branch always
        // agrees with isNightModeEnabled: black status bar at night, white by day.
        if (sharedPreferences.getBoolean("night_mode_enabled", false)) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.black));
        } else {
            getWindow().setStatusBarColor(getResources().getColor(R.color.white));
        }

        ProgressBar progressBar = findViewById(R.id.progress_bar);
        TextView progressText = findViewById(R.id.progress_text);

        // The timer is built after both views are looked up and is started immediately. It holds
        // this activity, so what happens when it ends is decided inside SplashCountDownTimer.
        SplashCountDownTimer progressTimer = new SplashCountDownTimer(this, progressBar, progressText);
        progressTimer.start();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

}
