/*
 * Builds a searchable home list of subject folders, where each entry pairs a display name with a
 * web folder address and a Google Drive folder address, and wires navigation, back handling and
 * consent-gated ad startup around it. onCreate requests a consent update, starts the ads SDK at
 * most once per instance when ads may be requested, zips three parallel arrays into FileEntry
 * objects for the adapter, and applies the stored night-mode flag. The options menu opens a
 * settings dialog with the version, release notes, a night-mode switch and the currently selected
 * file host. The host choice lives in the "UserChoice" preferences, which clearUserChoice and
 * getSelectedServerName also use.
 */
package com.ralbebex.grade12;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import app.callbacks.SearchTextWatcher;
import app.callbacks.BackPressedHandler;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import app.callbacks.ButtonActionClickListener;
import com.google.android.material.switchmaterial.SwitchMaterial;

import callbacks.ConsentErrorListener;

import java.io.BufferedInputStream;
import java.util.ArrayList;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicBoolean;

import ads.AdsSdk;

import binding.ListBinding;

import consent.ConsentHelper;
import consent.ConsentInformation;
import consent.ConsentProvider;

import app.callbacks.AdHostActivity;
import app.callbacks.BugReportListener;
import app.callbacks.DialogButtonListener;
import app.callbacks.HostDriveListener;
import app.callbacks.NavItemClickListener;
import app.callbacks.NoticeTask;
import app.callbacks.FileEntryAdapter;
import app.callbacks.FileEntry;
import app.callbacks.SwitchCheckListener;

import consentrequest.ConsentRequestParameters;

public class HostDrive extends AdHostActivity {

    public ListBinding binding;
    /**
     * Raw list filled in onCreate with one FileEntry per subject, in the same order as the name
     * array, and then passed to the adapter.
     */
    public ArrayList folderEntries;
    public ConsentInformation consentInfo;
    /**
     * Stays null until the system calls onCreateOptionsMenu.
     */
    public Menu optionsMenu;
    public FileEntryAdapter adapter;
    /**
     * Assigned only at the very end of onCreate, so getSelectedServerName works only after
     * onCreate has finished.
     */
    public SharedPreferences userChoicePrefs;

    /**
     * getAndSet(true) returns the old value and sets the flag in one step, so ad SDK
     * initialization is attempted at most once for this activity instance.
     */
    public final AtomicBoolean startupDone = new AtomicBoolean(false);
    public static final int defaultIndex = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding);
        binding = ListBinding.inflate(getLayoutInflater());

        // Replaces the layout set just above with the binding's root, so the findViewById calls
        // below resolve against the binding's view tree.
        setContentView(binding.root);

        setUpActivity();

        // The under-age tag is set to false on a builder object, and its values are then passed
        // into the parameters used for the request.
        ConsentRequestParameters paramsBuilder = new ConsentRequestParameters();
        paramsBuilder.tagForUnderAgeOfConsent = false;
        ConsentRequestParameters params = new ConsentRequestParameters(paramsBuilder);
        consentInfo = (ConsentInformation) ((ConsentProvider) ConsentHelper.getInstance(this).provider).get();
        // The HostDriveListener and the error listener get the outcome of this request; the check
        // below runs right after the request is issued, using whatever canRequestAds reports at
        // that moment.
        consentInfo.requestConsentInfoUpdate(this, params, new HostDriveListener(this), new ConsentErrorListener(12));

        if (consentInfo.canRequestAds() && !startupDone.getAndSet(true)) {
            AdsSdk.getInstance().initialize(this, null);
        }

        BackPressedHandler callback = new BackPressedHandler(2, this, true);
        // Passing this activity as the lifecycle owner ties the callback to the activity's
        // lifecycle, so it is active only while the activity is started.
        getOnBackPressedDispatcher().addCallback(this, callback);

        BottomNavigationView navView = findViewById(R.id.nav);
        navView.setVisibility(View.VISIBLE);
        // Home is selected before the listener is attached on the next line, so this initial
        // selection does not trigger HostDriveListener.
        navView.setSelectedItemId(R.id.home);
        navView.setOnItemSelectedListener(new HostDriveListener(this));

        EditText editText = findViewById(R.id.editText);
        editText.addTextChangedListener(new SearchTextWatcher(this, 3));

        // names, urls and gdriveUrls are parallel: index i in each array describes the same
        // subject, and all three now hold 23 entries.
        String[] names = {
                "KZN Pre-Tests and Post Tests",
                "Accounting - KZN",
                "Afrikaans - KZN",
                "Agricultural Sciences - KZN",
                "Business Studies - KZN",
                "Civil Technology - KZN",
                "Economics - KZN",
                "Engineering Graphics and Design - KZN",
                "Electrical Technology - KZN",
                "English - KZN",
                "Geography - KZN",
                "History - KZN",
                "IsiXhosa - KZN",
                "IsiZulu - KZN",
                "Information Technology - KZN",
                "Life Sciences - KZN",
                "Mathematical Literacy - KZN",
                "Mathematics - KZN",
                "Mechanical Technology - KZN",
                "Physical Sciences - KZN",
                "Technical Mathematics - KZN",
                "Technical Sciences - KZN",
                "Tourism - KZN"
        };

        // Web folder addresses, with spaces percent-encoded as %20 so they can be used directly as
        // URLs.
        String[] urls = {
                "https://ultradeep.co.za/4.KZN%20DoE%20E-Learning%20Solution/Grade%2012/PRE-TEST%20POST%20TEST/",
                "https://ultradeep.co.za/4.KZN%20DoE%20E-Learning%20Solution/Grade%2012/KZN%20PAPERS/ACCOUNTING/",
                "https://ultradeep.co.za/4.KZN%20DoE%20E-Learning%20Solution/Grade%2012/KZN%20PAPERS/AFRIKAANS/",
                "https://ultradeep.co.za/4.KZN%20DoE%20E-Learning%20Solution/Grade%2012/KZN%20PAPERS/AGRICULTURAL%20SCIENCES/",
                "https://ultradeep.co.za/4.KZN%20DoE%20E-Learning%20Solution/Grade%2012/KZN%20PAPERS/BUSINESS%20STUDIES/",
                "https://ultradeep.co.za/4.KZN%20DoE%20E-Learning%20Solution/Grade%2012/KZN%20PAPERS/CIVIL%20TECHNOLOGY/",
                "https://ultradeep.co.za/4.KZN%20DoE%20E-Learning%20Solution/Grade%2012/KZN%20PAPERS/ECONOMICS/",
                "https://ultradeep.co.za/4.KZN%20DoE%20E-Learning%20Solution/Grade%2012/KZN%20PAPERS/EGD/",
                "https://ultradeep.co.za/4.KZN%20DoE%20E-Learning%20Solution/Grade%2012/KZN%20PAPERS/ELECTRICAL%20TECHNOLOGY/",
                "https://ultradeep.co.za/4.KZN%20DoE%20E-Learning%20Solution/Grade%2012/KZN%20PAPERS/ENGLISH/",
                "https://ultradeep.co.za/4.KZN%20DoE%20E-Learning%20Solution/Grade%2012/KZN%20PAPERS/GEOGRAPHY/",
                "https://ultradeep.co.za/4.KZN%20DoE%20E-Learning%20Solution/Grade%2012/KZN%20PAPERS/HISTORY/",
                "https://ultradeep.co.za/4.KZN%20DoE%20E-Learning%20Solution/Grade%2012/KZN%20PAPERS/ISIXHOSA/",
                "https://ultradeep.co.za/4.KZN%20DoE%20E-Learning%20Solution/Grade%2012/KZN%20PAPERS/ISIZULU/",
                "https://ultradeep.co.za/4.KZN%20DoE%20E-Learning%20Solution/Grade%2012/KZN%20PAPERS/IT/",
                "https://ultradeep.co.za/4.KZN%20DoE%20E-Learning%20Solution/Grade%2012/KZN%20PAPERS/LIFE%20SCIENCES/",
                "https://ultradeep.co.za/4.KZN%20DoE%20E-Learning%20Solution/Grade%2012/KZN%20PAPERS/MATHEMATICAL%20LITERACY/",
                "https://ultradeep.co.za/4.KZN%20DoE%20E-Learning%20Solution/Grade%2012/KZN%20PAPERS/MATHEMATICS/",
                "https://ultradeep.co.za/4.KZN%20DoE%20E-Learning%20Solution/Grade%2012/KZN%20PAPERS/MECHANICAL%20TECHNOLOGY/",
                "https://ultradeep.co.za/4.KZN%20DoE%20E-Learning%20Solution/Grade%2012/KZN%20PAPERS/PHYSICAL%20SCIENCES/",
                "https://ultradeep.co.za/4.KZN%20DoE%20E-Learning%20Solution/Grade%2012/KZN%20PAPERS/TECHNICAL%20MATHEMATICS/",
                "https://ultradeep.co.za/4.KZN%20DoE%20E-Learning%20Solution/Grade%2012/KZN%20PAPERS/TECHNICAL%20SCIENCE/",
                "https://ultradeep.co.za/4.KZN%20DoE%20E-Learning%20Solution/Grade%2012/KZN%20PAPERS/TOURISM/"
        };

        // Google Drive folder share links, in the same subject order as names.
        String[] gdriveUrls = {
                "https://drive.google.com/drive/folders/17UV5aOf6TswvAt2s7z9r3PW5ttWrPjMS?usp=sharing",
                "https://drive.google.com/drive/folders/1LQ6zMw9ufgffLYC5dVte5PhRYLLTg9Le?usp=sharing",
                "https://drive.google.com/drive/folders/1NVd8GkZDjEEG-0Qjzv4RD701OVi2rauH?usp=sharing",
                "https://drive.google.com/drive/folders/1NLSHWWi9cSM8FL3o6zlLqg7B16GP7PJd?usp=sharing",
                "https://drive.google.com/drive/folders/1QBl4Zdm_0kSHERdEfnYHv205xgqsGYbO?usp=sharing",
                "https://drive.google.com/drive/folders/1QFcWutfAEl51XaC2Z8fovpaH0xSUKlTw?usp=sharing",
                "https://drive.google.com/drive/folders/1T7Gr-ET521-EhXeZiMfTZgEVg4dA1viO?usp=sharing",
                "https://drive.google.com/drive/folders/1TAi-hln3x07FK5bNBpHL7NWipcyJPZ9n?usp=sharing",
                "https://drive.google.com/drive/folders/1Xqb2l7J4masb6ZtzN-iJyF-1Pu6Ut3Wk?usp=sharing",
                "https://drive.google.com/drive/folders/1XrNtumVMah-3YPNj5yucXf5dFhcrU2UR?usp=sharing",
                "https://drive.google.com/drive/folders/1Xz9q55DAR5wJX3Sj0wEOvChsqaXoIktQ?usp=sharing",
                "https://drive.google.com/drive/folders/1Xv7XDz7bWDS5uw5S7P5dYy5eeRYLGMT6?usp=sharing",
                "https://drive.google.com/drive/folders/1Y688o96RkRWH_WKL_PKPa5R3y1qpV1IO?usp=sharing",
                "https://drive.google.com/drive/folders/1Y5Dho1s3aHltixxq5kyZT7hLjbRh3m4w?usp=sharing",
                "https://drive.google.com/drive/folders/1Y8dcmwzODByDgGEEBrXQ3zFzPupugayf?usp=sharing",
                "https://drive.google.com/drive/folders/1YD5_a-n8Vnp-cOAj_56kUdyxCShcM5d8?usp=sharing",
                "https://drive.google.com/drive/folders/1YBml7ezLALXE53JGzpX2qq-XAc0p3Hj8?usp=sharing",
                "https://drive.google.com/drive/folders/1YOOhwRWRCDmghWo9qhW_et9CytzUkkaT?usp=sharing",
                "https://drive.google.com/drive/folders/1YLi1iv50cc22n51HSbYDmRNj73y2Lfvq?usp=sharing",
                "https://drive.google.com/drive/folders/1poqLGV3qfUMt6gigW8WsX6SIuriUpc-N?usp=sharing",
                "https://drive.google.com/drive/folders/1q3eFmPyssXiVdQJy5UJlqnGzXL0SZzQS?usp=sharing",
                "https://drive.google.com/drive/folders/1q265qiQQbiLo-jPI9STHnp9VX5qA1gj3?usp=sharing",
                "https://drive.google.com/drive/folders/1qENo33PQU4t0t-r0KEIUzOsUeZHjAekk?usp=sharing"
        };

        folderEntries = new ArrayList<>();
        // The loop bound is names.length, so a shorter urls or gdriveUrls array throws
        // ArrayIndexOutOfBoundsException, and extra trailing entries in them are ignored; for
        // example, i = 1 pairs "Accounting - KZN" with the second web URL and the second Drive
        // link.
        for (int i = 0; i < names.length; i++) {
            FileEntry entry = new FileEntry(names[i], urls[i], gdriveUrls[i]);
            folderEntries.add(entry);
        }

        adapter = new FileEntryAdapter(this, folderEntries);
        binding.listView.setAdapter(adapter);
        binding.listView.setClickable(true);
        // Taps on list rows go to NavItemClickListener in mode 1.
        binding.listView.setOnItemClickListener(new NavItemClickListener(this, 1));

        // Night mode defaults to off when the key has never been written.
        SharedPreferences preferences = getSharedPreferences("night_mode_prefs", Context.MODE_PRIVATE);
        boolean isNightModeEnabled = preferences.getBoolean("night_mode_enabled", false);

        if (isNightModeEnabled) {
            // Writing back the value just read leaves the key stored explicitly, even when it was
            // missing and fell back to false.
            setNightMode(true);
            // setDefaultNightMode applies to the whole app, and AppCompat recreates started
            // activities when the mode actually changes.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            setNightMode(false);
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        SharedPreferences sharedPreferences = getSharedPreferences("UserChoice", Context.MODE_PRIVATE);
        this.userChoicePrefs = sharedPreferences;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_fool) {
            // Builds a fresh settings dialog on every tap of this menu item, so no dialog state
            // carries over between openings.
            Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.dialog);

            TextView heading = (TextView) dialog.findViewById(R.id.titleTextView);
            TextView ver = (TextView) dialog.findViewById(R.id.subtitleTextView);
            TextView notes = (TextView) dialog.findViewById(R.id.messageTextView);
            TextView settings = (TextView) dialog.findViewById(R.id.settingsTextView);
            TextView pref = (TextView) dialog.findViewById(R.id.preferenceTextView);

            SwitchMaterial switchButton = (SwitchMaterial) dialog.findViewById(R.id.dialogSwitch);
            TextView serverChoiceTextView = (TextView) dialog.findViewById(R.id.changeMainFileHostingTextView);
            Button serverChoiceBtn = (Button) dialog.findViewById(R.id.serverPreferenceButton);
            Button bugsBtn = (Button) dialog.findViewById(R.id.reportBugsButton);
            Button appsBtn = (Button) dialog.findViewById(R.id.moreAppsButton);
            Button discBtn = (Button) dialog.findViewById(R.id.disclaimer);

            SpannableString spannableString = new SpannableString("What's New?");
            // The underline span runs from index 0 to the full string length, so it covers the
            // whole heading; the same pattern is used for the next two headings.
            spannableString.setSpan(new UnderlineSpan(), 0, "What's New?".length(), 0);
            heading.setText(spannableString);

            SpannableString spannableString2 = new SpannableString("Settings:");
            spannableString2.setSpan(new UnderlineSpan(), 0, "Settings:".length(), 0);
            settings.setText(spannableString2);

            SpannableString spannableString3 = new SpannableString("Change File Server:");
            spannableString3.setSpan(new UnderlineSpan(), 0, "Change File Server:".length(), 0);
            serverChoiceTextView.setText(spannableString3);

            String packageName = getPackageName();
            try {
                // Reads this app's own package info; if the lookup fails, the trace is printed and
                // the subtitle keeps whatever text the layout gives it.
                PackageInfo packageInfo = getPackageManager().getPackageInfo(packageName, 0);
                String versionName = packageInfo.versionName;
                ver.setText("\nVersion v" + versionName + "\n");
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            notes.setText("\n\u2b50Improved Dark Mode\n\u2b50New Host Added(using API's)\n \u21aaFor All Android 5(L and up \u2191)\n\u2b50Download Notification\n \u21aaFor Android 13(T and up \u2191)\n\u2b50Download Progress Dialog\n \u21aaFor Android 11(R and up \u2191)\n\u2b50Now Supports 3 File Hosts \ud83d\ude00\ud83d\ude09\n \u21aaGoogle Drive\n \u21aaWeb Folders\n \u21aaRest API's");

            SharedPreferences preferences = getSharedPreferences("night_mode_prefs", Context.MODE_PRIVATE);
            boolean isNightMode = preferences.getBoolean("night_mode_enabled", false);
            // The switch is set to the stored night-mode value before its listener is attached on
            // the line below, so this initial setChecked does not fire SwitchCheckListener.
            switchButton.setChecked(isNightMode);

            switchButton.setOnCheckedChangeListener(new SwitchCheckListener(this, dialog, 1));

            // The server-choice and more-apps buttons share DialogButtonListener and are told
            // apart by the mode argument, 0 or 1.
            serverChoiceBtn.setOnClickListener(new DialogButtonListener(this, dialog, 0));

            // The bug-report listener gets the package name and the version TextView, along with
            // the dialog.
            bugsBtn.setOnClickListener(new BugReportListener(this, packageName, ver, dialog, 1));

            appsBtn.setOnClickListener(new DialogButtonListener(this, dialog, 1));

            discBtn.setOnClickListener(new ButtonActionClickListener(5, this));

            dialog.show();

            // The label is filled after show(); when no host flag is set, getSelectedServerName
            // returns an empty string and the label reads just "Currently Selected: ".
            String selectedServerName = getSelectedServerName();
            pref.setText("Currently Selected: " + selectedServerName);

            return true;
        }

        if (item.getItemId() == R.id.notice) {
            // NoticeTask runs on a new background thread, off the main thread; the item is
            // reported as handled at once, without waiting for the task.
            new Thread(new NoticeTask(this, 0)).start();
            return true;
        }
        // Any other item falls through to the superclass handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        this.optionsMenu = menu;
        // Returning true makes the inflated menu show; the reference is kept in optionsMenu.
        return true;
    }

    /**
     * Removes all three host-choice keys in one edit. apply() updates the in-memory values at once
     * and writes to disk in the background.
     */
    public final void clearUserChoice() {
        SharedPreferences preferences = getSharedPreferences("UserChoice", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove("gdriveSelected");
        editor.remove("serverSelected");
        editor.remove("ApiSelected");
        editor.apply();
    }

    // Reads the whole stream as a single token
    public final String readStream(BufferedInputStream is) {
        // The "\\A" delimiter matches only at the start of input, so next() returns the entire
        // stream decoded as UTF-8; an empty stream has no token, and the method returns "".
        java.util.Scanner s = new java.util.Scanner(is, "UTF-8").useDelimiter("\\A");
        return s.hasNext() ? s.next() : "";
    }

    /**
     * Flags are checked in a fixed priority order. For example, if both gdriveSelected and
     * ApiSelected are true, the result is "Google Drive"; if no flag is set, the result is "".
     */
    public final String getSelectedServerName() {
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

    /**
     * Only stores the flag; callers change the theme separately through
     * AppCompatDelegate.setDefaultNightMode.
     */
    public final void setNightMode(boolean isNightMode) {
        SharedPreferences preferences = getSharedPreferences("night_mode_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("night_mode_enabled", isNightMode);
        editor.apply();
    }
}
