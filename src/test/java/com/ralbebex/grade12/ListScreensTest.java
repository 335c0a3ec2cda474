/*
 * Exercises the list screens on both host sides, reaching them through a real app start and the
 * choice screen. It checks row counts, search filtering by typed text, and the extras of the
 * viewer that a tapped row opens. It also checks the bottom bar's moves between home, papers and
 * guides, and the exit dialog that back raises. The helpers find views by shared ids, so every
 * list screen is expected to use the same listview, editText and nav ids.
 */
package com.ralbebex.grade12;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import java.time.Year;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {

    @After
    public void tearDown() {
        Journey.endProcess();
    }

    /** From the app's start, taps a host on the choice screen and returns that host's screen. */
    private static <T extends Activity> T host(int button, Class<T> screen) {
        // Notifications were allowed before, so the choice screen asks for nothing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Needs no stored host choice; otherwise the choice screen would finish at once and open a
        // host itself.
        ServerChoiceActivity choice = Journey.start(ServerChoiceActivity.class);
        choice.findViewById(button).performClick();
        // Checks that the tap started the given screen and builds that screen through create,
        // start and resume.
        return Journey.next(choice, screen);
    }

    private static ListView list(Activity screen) {
        return screen.findViewById(R.id.listview);
    }

    /** Types into the search box and waits until the list shows {@code rows} rows. */
    private static void search(Activity screen, String text, int rows) {
        ((EditText) screen.findViewById(R.id.editText)).setText(text);
        // Polls with the main looper run between checks, so filtering that posts its result back
        // is seen; it fails after ten seconds.
        LocalServer.waitFor(() -> list(screen).getAdapter().getCount() == rows);
    }

    /** Taps row i; returns the screen it opened at once, or null. */
    private static Intent tapRow(Activity screen, int i) {
        ListView list = list(screen);
        // getView builds a fresh row view for position i, and performItemClick passes i as both
        // the position and the id.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        return shadowOf(screen).getNextStartedActivity();
    }

    private static void assertOpens(Intent intent, Class<?> screen, String key, String link, String name) {
        assertNotNull("nothing opened", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Compares only the tail of the link, leaving its host part open; the failure message
        // shows the actual value.
        assertTrue(intent.getStringExtra(key) + " should end with " + link, intent.getStringExtra(key).endsWith(link));
        assertEquals(name, intent.getStringExtra("name"));
    }

    /** Taps a bottom-bar item: {@code target} null means it must start nothing and keep the screen. */
    private static void assertNav(Activity screen, int item, Class<?> target) {
        screen.findViewById(R.id.nav).findViewById(item).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        if (target == null) {
            assertNull(screen.getClass().getSimpleName() + " own item started a screen", intent);
            assertFalse(screen.getClass().getSimpleName() + " own item finished it", screen.isFinishing());
        } else {
            // Any other item must start its target and finish the current screen, so bottom-bar
            // moves replace screens rather than stack them.
            assertNotNull(intent);
            assertEquals(target.getName(), intent.getComponent().getClassName());
            assertTrue(screen.isFinishing());
        }
    }

    /** Taps a bottom-bar item and returns the screen it opened, started. */
    private static <T extends Activity> T navTo(Activity screen, int item, Class<T> target) {
        screen.findViewById(R.id.nav).findViewById(item).performClick();
        // Each bottom-bar move must finish the current screen before the helper builds the target
        // from the started intent.
        assertTrue(screen.isFinishing());
        return Journey.next(screen, target);
    }

    private static AlertDialog back(AppCompatActivity screen) {
        // The previous newest dialog is kept so that a stale one cannot pass as the new exit
        // dialog.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        // Back goes through the dispatcher, so it reaches the screen's registered callback as a
        // system back press does.
        screen.getOnBackPressedDispatcher().onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(screen.getClass().getSimpleName() + " shows no exit dialog", dialog != null && dialog != before);
        assertTrue(dialog.isShowing());
        assertEquals("E X I T ?", shadowOf(dialog).getTitle().toString());
        assertEquals("Do You Want To Exit?", shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Running the work that is due on the main thread lets the click's dismiss, and any
        // finish, take effect before the asserts.
        Journey.idle(0);
    }

    @Test
    public void hostDriveSearchesAndOpensTheTappedRows() {
        HostDrive drive = host(R.id.gdrive, HostDrive.class);
        // With an empty search box there are 23 rows, and the same count must return once the box
        // is cleared again.
        assertEquals(23, list(drive).getAdapter().getCount());

        // Taps one and two open at once.
        assertOpens(tapRow(drive, 0), HostDriveWebview.class, "gdrive",
                "/17UV5aOf6TswvAt2s7z9r3PW5ttWrPjMS?usp=sharing", "KZN Pre-Tests and Post Tests");
        // An upper-case query must still match two rows, with Technical Mathematics at position 1.
        search(drive, "MATHEMATICS", 2);
        assertOpens(tapRow(drive, 1), HostDriveWebview.class, "gdrive",
                "/1q3eFmPyssXiVdQJy5UJlqnGzXL0SZzQS?usp=sharing", "Technical Mathematics - KZN");

        // A search that matches nothing empties the list; clearing the box brings every row back.
        search(drive, "zzz", 0);
        search(drive, "", 23);
    }

    @Test
    public void hostServerSearchesAndOpensTheRowsWebFolder() {
        HostServer server = host(R.id.server, HostServer.class);
        assertEquals(23, list(server).getAdapter().getCount());
        // Lower-case "tourism" must match exactly one row, whose link is a URL-encoded folder
        // path.
        search(server, "tourism", 1);
        assertOpens(tapRow(server, 0), HostServerWebview.class, "server", "/KZN%20PAPERS/TOURISM/", "Tourism - KZN");
    }

    @Test
    public void nationalPapersOnBothSidesSearchAndOpenTheirRows() {
        // Reaches national papers through the drive host's bottom bar, then reaches the server
        // side's papers through its own host.
        National national = navTo(host(R.id.gdrive, HostDrive.class), R.id.papers, National.class);
        assertEquals(48, list(national).getAdapter().getCount());
        search(national, "xitsonga", 1);
        assertOpens(tapRow(national, 0), HostDriveWebview.class, "gdrive", "open?id=DRIVE_FILE_ID_48", "Xitsonga - RSA");

        NationalHost nationalHost = navTo(host(R.id.server, HostServer.class), R.id.papers, NationalHost.class);
        // The server side's title carries the current year, read from the clock when the test
        // runs.
        assertEquals("National Exam Papers " + Year.now(), nationalHost.getSupportActionBar().getTitle().toString());
        assertEquals(48, list(nationalHost).getAdapter().getCount());
        search(nationalHost, "FRENCH", 1);
        assertOpens(tapRow(nationalHost, 0), HostServerWebview.class, "server", "/1.IEB/Grade%2012/FRENCH/", "French - RSA");
    }

    @Test
    public void studyGuidesOnBothSidesSearchAndOpenTheirRows() {
        StudyGuides guides = navTo(host(R.id.gdrive, HostDrive.class), R.id.guides, StudyGuides.class);
        // Both guide screens list 51 rows, and each search narrows the list to one.
        assertEquals(51, list(guides).getAdapter().getCount());
        search(guides, "physics", 1);
        assertOpens(tapRow(guides, 0), HostDriveWebview.class, "gdrive", "/DRIVE_FOLDER_ID_40?usp=sharing", "Physics Study Guides");

        StudyGuidesHost guidesHost = navTo(host(R.id.server, HostServer.class), R.id.guides, StudyGuidesHost.class);
        assertEquals(51, list(guidesHost).getAdapter().getCount());
        search(guidesHost, "Limpopo", 1);
        // %23 in the link is the URL encoding of the folder's leading #.
        assertOpens(tapRow(guidesHost, 0), HostServerWebview.class, "server", "/6.Limpopo/Gr12/%23Study%20Guides/",
                "Limpopo Study Guides");
    }

    @Test
    public void theDriveSideBottomBarOpensDriveScreens() {
        // Walks home, papers and guides on the drive side; at each stop, the screen's own item
        // must do nothing and the other items must open drive screens.
        HostDrive drive = host(R.id.gdrive, HostDrive.class);
        assertNav(drive, R.id.home, null);
        assertNav(drive, R.id.guides, StudyGuides.class);
        National national = navTo(drive, R.id.papers, National.class);
        assertNav(national, R.id.papers, null);
        assertNav(national, R.id.home, HostDrive.class);
        StudyGuides guides = navTo(national, R.id.guides, StudyGuides.class);
        assertNav(guides, R.id.guides, null);
        assertNav(guides, R.id.home, HostDrive.class);
        assertNav(guides, R.id.papers, National.class);
    }

    @Test
    public void theWebServerSideBottomBarOpensWebServerScreens() {
        // Makes the same walk on the web server side, where every target is the server variant.
        HostServer server = host(R.id.server, HostServer.class);
        assertNav(server, R.id.home, null);
        assertNav(server, R.id.guides, StudyGuidesHost.class);
        NationalHost national = navTo(server, R.id.papers, NationalHost.class);
        assertNav(national, R.id.papers, null);
        assertNav(national, R.id.home, HostServer.class);
        StudyGuidesHost guides = navTo(national, R.id.guides, StudyGuidesHost.class);
        assertNav(guides, R.id.guides, null);
        assertNav(guides, R.id.home, HostServer.class);
        assertNav(guides, R.id.papers, NationalHost.class);
    }

    @Test
    public void backAsksBeforeExitingNoStaysAndYesFinishes() {
        HostDrive drive = host(R.id.gdrive, HostDrive.class);
        AlertDialog dialog = back(drive);
        press(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertFalse(drive.isFinishing());

        // A second back press must raise a new dialog, which back checks by comparing it with the
        // dismissed one.
        press(back(drive), DialogInterface.BUTTON_POSITIVE);
        assertTrue(drive.isFinishing());
    }

    @Test
    public void backOnEveryOtherListScreenAsksBeforeExiting() {
        // Each remaining list screen must raise the same exit dialog, and only the last one is
        // confirmed, to check that it finishes too.
        HostServer server = host(R.id.server, HostServer.class);
        back(server);
        NationalHost nationalHost = navTo(server, R.id.papers, NationalHost.class);
        back(nationalHost);
        StudyGuidesHost guidesHost = navTo(nationalHost, R.id.guides, StudyGuidesHost.class);
        back(guidesHost);

        National national = navTo(host(R.id.gdrive, HostDrive.class), R.id.papers, National.class);
        back(national);
        StudyGuides guides = navTo(national, R.id.guides, StudyGuides.class);
        press(back(guides), DialogInterface.BUTTON_POSITIVE);
        assertTrue(guides.isFinishing());
    }
}
