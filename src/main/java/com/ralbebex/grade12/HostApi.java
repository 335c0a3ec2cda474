/*
 * An activity that loads a list of entries from a server URL passed in its launching intent, and
 * adds search, bottom navigation and an options menu. onCreate sets up consent and, when consent
 * already allows it, the ads SDK, then wires the list, search and navigation listeners, restores
 * the saved bottom navigation item and finally calls fetchFromServer. Both the response and the
 * error of that Volley request go to ProgressTarget objects that hold the loading indicator. The
 * host the user picked is stored under three keys in the "UserChoice" preferences, which
 * getSelectedHostName reads, clearSelections wipes and the options dialog displays. Night mode
 * lives in "night_mode_prefs", read by the dialog switch and written by setNightMode.
 */
package com.ralbebex.grade12;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import app.callbacks.SearchTextWatcher;
import app.callbacks.BackPressedHandler;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.switchmaterial.SwitchMaterial;

import app.callbacks.ButtonActionClickListener;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import callbacks.ConsentErrorListener;

import java.io.BufferedInputStream;
import java.util.Scanner;
import java.util.Stack;
import java.util.concurrent.atomic.AtomicBoolean;

import ads.AdsSdk;

import consent.ConsentHelper;
import consent.ConsentInformation;
import consent.ConsentProvider;

import app.callbacks.ApiNoticeFetchTask;
import app.callbacks.AdHostActivity;
import app.callbacks.BugReportListener;
import app.callbacks.NavItemClickListener;
import app.callbacks.NavigationListener;
import app.callbacks.ApiEntryAdapter;
import app.callbacks.ApiEntry;
import app.callbacks.ProgressTarget;
import app.callbacks.SwitchCheckListener;
import app.callbacks.ViewActionClickListener;

import consentrequest.ConsentRequestParameters;

/**
 * Every listener and callback built in this class gets this activity as a constructor argument,
 * and the fields are public.
 */
public class HostApi extends AdHostActivity {

    public ListView listView;
    public final Stack<ApiEntry> backStack = new Stack<>();
    public ApiEntryAdapter hostPicker;
    public ApiEntryAdapter entryAdapter;
    public ConsentInformation consentInfo;
    public Menu optionsMenu;
    public SharedPreferences userChoicePrefs;
    public RequestQueue requestQueue;
    public static final int defaultFlags = 0;
    /**
     * Makes sure the ads SDK is initialized at most once for this activity instance, even if the
     * check in onCreate runs again.
     */
    public final AtomicBoolean shownOnce = new AtomicBoolean(false);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding);
        setUpActivity();

        // The request is built in two steps: a parameter object with the under-age flag cleared is
        // passed to the copy constructor to make the parameters actually sent.
        ConsentRequestParameters builder = new ConsentRequestParameters();
        builder.tagForUnderAgeOfConsent = false;
        ConsentRequestParameters params = new ConsentRequestParameters(builder);
        // The consent update is requested before the ad check below, but the check reads the
        // consent state that exists right now; the result of this update may arrive later through
        // NavigationListener.
        consentInfo = (ConsentInformation) ((ConsentProvider) ConsentHelper.getInstance(this).provider).get();
        consentInfo.requestConsentInfoUpdate(this, params,
                new NavigationListener(this),
                new ConsentErrorListener(11));

        // Ads start only if the current consent state allows it. getAndSet flips the flag and
        // returns its old value in one atomic step, so only the first caller that sees false runs
        // initialize.
        if (consentInfo.canRequestAds()) {
            if (!shownOnce.getAndSet(true)) {
                AdsSdk.getInstance().initialize(this, null);
            }
        }


        // The back-press callback is registered with this activity as lifecycle owner and starts
        // enabled.
        BackPressedHandler callback = new BackPressedHandler(1, this, true);
        getOnBackPressedDispatcher().addCallback(this, callback);

        listView = findViewById(R.id.listview);
        listView.setOnItemClickListener(new NavItemClickListener(this, 0));

        EditText searchEditText = findViewById(R.id.editText);
        searchEditText.addTextChangedListener(new SearchTextWatcher(this,2));

        BottomNavigationView bottomNavigationView = findViewById(R.id.nav);
        SharedPreferences sharedPreferences = getSharedPreferences("nav_prefs", Context.MODE_PRIVATE);
        // Falls back to R.id.home when no item is saved, which is always the case after onDestroy
        // has removed the key.
        int lastSelectedItemId = sharedPreferences.getInt("last_selected_item", R.id.home);
        bottomNavigationView.setSelectedItemId(lastSelectedItemId);
        bottomNavigationView.setVisibility(View.VISIBLE);
        bottomNavigationView.setOnItemSelectedListener(new NavigationListener(this));

        userChoicePrefs = getSharedPreferences("UserChoice", MODE_PRIVATE);

        String baseUrl = getIntent().getStringExtra("baseUrl");
        String serverURL = getIntent().getStringExtra("serverURL");
        // Only the logs use this rewrite: "a%2Fb#c" becomes "a/b#c" and then "a/b%23c". The log
        // line below prints that second result under the label "decodedUrl".
        String decodedUrl = baseUrl.replace("%2F", "/");
        String replacedHash = decodedUrl.replace("#", "%23");

        Log.d("URL", "baseUrl "+ baseUrl);
        Log.d("URL", "decodedUrl "+ replacedHash);

        fetchFromServer(serverURL);

    }
    @SuppressLint("SetTextI18n")
    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();

        // The menu item opens a dialog with the change list, the app version, the night mode
        // switch and the settings buttons.
        if (id == R.id.action_fool) {
            Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.dialog);

            SpannableString spanString;
            String packageName = getPackageName();

            TextView titleTextView = dialog.findViewById(R.id.titleTextView);
            TextView subtitleTextView = dialog.findViewById(R.id.subtitleTextView);
            TextView messageTextView = dialog.findViewById(R.id.messageTextView);
            TextView settingsTextView = dialog.findViewById(R.id.settingsTextView);
            TextView preferenceTextView = dialog.findViewById(R.id.preferenceTextView);
            SwitchMaterial dialogSwitch = dialog.findViewById(R.id.dialogSwitch);
            TextView changeMainFileHostingTextView = dialog.findViewById(R.id.changeMainFileHostingTextView);
            Button serverPreferenceButton = dialog.findViewById(R.id.serverPreferenceButton);
            Button reportBugsButton = dialog.findViewById(R.id.reportBugsButton);
            Button moreAppsButton = dialog.findViewById(R.id.moreAppsButton);
            Button disclaimerButton = dialog.findViewById(R.id.disclaimer);

            String title = "What's New?";
            spanString = new SpannableString(title);
            UnderlineSpan underlineSpan = new UnderlineSpan();
            // Each heading is underlined over its whole length with span flags 0. The same pattern
            // is repeated for the next two headings.
            spanString.setSpan(underlineSpan, 0, title.length(), 0);
            titleTextView.setText(spanString);

            String title2 = "Settings:";
            spanString = new SpannableString(title2);
            underlineSpan = new UnderlineSpan();
            spanString.setSpan(underlineSpan, 0, title2.length(), 0);
            settingsTextView.setText(spanString);

            String title3 = "Change File Server";
            spanString = new SpannableString(title3);
            underlineSpan = new UnderlineSpan();
            spanString.setSpan(underlineSpan, 0, title3.length(), 0);
            changeMainFileHostingTextView.setText(spanString);

            // If the package lookup fails, the stack trace is printed and the subtitle keeps
            // whatever the layout sets.
            try {
                PackageInfo packageInfo = getPackageManager().getPackageInfo(packageName, 0);
                subtitleTextView.setText("\nVersion v" + packageInfo.versionName+"\n");
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            String message = "\n⭐Improved Dark Mode\n" +
                    "⭐New Host Added(using API's)\n" +
                    " ↪For All Android 5(L and up ↑)\n" +
                    "⭐Download Notification\n" +
                    " ↪For Android 13(T and up ↑)\n" +
                    "⭐Download Progress Dialog\n" +
                    " ↪For Android 11(R and up ↑)\n" +
                    "⭐Now Supports 3 File Hosts 😀😉\n" +
                    " ↪Google Drive\n" +
                    " ↪Web Folders\n" +
                    " ↪Rest API's";

            messageTextView.setText(message);

            SharedPreferences sharedPreferences = getSharedPreferences("night_mode_prefs", Context.MODE_PRIVATE);
            boolean isNightModeEnabled = sharedPreferences.getBoolean("night_mode_enabled", false);
            // The switch starts from the stored night mode value, which defaults to false. Changes
            // go to SwitchCheckListener, which gets the dialog as well.
            dialogSwitch.setChecked(isNightModeEnabled);
            dialogSwitch.setOnCheckedChangeListener(new SwitchCheckListener(this, dialog, 0));
            serverPreferenceButton.setOnClickListener(new ViewActionClickListener(this, dialog, 0));
            reportBugsButton.setOnClickListener(new BugReportListener(this, packageName, subtitleTextView, dialog, 0));
            moreAppsButton.setOnClickListener(new ViewActionClickListener(this, dialog, 1));
            disclaimerButton.setOnClickListener(new ButtonActionClickListener(4, this));
            dialog.show();
            // Runs after show(), so the label is filled in on a dialog that is already visible. It
            // is just "Currently Selected: " when no host flag is set.
            preferenceTextView.setText("Currently Selected: " + getSelectedHostName());
            return true;
        }else  if(id == R.id.notice){
            // The notice is fetched on a new thread rather than on the UI thread, and the menu
            // event counts as handled at once.
            new Thread(new ApiNoticeFetchTask(this,0)).start();
            return true;
        }else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The loading indicator becomes visible before the request is queued. The success and error
     * paths each get their own ProgressTarget with the same bar, so either outcome reaches that
     * bar.
     */
    public final void fetchFromServer(String serverURL) {

        ProgressBar progressBar = findViewById(R.id.loading_indicator);
        progressBar.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(serverURL,
                new ProgressTarget(this, progressBar),
                new ProgressTarget(this, progressBar)
        );
        // Register the request with the screen's one queue and hand it to the cache or network queue
        if (requestQueue == null) {
            // The queue is created on first use and then reused, so repeated calls add to the same
            // queue that onDestroy stops.
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.add(stringRequest);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // The inflated menu is kept so other code can reach its items after this callback returns.
        optionsMenu = menu;
        return true;
    }

    @Override
    public final void onDestroy(){

        SharedPreferences sharedPreferences = getSharedPreferences("nav_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // With the key removed, the next onCreate starts on the home item instead of the last one
        // chosen.
        editor.remove("last_selected_item");
        editor.apply();
        // requestQueue is null if fetchFromServer never created it, hence the check.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    public final void clearSelections() {

        // This is the same preference file as userChoicePrefs, so after apply()
        // getSelectedHostName returns an empty string.
        SharedPreferences sharedPreferences = getSharedPreferences("UserChoice", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove("gdriveSelected");
        editor.remove("serverSelected");
        editor.remove("ApiSelected");
        editor.apply();
    }

    public final String readStreamToString(BufferedInputStream stream) {
        // "\\A" matches only the start of input, so the whole stream is read as one token. An
        // empty stream makes hasNext false and gives "".
        Scanner scanner = new Scanner(stream, "UTF-8").useDelimiter("\\A");
        return scanner.hasNext() ? scanner.next() : "";

    }

    public final String getSelectedHostName() {

        // The keys are checked in a fixed order, so if both "gdriveSelected" and "serverSelected"
        // are true, "Google Drive" is returned.
        if (userChoicePrefs.getBoolean("gdriveSelected", false)) {
            return "Google Drive";
        } else if (userChoicePrefs.getBoolean("serverSelected", false)) {
            return "Web Server";
        } else if (userChoicePrefs.getBoolean("ApiSelected", false)) {
            return "Rest API's";
        } else {
            return "";
        }
    }

    public final void setNightMode(boolean isNightModeEnabled) {

        SharedPreferences sharedPreferences = getSharedPreferences("night_mode_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("night_mode_enabled", isNightModeEnabled);
        editor.apply();
    }

}
