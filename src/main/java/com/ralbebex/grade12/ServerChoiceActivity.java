/*
 * Lets the user pick where papers are loaded from and remembers that pick in the UserChoice
 * preferences. onCreate reapplies night mode and, on API 33 and above, asks for notification
 * permission if it is missing. If a saved choice exists, onCreate starts the matching host screen
 * and finishes; otherwise the buttons and their layouts get ServerChoiceClickListener instances.
 * saveUserChoice stores all three flags together for the next launch.
 */
package com.ralbebex.grade12;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;

import app.callbacks.ServerChoiceClickListener;

public class ServerChoiceActivity extends AppCompatActivity {

    public Button gdriveButton, serverButton, apiButton;
    public LinearLayout gdriveLayout, serverLayout, apiLayout;
    /**
     * prefs is opened in onCreate, and saveUserChoice reads it, so saveUserChoice must not run
     * before onCreate.
     */
    public SharedPreferences prefs;
    public static final int DEFAULT_CHOICE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.server_choice);

        // Reads the night-mode flag, writes the same value back and applies it app-wide, in the
        // same way as the other screens.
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


        ConstraintLayout mainLayout = findViewById(R.id.mainLayout);

        // POST_NOTIFICATIONS is a runtime permission only from TIRAMISU (API 33) onward. A value
        // of 0 is PERMISSION_GRANTED, so the request is made only when the permission is not yet
        // granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS) != 0) {
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.POST_NOTIFICATIONS}, 101);
            }
        }

        // The lookups go through mainLayout, so all six views must be inside it. Otherwise these
        // fields are null and the setOnClickListener calls below throw.
        gdriveButton = mainLayout.findViewById(R.id.gdrive);
        serverButton = mainLayout.findViewById(R.id.server);
        apiButton = mainLayout.findViewById(R.id.api);

        gdriveLayout = mainLayout.findViewById(R.id.gdriveLayout);
        serverLayout = mainLayout.findViewById(R.id.serverLayout);
        apiLayout = mainLayout.findViewById(R.id.apiLayout);

        LinearLayout linearLayout3 = mainLayout.findViewById(R.id.thirdSet);

        // GONE hides the third set and also removes the space it would take in the layout.
        linearLayout3.setVisibility(View.GONE);

        prefs = getSharedPreferences("UserChoice", MODE_PRIVATE);

        // These keys must match saveUserChoice exactly, including the capital A in ApiSelected. A
        // missing key reads as false, so on a first run nothing is selected and the chooser stays
        // open.
        boolean gdriveSelected = prefs.getBoolean("gdriveSelected", false);
        boolean serverSelected = prefs.getBoolean("serverSelected", false);
        boolean apiSelected = prefs.getBoolean("ApiSelected", false);

        if (gdriveSelected || serverSelected || apiSelected) {
            Intent intent;

            // The order of precedence is gdrive, then server, then api. For example, with
            // serverSelected and ApiSelected both true, HostServer opens.
            if (gdriveSelected) {
                intent = new Intent(getApplicationContext(), HostDrive.class);
            } else if (serverSelected) {
                intent = new Intent(getApplicationContext(), HostServer.class);
            } else {
                intent = new Intent(getApplicationContext(), HostApi.class);
                // HostApi is the only target that gets extras: a service address, a base content
                // address, an empty append and a child suffix with a leading space.
                intent.putExtra("serverURL", "https://service.example/API-School/KZN-Gr12.php");
                intent.putExtra("baseUrl", "https://content.example/4.KZN DoE E-Learning Solution/Grade 12/");
                intent.putExtra("append", "");
                intent.putExtra("appendChild", " KZN");
            }

            startActivity(intent);
            // finish closes this screen so back does not return to it, but the method keeps
            // running, so the listeners below are still attached.
            finish();
        }

        // Each button and its surrounding layout get separate listeners, numbered 0 to 5. What
        // each selector does is decided in ServerChoiceClickListener.
        gdriveButton.setOnClickListener(new ServerChoiceClickListener(this, 0));
        serverButton.setOnClickListener(new ServerChoiceClickListener(this, 1));

        gdriveLayout.setOnClickListener(new ServerChoiceClickListener(this, 2));
        serverLayout.setOnClickListener(new ServerChoiceClickListener(this, 3));

        apiButton.setOnClickListener(new ServerChoiceClickListener(this, 4));
        apiLayout.setOnClickListener(new ServerChoiceClickListener(this, 5));
    }

    /**
     * All three flags are written in one edit, so a new choice replaces the old one instead of
     * adding to it. For example, saveUserChoice(false, true, false) makes the next onCreate start
     * HostServer.
     */
    public final void saveUserChoice(boolean gdriveSelected, boolean serverSelected, boolean ApiSelected) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("gdriveSelected", gdriveSelected);
        editor.putBoolean("serverSelected", serverSelected);
        editor.putBoolean("ApiSelected", ApiSelected);
        editor.apply();
    }
}
