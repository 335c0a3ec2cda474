/*
 * Builds the main list screen: it fills a ListView with 23 subject entries, each pairing a title
 * with a web-folder URL and a Drive-folder URL, and hands item taps, search text, back presses and
 * bottom-navigation taps to separate listener objects. During creation it sends a consent-status
 * update request and starts the ads SDK when the consent state allows ads. Two preference files
 * hold shared state. "night_mode_prefs" keeps the dark-mode flag, which onCreate and the settings
 * dialog both read. "UserChoice" keeps which file host was picked; getSelectedServerName reads it
 * and clearUserChoice wipes it. The options menu either opens that settings dialog or starts a
 * notice fetch on a background thread.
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

import confirmation.ConfirmationHelper;
import com.google.android.material.bottomnavigation.BottomNavigationView;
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
import app.callbacks.ButtonActionClickListener;
import app.callbacks.MainNavListener;
import app.callbacks.NavItemClickListener;
import app.callbacks.NoticeFetchTask;
import app.callbacks.FileEntryAdapter;
import app.callbacks.FileEntry;
import app.callbacks.ServerOptionClickListener;
import app.callbacks.SwitchCheckListener;

import consentrequest.ConsentRequestParameters;

public class HostServer extends AdHostActivity {

    /**
     * Guards ads SDK start-up: the first getAndSet(true) returns false and lets initialize run,
     * and any later check on this instance sees true and skips it.
     */
    public final AtomicBoolean sdkStarted = new AtomicBoolean(false);
    public static final int defaultIndex = 0;
    public ListBinding binding;
    /**
     * The adapter is built on this same list object.
     */
    public ArrayList fileEntries;
    public FileEntryAdapter adapter;
    /**
     * Null until onCreateOptionsMenu runs.
     */
    public Menu optionsMenu;
    /**
     * Consent state obtained in onCreate; its canRequestAds result decides whether the ads SDK is
     * started.
     */
    public ConsentInformation consentForm;
    public ConfirmationHelper confirmationHelper;
    /**
     * Assigned only at the end of onCreate, so getSelectedServerName must not run before onCreate
     * finishes, or it dereferences null.
     */
    public SharedPreferences userChoicePrefs;

    /**
     * Removes all three host keys, so getSelectedServerName then returns the empty string; apply
     * writes to disk in the background, but the in-memory values change at once, so an immediate
     * read already sees the keys gone.
     */
    public final void clearUserChoice() {
        SharedPreferences.Editor editor = getSharedPreferences("UserChoice", Context.MODE_PRIVATE).edit();
        editor.remove("gdriveSelected");
        editor.remove("serverSelected");
        editor.remove("ApiSelected");
        editor.apply();
    }

    /**
     * The \A delimiter matches only at the start of input, so next returns the whole stream,
     * decoded as UTF-8, as a single token; an empty stream has no token and yields "".
     */
    public final String readStream(BufferedInputStream inputStream) {
        Scanner scanner = new Scanner(inputStream, "UTF-8").useDelimiter("\\A");
        return scanner.hasNext() ? scanner.next() : "";
    }

    @Override
    public final void onCreate(Bundle landingPageActivity) {
        super.onCreate(landingPageActivity);

        // The layout must be inflated and set as the content view before the findViewById calls
        // below, which search this layout.
        binding = ListBinding.inflate(getLayoutInflater());
        setContentView(binding.root);

        setUpActivity();

        ConsentRequestParameters paramsBuilder = new ConsentRequestParameters();
        paramsBuilder.tagForUnderAgeOfConsent = false;
        ConsentRequestParameters params = new ConsentRequestParameters(paramsBuilder);

        consentForm = (ConsentInformation) ((ConsentProvider) ConsentHelper.getInstance(this).provider).get();
        consentForm.requestConsentInfoUpdate(this, params,
                new MainNavListener(this),
                new ConsentErrorListener(13));

        // && short-circuits, so sdkStarted is flipped only when ads may be requested and stays
        // false otherwise.
        if (consentForm.canRequestAds() && !sdkStarted.getAndSet(true)) {
            AdsSdk.getInstance().initialize(this, null);
        }

        // Registering with this activity as lifecycle owner makes the back callback active only
        // while the activity is at least started.
        BackPressedHandler callback = new BackPressedHandler(4, this, true);
        getOnBackPressedDispatcher().addCallback(this, callback);

        EditText editText = findViewById(R.id.editText);
        // Every change in the search box is passed to SearchTextWatcher, which is given this
        // activity.
        editText.addTextChangedListener(new SearchTextWatcher(this, 4));

        BottomNavigationView bottomNav = findViewById(R.id.nav);
        bottomNav.setVisibility(View.VISIBLE);
        // Home is selected before the listener is attached on the next line, so this initial
        // selection never reaches MainNavListener.
        bottomNav.setSelectedItemId(R.id.home);

        bottomNav.setOnItemSelectedListener(new MainNavListener(this));

        // Data for the ListView
        String[] titles = {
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

        String[] urls = {
                "https://papers.example/4.KZN%20DoE%20E-Learning%20Solution/Grade%2012/PRE-TEST%20POST%20TEST/",
                "https://papers.example/4.KZN%20DoE%20E-Learning%20Solution/Grade%2012/KZN%20PAPERS/ACCOUNTING/",
                "https://papers.example/4.KZN%20DoE%20E-Learning%20Solution/Grade%2012/KZN%20PAPERS/AFRIKAANS/",
                "https://papers.example/4.KZN%20DoE%20E-Learning%20Solution/Grade%2012/KZN%20PAPERS/AGRICULTURAL%20SCIENCES/",
                "https://papers.example/4.KZN%20DoE%20E-Learning%20Solution/Grade%2012/KZN%20PAPERS/BUSINESS%20STUDIES/",
                "https://papers.example/4.KZN%20DoE%20E-Learning%20Solution/Grade%2012/KZN%20PAPERS/CIVIL%20TECHNOLOGY/",
                "https://papers.example/4.KZN%20DoE%20E-Learning%20Solution/Grade%2012/KZN%20PAPERS/ECONOMICS/",
                "https://papers.example/4.KZN%20DoE%20E-Learning%20Solution/Grade%2012/KZN%20PAPERS/EGD/",
                "https://papers.example/4.KZN%20DoE%20E-Learning%20Solution/Grade%2012/KZN%20PAPERS/ELECTRICAL%20TECHNOLOGY/",
                "https://papers.example/4.KZN%20DoE%20E-Learning%20Solution/Grade%2012/KZN%20PAPERS/ENGLISH/",
                "https://papers.example/4.KZN%20DoE%20E-Learning%20Solution/Grade%2012/KZN%20PAPERS/GEOGRAPHY/",
                "https://papers.example/4.KZN%20DoE%20E-Learning%20Solution/Grade%2012/KZN%20PAPERS/HISTORY/",
                "https://papers.example/4.KZN%20DoE%20E-Learning%20Solution/Grade%2012/KZN%20PAPERS/ISIXHOSA/",
                "https://papers.example/4.KZN%20DoE%20E-Learning%20Solution/Grade%2012/KZN%20PAPERS/ISIZULU/",
                "https://papers.example/4.KZN%20DoE%20E-Learning%20Solution/Grade%2012/KZN%20PAPERS/IT/",
                "https://papers.example/4.KZN%20DoE%20E-Learning%20Solution/Grade%2012/KZN%20PAPERS/LIFE%20SCIENCES/",
                "https://papers.example/4.KZN%20DoE%20E-Learning%20Solution/Grade%2012/KZN%20PAPERS/MATHEMATICAL%20LITERACY/",
                "https://papers.example/4.KZN%20DoE%20E-Learning%20Solution/Grade%2012/KZN%20PAPERS/MATHEMATICS/",
                "https://papers.example/4.KZN%20DoE%20E-Learning%20Solution/Grade%2012/KZN%20PAPERS/MECHANICAL%20TECHNOLOGY/",
                "https://papers.example/4.KZN%20DoE%20E-Learning%20Solution/Grade%2012/KZN%20PAPERS/PHYSICAL%20SCIENCES/",
                "https://papers.example/4.KZN%20DoE%20E-Learning%20Solution/Grade%2012/KZN%20PAPERS/TECHNICAL%20MATHEMATICS/",
                "https://papers.example/4.KZN%20DoE%20E-Learning%20Solution/Grade%2012/KZN%20PAPERS/TECHNICAL%20SCIENCE/",
                "https://papers.example/4.KZN%20DoE%20E-Learning%20Solution/Grade%2012/KZN%20PAPERS/TOURISM/"
        };

        String[] gdriveUrls = {
                "https://drive.google.com/drive/folders/DRIVE_FOLDER_ID_01?usp=sharing",
                "https://drive.google.com/drive/folders/DRIVE_FOLDER_ID_02?usp=sharing",
                "https://drive.google.com/drive/folders/DRIVE_FOLDER_ID_03?usp=sharing",
                "https://drive.google.com/drive/folders/DRIVE_FOLDER_ID_04?usp=sharing",
                "https://drive.google.com/drive/folders/DRIVE_FOLDER_ID_05?usp=sharing",
                "https://drive.google.com/drive/folders/DRIVE_FOLDER_ID_06?usp=sharing",
                "https://drive.google.com/drive/folders/DRIVE_FOLDER_ID_07?usp=sharing",
                "https://drive.google.com/drive/folders/DRIVE_FOLDER_ID_08?usp=sharing",
                "https://drive.google.com/drive/folders/DRIVE_FOLDER_ID_09?usp=sharing",
                "https://drive.google.com/drive/folders/DRIVE_FOLDER_ID_10?usp=sharing",
                "https://drive.google.com/drive/folders/DRIVE_FOLDER_ID_11?usp=sharing",
                "https://drive.google.com/drive/folders/DRIVE_FOLDER_ID_12?usp=sharing",
                "https://drive.google.com/drive/folders/DRIVE_FOLDER_ID_13?usp=sharing",
                "https://drive.google.com/drive/folders/DRIVE_FOLDER_ID_14?usp=sharing",
                "https://drive.google.com/drive/folders/DRIVE_FOLDER_ID_15?usp=sharing",
                "https://drive.google.com/drive/folders/DRIVE_FOLDER_ID_16?usp=sharing",
                "https://drive.google.com/drive/folders/DRIVE_FOLDER_ID_17?usp=sharing",
                "https://drive.google.com/drive/folders/DRIVE_FOLDER_ID_18?usp=sharing",
                "https://drive.google.com/drive/folders/DRIVE_FOLDER_ID_19?usp=sharing",
                "https://drive.google.com/drive/folders/DRIVE_FOLDER_ID_20?usp=sharing",
                "https://drive.google.com/drive/folders/DRIVE_FOLDER_ID_21?usp=sharing",
                "https://drive.google.com/drive/folders/DRIVE_FOLDER_ID_22?usp=sharing",
                "https://drive.google.com/drive/folders/DRIVE_FOLDER_ID_23?usp=sharing"
        };

        // Create a list to hold the title and URL pairs
        fileEntries = new ArrayList();

        // Populate the list with file entries
        for (int i = 0; i < titles.length; i++) {
            // Entry i takes titles[i], urls[i] and gdriveUrls[i], giving 23 entries from three
            // 23-item arrays. A shorter urls or gdriveUrls array would throw
            // ArrayIndexOutOfBoundsException here. A reordered one would pair a title with another
            // subject's links.
            FileEntry fileEntry = new FileEntry(titles[i], urls[i], gdriveUrls[i]);
            fileEntries.add(fileEntry);
        }

        // Create a list adapter
        adapter = new FileEntryAdapter(this, fileEntries);

        // Attach the adapter to a ListView
        binding.listView.setAdapter(adapter);

        binding.listView.setClickable(true);
        // Item taps are handled by NavItemClickListener, built with this activity.
        binding.listView.setOnItemClickListener(new NavItemClickListener(this, 2));

        SharedPreferences nightModePrefs = getSharedPreferences("night_mode_prefs", Context.MODE_PRIVATE);
        // A missing key reads as false, so a first launch starts in light mode.
        boolean isNightModeEnabled = nightModePrefs.getBoolean("night_mode_enabled", false);

        if (isNightModeEnabled) {
            setNightMode(true);
            // The saved flag is rewritten with the value just read, and the matching mode is then
            // applied.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES); // Set the night mode
        } else {
            // Writing false here also creates the key on the first launch.
            setNightMode(false);
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO); // Light mode
        }

        // Assigned last; nothing earlier in onCreate reads it.
        userChoicePrefs = getSharedPreferences("UserChoice", MODE_PRIVATE);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The settings dialog is built from scratch on every selection, so its switch and label
        // show the stored preferences as they are at that moment.
        if (item.getItemId() == R.id.action_fool) {
            Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.dialog);

            TextView titleTextView = dialog.findViewById(R.id.titleTextView);
            TextView subtitleTextView = dialog.findViewById(R.id.subtitleTextView);
            TextView messageTextView = dialog.findViewById(R.id.messageTextView);
            TextView settingsTextView = dialog.findViewById(R.id.settingsTextView);
            TextView preferenceTextView = dialog.findViewById(R.id.preferenceTextView);
            SwitchMaterial modeSwitch = dialog.findViewById(R.id.dialogSwitch);
            TextView changeMainFileHostingTextView = dialog.findViewById(R.id.changeMainFileHostingTextView);
            Button serverPreferenceButton = dialog.findViewById(R.id.serverPreferenceButton);
            Button diclaimerButton = dialog.findViewById(R.id.disclaimer);
            Button reportBugsButton = dialog.findViewById(R.id.reportBugsButton);
            Button moreAppButton = dialog.findViewById(R.id.moreAppsButton);

            // Make "Settings" and "What's New?" headers underlined
            SpannableString spannableString = new SpannableString("What's New?");
            UnderlineSpan underlineSpan = new UnderlineSpan();
            // The span runs from index 0 to the full length (11 characters for "What's New?"), so
            // the whole header is underlined; the two headers below follow the same pattern.
            spannableString.setSpan(underlineSpan, 0, "What's New?".length(), 0);
            titleTextView.setText(spannableString);

            SpannableString spannableString2 = new SpannableString("Settings:");
            spannableString2.setSpan(new UnderlineSpan(), 0, "Settings:".length(), 0);
            settingsTextView.setText(spannableString2);

            SpannableString spannableString3 = new SpannableString("Change File Server:");
            spannableString3.setSpan(new UnderlineSpan(), 0, "Change File Server:".length(), 0);
            changeMainFileHostingTextView.setText(spannableString3);

            String packageName = getPackageName();
            try {
                // If the package lookup fails, the stack trace is printed, the subtitle is left
                // unchanged and the dialog still opens.
                PackageInfo packageInfo = getPackageManager().getPackageInfo(packageName, 0);
                String versionCode = packageInfo.versionName;
                // A versionName of "2.1", for example, gives a blank line, then "Version v2.1",
                // then a trailing newline.
                subtitleTextView.setText("\nVersion v" + versionCode + "\n");
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            messageTextView.setText("\n\u2B50Improved Dark Mode\n\u2B50New Host Added(using API's)\n \u21AAFor All Android 5(L and up \u2191)\n\u2B50Download Notification\n \u21AAFor Android 13(T and up \u2191)\n\u2B50Download Progress Dialog\n \u21AAFor Android 11(R and up \u2191)\n\u2B50Now Supports 3 File Hosts \uD83D\uDE00\uD83D\uDE09\n \u21AAGoogle Drive\n \u21AAWeb Folders\n \u21AARest API's");

            SharedPreferences prefs = getSharedPreferences("night_mode_prefs", Context.MODE_PRIVATE);
            // Read again from the file that setNightMode writes, with false as the default.
            boolean isNightModeEnabled = prefs.getBoolean("night_mode_enabled", false);

            // Set the switch state based on the preference value
            modeSwitch.setChecked(isNightModeEnabled);

            // The checked state is set before this listener is attached, so restoring it does not
            // trigger the listener; reversing the two steps would fire it every time the dialog
            // opens.
            modeSwitch.setOnCheckedChangeListener(new SwitchCheckListener(this, dialog, 2));

            // The same listener class handles this button and the more-apps button, told apart by
            // the last constructor argument.
            serverPreferenceButton.setOnClickListener(new ServerOptionClickListener(this, dialog, 0));

            // The bug-report listener gets the subtitle view, which by now holds the version text
            // if the lookup succeeded.
            reportBugsButton.setOnClickListener(new BugReportListener(this, packageName, subtitleTextView, dialog, 2));

            moreAppButton.setOnClickListener(new ServerOptionClickListener(this, dialog, 1));

            diclaimerButton.setOnClickListener(new ButtonActionClickListener(6, this));

            dialog.show();

            // When no host key is true, getSelectedServerName returns "", so the label reads
            // "Currently Selected: " with nothing after it.
            preferenceTextView.setText("Currently Selected: " + getSelectedServerName());

            return true;
        } else if (item.getItemId() == R.id.notice) {
            // The notice fetch runs on a new thread instead of the UI thread; each tap starts
            // another thread.
            new Thread(new NoticeFetchTask(this, 0)).start();
            return true;
        }

        // Items not handled above go to the superclass.
        return super.onOptionsItemSelected(item);
    }

    public final String getSelectedServerName() {
        // Keys are checked in a fixed order, so if more than one is true, Google Drive wins over
        // Web Server and Web Server wins over Rest API's.
        if (userChoicePrefs.getBoolean("gdriveSelected", false)) {
            return "Google Drive";
        } else if (userChoicePrefs.getBoolean("serverSelected", false)) {
            return "Web Server";
        } else if (userChoicePrefs.getBoolean("ApiSelected", false)) {
            return "Rest API's";
        } else {
            return ""; // Default value
        }
    }

    /**
     * Only stores the flag and does not change the displayed mode, so callers pair it with
     * AppCompatDelegate.setDefaultNightMode, as onCreate does.
     */
    public final void setNightMode(boolean enabled) {
        SharedPreferences sharedPreferences = getSharedPreferences("night_mode_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("night_mode_enabled", enabled);
        editor.apply();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Store the Menu instance in the optionsMenu variable
        optionsMenu = menu;
        // Returning true makes the inflated menu appear.
        return true;
    }
}
