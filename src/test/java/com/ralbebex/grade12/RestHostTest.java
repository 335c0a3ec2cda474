/*
 * Drives the REST host screen the way a user reaches it, from the host-choice button to HostApi,
 * against answers staged on LocalServer before each screen opens. TREE is the JSON the API path
 * returns. In it, objects become folder rows and strings become files, and the tests expect these
 * as rows, titles, viewer URLs and download targets. The helpers read rows as shown, tap rows,
 * press Back and dialog buttons, and idle the main looper after each action so that posted work
 * has run before the next assertion.
 */
package com.ralbebex.grade12;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.rajat.pdfviewer.PdfViewerActivity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RestHostTest {

    /**
     * The path the REST button requests; tests stage answers on it and compare
     * LocalServer.lastRequest with it.
     */
    static final String API = "/API-School/KZN-Gr12.php";
    /**
     * Two top-level entries, a folder and a file, with Mathematics nesting the folder Paper 1 and
     * the file Paper 2.pdf, so browsing and Back cross several levels. The file path Notes/Term 1
     * #2.pdf appears in FILE as Notes/Term%201%20%232.pdf: each space becomes %20 and the #
     * becomes %23, since a raw # would start a URL fragment.
     */
    static final String TREE = "{\"Mathematics\": {\"Paper 1\": {\"Memo.pdf\": \"Mathematics/Paper 1/Memo.pdf\"},"
            + " \"Paper 2.pdf\": \"Mathematics/Paper 2.pdf\"}, \"Term 1 #2\": \"Notes/Term 1 #2.pdf\"}";
    /** Where "Term 1 #2" lives: the baseUrl of the REST button plus its path, encoded. */
    static final String FILE = "/4.KZN%20DoE%20E-Learning%20Solution/Grade%2012/Notes/Term%201%20%232.pdf";

    /**
     * Runs after every test, so the next one starts with LocalServer reset and no Journey process
     * left over.
     */
    @After
    public void tearDown() {
        LocalServer.reset();
        Journey.endProcess();
    }

    /** Host choice → REST API: the HostApi screen it opens. */
    static HostApi openApi() {
        ServerChoiceActivity choice = Journey.start(ServerChoiceActivity.class);
        choice.findViewById(R.id.api).performClick();
        return Journey.next(choice, HostApi.class);
    }

    static HostApi openLoaded() {
        // The answer is staged before the screen opens, because the first test finds the API
        // already requested once openLoaded returns.
        LocalServer.answer(API, 200, "application/json", TREE);
        HostApi api = openApi();
        // A non-null entryAdapter marks that the answer has been parsed and the list filled.
        LocalServer.waitFor(() -> api.entryAdapter != null);
        return api;
    }

    /** The rows the list shows, as the user reads them. */
    static List<String> rows(HostApi api) {
        ListView list = api.listView;
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built fresh with a null convertView, and its personName text is read, so
            // the names match what the adapter would show.
            View row = list.getAdapter().getView(i, null, list);
            names.add(((TextView) row.findViewById(R.id.personName)).getText().toString());
        }
        return names;
    }

    static void tap(HostApi api, String name) {
        // indexOf gives -1 for a missing name, and the assertion then reports the rows shown at
        // that moment.
        int i = rows(api).indexOf(name);
        assertTrue(name + " not in " + rows(api), i >= 0);
        // Position and id are both the index; the idle lets the click's work, a new level or a
        // dialog, be in place before the caller checks.
        api.listView.performItemClick(api.listView.getAdapter().getView(i, null, api.listView), i, i);
        Journey.idle(0);
    }

    static void back(HostApi api) {
        // Back goes through the dispatcher, the route the system Back takes, so the screen's
        // registered callback handles it.
        api.getOnBackPressedDispatcher().onBackPressed();
        Journey.idle(0);
    }

    static AlertDialog waitForAlert() {
        // The condition needs the latest alert to be showing as well as present, so a dialog that
        // was created but not yet shown does not end the wait.
        LocalServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        Journey.idle(0);
    }

    static String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void theRestButtonLoadsTheTopLevelOfTheApi() {
        HostApi api = openLoaded();
        // Element 0 of the last request must equal the bare API path.
        assertEquals(API, LocalServer.lastRequest()[0]);
        assertEquals(Arrays.asList("Mathematics", "Term 1 #2"), rows(api));
        // Once loaded, the loading indicator is gone.
        assertEquals(View.GONE, api.findViewById(R.id.loading_indicator).getVisibility());
    }

    @Test
    public void foldersOpenWithTheirNameAndBackClimbsOneLevelAtATime() {
        HostApi api = openLoaded();
        String opened = api.getSupportActionBar().getTitle().toString();
        tap(api, "Mathematics");
        // Rows below the top level get a " KZN" suffix (Paper 1 becomes "Paper 1 KZN"), while
        // top-level rows do not; the action bar shows the folder's plain name.
        assertEquals(Arrays.asList("Paper 1 KZN", "Paper 2.pdf KZN"), rows(api));
        assertEquals("Mathematics", api.getSupportActionBar().getTitle().toString());
        tap(api, "Paper 1 KZN");
        assertEquals(Arrays.asList("Memo.pdf KZN"), rows(api));

        // Back climbs one level, restoring the parent's rows and title.
        back(api);
        assertEquals(Arrays.asList("Paper 1 KZN", "Paper 2.pdf KZN"), rows(api));
        assertEquals("Mathematics", api.getSupportActionBar().getTitle().toString());
        // A second visit does not add the suffix again.
        tap(api, "Paper 1 KZN");
        assertEquals(Arrays.asList("Memo.pdf KZN"), rows(api));
        back(api);
        back(api);
        // Here the test polls for the top rows instead of asserting at once.
        LocalServer.waitFor(() -> rows(api).equals(Arrays.asList("Mathematics", "Term 1 #2")));
        // The title returns to the one shown when the screen first opened.
        assertEquals(opened, api.getSupportActionBar().getTitle().toString());
        // No dialog has been raised by the Back steps between levels.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Back at the top level asks to exit instead of climbing.
        back(api);
        assertEquals("Do You Want To Exit?", message(ShadowAlertDialog.getLatestAlertDialog()));
    }

    @Test
    public void viewOpensTheFileInThePdfViewerWithTheAuthorizationHeader() {
        HostApi api = openLoaded();
        tap(api, "Term 1 #2");
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // A file row asks first, naming the file by its key, not by its path.
        assertEquals("Do You Want To Download Term 1 #2?", message(ask));

        // The negative button views the file. The viewer gets the REST button's base URL plus
        // FILE, the row's key as title, and an Authorization header map.
        press(ask, DialogInterface.BUTTON_NEGATIVE);
        Intent viewer = shadowOf(api).getNextStartedActivity();
        assertEquals(PdfViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals("https://content.example" + FILE, viewer.getStringExtra("pdf_url"));
        assertEquals("Term 1 #2", viewer.getStringExtra("pdf_title"));
        assertEquals(Map.of("Authorization", "123456789"), viewer.getSerializableExtra("pdf_headers"));
    }

    @Test
    public void downloadSavesIntoDownloadsAndNotifiesAndCancelCloses() {
        byte[] pdf = "%PDF-1.4 twelve".getBytes(StandardCharsets.UTF_8);
        // The PDF bytes are staged on FILE with an empty header map, and media is read back after
        // the download.
        LocalServer.answer(FILE, 200, "application/pdf", pdf, Map.of());
        HostApi api = openLoaded();
        Downloads media = Downloads.register();

        tap(api, "Term 1 #2");
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // The neutral button cancels: the dialog closes, and after a second of idling nothing has
        // been saved.
        press(ask, DialogInterface.BUTTON_NEUTRAL);
        assertFalse(ask.isShowing());
        Journey.idle(1000);
        assertTrue(media.files.isEmpty());

        tap(api, "Term 1 #2");
        // The positive button downloads, with a progress dialog showing while it runs.
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        TextView status = progress.findViewById(R.id.download_text);
        // The status text stays empty until the download ends, so its first text is the outcome.
        LocalServer.waitFor(() -> status.getText().length() > 0);
        assertEquals("Download Completed!\n", status.getText().toString());
        // The file is saved under the row's key plus .pdf.
        assertEquals("%PDF-1.4 twelve", media.read("Term 1 #2.pdf"));

        NotificationManager notices = (NotificationManager) api.getSystemService(Context.NOTIFICATION_SERVICE);
        // The completion notice is posted with id 1.
        Notification notice = shadowOf(notices).getNotification(1);
        assertNotNull(notice);
        assertEquals("Download Complete", notice.extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void aDownloadThatFailsOrCannotBeSavedSaysSo() {
        // A 404 fails the download; the progress dialog shows the failure text, and a toast
        // repeats it.
        LocalServer.answer(FILE, 404, "text/plain", "gone");
        HostApi api = openLoaded();
        tap(api, "Term 1 #2");
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        TextView status = ShadowDialog.getLatestDialog().findViewById(R.id.download_text);
        LocalServer.waitFor(() -> status.getText().length() > 0);
        assertEquals("Download Failed!!!", status.getText().toString());
        assertEquals("Download Failed", ShadowToast.getTextOfLatestToast());

        LocalServer.answer(FILE, 200, "application/pdf", "%PDF-1.4 twelve");
        // This time the server answers, but the registered media is marked full, so saving fails
        // and the same text shows.
        Downloads.register().full = true;
        tap(api, "Term 1 #2");
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        TextView saveStatus = ShadowDialog.getLatestDialog().findViewById(R.id.download_text);
        LocalServer.waitFor(() -> saveStatus.getText().length() > 0);
        assertEquals("Download Failed!!!", saveStatus.getText().toString());
    }

    @Test
    public void theBottomBarRestartsTheHostOnTheTabsEndpoint() {
        HostApi api = openLoaded();
        // The tabs endpoint is staged before the click, since the new screen requests it while
        // starting.
        LocalServer.answer("/API-School/Matric.php", 200, "application/json", "{\"Mathematics\": {}}");
        api.findViewById(R.id.papers).performClick();
        Journey.idle(0);
        // The bottom bar finishes this screen and starts a new HostApi instead of reloading in
        // place.
        assertTrue(api.isFinishing());

        HostApi papers = Journey.next(api, HostApi.class);
        LocalServer.waitFor(() -> papers.entryAdapter != null);
        // Top rows from this endpoint carry " RSA", unlike the first endpoint's unsuffixed top
        // rows.
        assertEquals(Arrays.asList("Mathematics RSA"), rows(papers));
        assertEquals(R.id.papers, ((BottomNavigationView) papers.findViewById(R.id.nav)).getSelectedItemId());
    }

    @Test
    public void searchNarrowsTheListAndATapOpensWhatWasFound() {
        HostApi api = openLoaded();
        ((EditText) api.findViewById(R.id.editText)).setText("TERM");
        // Upper-case "TERM" matches "Term 1 #2" and drops "Mathematics", so the filter ignores
        // case; the wait covers filtering that runs after the text change.
        LocalServer.waitFor(() -> rows(api).equals(Arrays.asList("Term 1 #2")));
        // The tap goes to index 0 of the filtered list and opens the file that was found.
        tap(api, "Term 1 #2");
        assertEquals("Do You Want To Download Term 1 #2?", message(ShadowAlertDialog.getLatestAlertDialog()));
    }

    @Test
    public void anErrorStatusOffersRetryWhichShowsTheListOnceTheApiAnswers() {
        // A 500 answer raises an error alert whose message contains the status code, with the
        // loading indicator hidden.
        LocalServer.answer(API, 500, "text/plain", "down");
        HostApi api = openApi();
        AlertDialog error = waitForAlert();
        assertTrue(message(error).contains("500"));
        assertEquals(View.GONE, api.findViewById(R.id.loading_indicator).getVisibility());

        LocalServer.answer(API, 200, "application/json", TREE);
        // The positive button retries, requesting the API again, which now answers with TREE.
        press(error, DialogInterface.BUTTON_POSITIVE);
        LocalServer.waitFor(() -> api.entryAdapter != null);
        assertEquals(Arrays.asList("Mathematics", "Term 1 #2"), rows(api));
    }

    @Test
    public void noServerOrTextThatIsNotTheJsonFormShowsTheErrorAndChangeServerReturnsToTheChoice() {
        LocalServer.answer(API, -1, "text/plain", "");
        HostApi api = openApi();
        AlertDialog error = waitForAlert();
        // The alert is dismissed first, and its positive button is still pressed after that; the
        // retry runs anyway.
        error.dismiss();

        LocalServer.answer(API, 200, "text/html", "<html>Not here</html>");
        press(error, DialogInterface.BUTTON_POSITIVE);
        // The latest alert stays the dismissed one until the HTML answer raises its own, so the
        // wait is for a different dialog.
        LocalServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != error);
        AlertDialog notJson = waitForAlert();
        // A body that is not the JSON form leaves no adapter, so no list is shown.
        assertNull(api.entryAdapter);

        // The negative button changes server: the screen finishes, and the stored ApiSelected
        // choice is removed.
        press(notJson, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(api.isFinishing());
        assertFalse(api.getSharedPreferences("UserChoice", Context.MODE_PRIVATE).contains("ApiSelected"));
        // With no stored choice the host-choice screen stays.
        assertFalse(Journey.next(api, ServerChoiceActivity.class).isFinishing());
    }
}
