/*
 * Checks the settings dialog and the notice board that each of the three host screens offers in
 * its menu. Every test loops over the hosts, starting the app afresh and tapping that host's
 * button. Before the REST host is opened, LocalServer is given its list, and the test waits until
 * its loading ends. Settings is checked for its texts, the night mode switch, changing host, the
 * bug report mail, the store link and the disclaimer. The notice board is fed LocalServer answers
 * for a success, a dropped connection and a non-JSON reply.
 */
package com.ralbebex.grade12;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.material.switchmaterial.SwitchMaterial;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenusTest {

    /** The host buttons on the choice screen and the names the settings dialog gives them. */
    private static final int[] BUTTONS = {R.id.gdrive, R.id.server, R.id.api};
    /**
     * Indexed like BUTTONS: NAMES[i] is what settings and the bug report subject must show for
     * host i.
     */
    private static final String[] NAMES = {"Google Drive", "Web Server", "Rest API's"};

    @After
    public void tearDown() {
        // Clears LocalServer's answers, which live in the system properties and would otherwise
        // outlast the test.
        LocalServer.reset();
        Journey.endProcess();
    }

    /** Starts the app, taps the host's button on the choice screen and returns the host. */
    private static Activity host(int i) {
        // A fresh start for each host, as after clearing the app's stored host choice.
        RuntimeEnvironment.getApplication().getSharedPreferences("UserChoice", Context.MODE_PRIVATE).edit().clear().commit();
        // Clearing the stored choice first keeps the choice screen open; a stored host would make
        // it finish and open that host.
        ServerChoiceActivity choice = Journey.start(ServerChoiceActivity.class);
        choice.findViewById(BUTTONS[i]).performClick();
        // Indexes 0 and 1 are the drive and web server hosts, and index 2 falls through to the
        // REST host.
        if (i < 2) {
            return i == 0 ? Journey.next(choice, HostDrive.class) : Journey.next(choice, HostServer.class);
        }
        // Must be answered before the REST host is built, because it requests the list while
        // starting; an unanswered path would get 404.
        LocalServer.answer("/API-School/KZN-Gr12.php", 200, "application/json", "{\"Notes.pdf\": \"Notes.pdf\"}");
        HostApi api = Journey.next(choice, HostApi.class);
        // The hidden indicator shows that the list request has finished and its result has reached
        // the main thread.
        LocalServer.waitFor(() -> api.findViewById(R.id.loading_indicator).getVisibility() == View.GONE);
        return api;
    }

    /** Taps Settings in the host's menu and returns the dialog it opens. */
    private static Dialog settings(Activity host) {
        // action_fool is the menu id bound to Settings.
        shadowOf(host).clickMenuItem(R.id.action_fool);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void settingsShowsVersionNotesNightModeAndTheStoredHost() {
        for (int i = 0; i < 3; i++) {
            Dialog dialog = settings(host(i));
            assertEquals("What's New?", text(dialog, R.id.titleTextView));
            // The newlines on both sides of the version line are part of the expected text.
            assertEquals("\nVersion v1.0\n", text(dialog, R.id.subtitleTextView));
            assertTrue(text(dialog, R.id.messageTextView).contains("Now Supports 3 File Hosts"));
            // With no night mode stored yet, the switch must start unchecked.
            assertFalse(((SwitchMaterial) dialog.findViewById(R.id.dialogSwitch)).isChecked());
            assertEquals("Currently Selected: " + NAMES[i], text(dialog, R.id.preferenceTextView));
        }
    }

    @Test
    public void nightModeSwitchStoresAndAppliesTheModeAndClosesTheDialog() {
        for (int i = 0; i < 3; i++) {
            Activity host = host(i);
            Dialog dialog = settings(host);
            ((SwitchMaterial) dialog.findViewById(R.id.dialogSwitch)).setChecked(true);
            // Flipping the switch alone must store the flag, set AppCompat's default night mode
            // and close the dialog, with no confirm step.
            assertFalse(dialog.isShowing());
            SharedPreferences night = host.getSharedPreferences("night_mode_prefs", Context.MODE_PRIVATE);
            assertTrue(night.getBoolean("night_mode_enabled", false));
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

            // Reopening settings must show the stored state before the switch is turned off again.
            dialog = settings(host);
            SwitchMaterial nightSwitch = dialog.findViewById(R.id.dialogSwitch);
            assertTrue(nightSwitch.isChecked());
            nightSwitch.setChecked(false);
            assertFalse(dialog.isShowing());
            assertFalse(night.getBoolean("night_mode_enabled", true));
            assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        }
        // A screen opened after the switch comes up in night mode.
        Activity host = host(0);
        ((SwitchMaterial) settings(host).findViewById(R.id.dialogSwitch)).setChecked(true);
        // papers is a bottom-bar item, so the tap starts the national papers screen, which is
        // built next.
        host.findViewById(R.id.papers).performClick();
        National papers = Journey.next(host, National.class);
        // Masking uiMode keeps only the night bits, which must read yes on the newly built screen.
        assertEquals(Configuration.UI_MODE_NIGHT_YES,
                papers.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
    }

    @Test
    public void changeFileServerClearsTheHostAndOpensTheChoice() {
        for (int i = 0; i < 3; i++) {
            Activity host = host(i);
            Dialog dialog = settings(host);
            // Changing host must close the dialog, finish the host, empty UserChoice and open the
            // choice screen, which stays open since nothing is stored.
            dialog.findViewById(R.id.serverPreferenceButton).performClick();
            assertFalse(dialog.isShowing());
            assertTrue(host.isFinishing());
            assertTrue(host.getSharedPreferences("UserChoice", Context.MODE_PRIVATE).getAll().isEmpty());
            ServerChoiceActivity choice = Journey.next(host, ServerChoiceActivity.class);
            assertFalse(choice.isFinishing());
        }
    }

    @Test
    public void reportBugsDraftsAnEmailWhenAnEmailAppExists() {
        for (int i = 0; i < 3; i++) {
            Activity host = host(i);
            Dialog dialog = settings(host);
            // Drops intents started earlier, so the null check below sees only what the report tap
            // started.
            shadowOf(host).clearNextStartedActivities();
            dialog.findViewById(R.id.reportBugsButton).performClick();
            assertFalse(dialog.isShowing());
            // With no app handling mailto, the tap must still close the dialog but start nothing.
            assertNull(shadowOf(host).getNextStartedActivity());

            // Registers a made-up compose screen with a SENDTO mailto filter, so the package
            // manager can now resolve the email intent.
            ComponentName mail = new ComponentName("com.mail", "com.mail.Compose");
            IntentFilter filter = new IntentFilter(Intent.ACTION_SENDTO);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            filter.addDataScheme("mailto");
            shadowOf(host.getPackageManager()).addActivityIfNotPresent(mail);
            shadowOf(host.getPackageManager()).addIntentFilterForActivity(mail, filter);
            dialog = settings(host);
            dialog.findViewById(R.id.reportBugsButton).performClick();
            assertFalse(dialog.isShowing());
            Intent email = shadowOf(host).getNextStartedActivity();
            assertEquals(Intent.ACTION_SENDTO, email.getAction());
            // The data is a bare mailto:, and the recipient travels in EXTRA_EMAIL instead.
            assertEquals("mailto:", email.getDataString());
            assertEquals("support@mail.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
            assertEquals("*Bug Report( Grade 12 v1.0 - Host: " + NAMES[i] + ")*",
                    email.getStringExtra(Intent.EXTRA_SUBJECT));
            // Only the device lines at the start of the body are fixed; whatever follows them is
            // left open.
            assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).startsWith("Device: " + Build.MANUFACTURER + " "
                    + Build.MODEL + "\nAndroid Version: " + Build.VERSION.RELEASE + "(API: " + Build.VERSION.SDK_INT + ")"));
            // Removing the activity means the next host's first tap again finds no mail app.
            shadowOf(host.getPackageManager()).removeActivity(mail);
        }
    }

    @Test
    public void moreAppsOpensTheStoreLink() {
        for (int i = 0; i < 3; i++) {
            Activity host = host(i);
            Dialog dialog = settings(host);
            dialog.findViewById(R.id.moreAppsButton).performClick();
            assertFalse(dialog.isShowing());
            Intent store = shadowOf(host).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertTrue(store.getDataString().startsWith("https://play.google.com/store/apps/collection/"));
        }
    }

    @Test
    public void disclaimerShowsTheDisclaimerDialog() {
        for (int i = 0; i < 3; i++) {
            Dialog dialog = settings(host(i));
            dialog.findViewById(R.id.disclaimer).performClick();
            // The disclaimer opens as its own alert dialog, found as the newest one.
            AlertDialog disclaimer = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(disclaimer.isShowing());
            assertEquals("Disclaimer", shadowOf(disclaimer).getTitle().toString());
            assertTrue(shadowOf(disclaimer).getMessage().toString().contains("belong to their publishers"));
        }
    }

    /** Taps the notice item, waits for the notice board, taps DISMISS and returns the icon's tint. */
    private static Object readNotice(Activity host, String text) {
        // The previous newest dialog lets the wait below spot the board, which appears only once
        // the notice request has been answered.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(host).clickMenuItem(R.id.notice);
        LocalServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Notice Board \ud83d\udd14", shadowOf(board).getTitle().toString());
        assertEquals(text, ((TextView) board.findViewById(R.id.dialogText)).getText().toString());
        board.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Journey.idle(0);
        assertFalse(board.isShowing());
        // optionsMenu is read from whichever host class this is, because the icon belongs to that
        // screen's menu.
        Menu menu = host instanceof HostDrive ? ((HostDrive) host).optionsMenu
                : host instanceof HostServer ? ((HostServer) host).optionsMenu : ((HostApi) host).optionsMenu;
        return menu.findItem(R.id.notice).getIcon().getColorFilter();
    }

    @Test
    public void noticeBoardShowsTheNoticeAndDismissTintsItsIcon() {
        // One answer serves all three hosts, which all fetch the same notice path.
        LocalServer.answer("/notices/getText.php", 200, "application/json", "{\"text\": \"Exams start Monday\"}");
        for (int i = 0; i < 3; i++) {
            Activity host = host(i);
            // After the first reading, dismissing the board tints the icon white.
            assertEquals(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN),
                    readNotice(host, "Exams start Monday"));
            // Setting viewedStatus to 0 in UserChoice changes the tint that the next dismiss
            // applies, from white to gray.
            host.getSharedPreferences("UserChoice", Context.MODE_PRIVATE).edit().putInt("viewedStatus", 0).commit();
            assertEquals(new PorterDuffColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN),
                    readNotice(host, "Exams start Monday"));
        }
    }

    @Test
    public void noticeBoardErrorsShowTheirToasts() {
        for (int i = 0; i < 3; i++) {
            Activity host = host(i);
            // A negative status makes LocalServer hang up, which the host must report as a network
            // error.
            LocalServer.answer("/notices/getText.php", -1, "text/plain", "");
            shadowOf(host).clickMenuItem(R.id.notice);
            LocalServer.waitFor(() -> ShadowToast.getLatestToast() != null);
            assertEquals("Network error. Please check your internet connection.", ShadowToast.getTextOfLatestToast());

            // Resetting toasts means the next wait sees only the toast from the following tap.
            ShadowToast.reset();
            // A 200 reply carrying HTML instead of JSON must give the general error toast.
            LocalServer.answer("/notices/getText.php", 200, "text/html", "<html>Not here</html>");
            shadowOf(host).clickMenuItem(R.id.notice);
            LocalServer.waitFor(() -> ShadowToast.getLatestToast() != null);
            assertEquals("An error occurred. Please try again later.", ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
        }
    }
}
