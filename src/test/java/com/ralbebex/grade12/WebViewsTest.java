/*
 * Exercises the two screens a host row opens, HostServerWebview for the server host and
 * HostDriveWebview for the drive host, with the WebView's part played by hand. Each test reaches a
 * screen through freshStart and openRow. The helper finish then pushes a URL, calls the client's
 * page callbacks and hands back the page text as JSON, while focus and backKey reach into View by
 * reflection. The tests check titles and error views chosen by page text, the ask-before-download
 * dialog, downloads into media with a notification, Back handling and the storage-permission
 * request. setUp registers fresh media, and tearDown resets LocalServer and ends the Journey
 * process.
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
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TextView;

import com.rajat.pdfviewer.PdfViewerActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebViewsTest {

    /**
     * The server rows' folder URL, ending in a slash because tests append segments; its path also
     * matches the paths staged on LocalServer for downloads.
     */
    private static final String FOLDER = "https://papers.example/4.KZN%20DoE%20E-Learning%20Solution/Grade%2012/KZN%20PAPERS/";
    /**
     * Registered fresh for each test; tests read saved files back from it and set full to make
     * saving fail.
     */
    private Downloads media;

    @Before
    public void setUp() {
        LocalServer.reset();
        media = Downloads.register();
    }

    @After
    public void tearDown() {
        LocalServer.reset();
        Journey.endProcess();
    }

    @Test
    public void aRowOpensItsLinkHiddenBehindTheProgressBarUntilItHasLoaded() {
        HostServerWebview server = openServerRow(1);
        // Row 1 of the server host opens the ACCOUNTING folder and is titled with the subject and
        // " - KZN".
        assertEquals(FOLDER + "ACCOUNTING/", shadowOf(server.webView).getLastLoadedUrl());
        assertEquals("Accounting - KZN", server.getTitle().toString());
        assertLoadsBehindTheProgressBar(server.webView, server.findViewById(R.id.loading_indicator));

        // On the drive host it is row 2 that gives "Afrikaans - KZN", so row numbers differ
        // between the hosts.
        HostDriveWebview drive = openDriveRow(2);
        assertEquals("https://drive.google.com/drive/folders/1NVd8GkZDjEEG-0Qjzv4RD701OVi2rauH?usp=sharing",
                shadowOf(drive.webView).getLastLoadedUrl());
        assertEquals("Afrikaans - KZN", drive.getTitle().toString());
        assertLoadsBehindTheProgressBar(drive.webView, drive.findViewById(R.id.loading_indicator));
    }

    @Test
    public void theServerViewTitlesAPageByItsLastSegmentAndAsksBeforeOpeningAFile() {
        HostServerWebview server = openServerRow(1);
        // The title comes from the page's last path segment: "past-papers" becomes "Past Papers".
        // For "%23maths-p1", the segment is decoded to "#maths-p1", split at the hyphen and
        // capitalised as "#Maths P1".
        finish(server.webView, FOLDER + "past-papers", "\"\"");
        assertEquals("Past Papers", server.getTitle().toString());
        finish(server.webView, FOLDER + "%23maths-p1", "\"\"");
        assertEquals("#Maths P1", server.getTitle().toString());

        WebViewClient client = shadowOf(server.webView).getWebViewClient();
        // A folder URL loads in the page (false), while a .pdf URL is taken over (true) and raises
        // the download question.
        assertFalse(client.shouldOverrideUrlLoading(server.webView, FOLDER + "ENGLISH/"));
        assertTrue(client.shouldOverrideUrlLoading(server.webView, FOLDER + "Maths%20P1.pdf"));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // The question shows the decoded file name, with Maths%20P1.pdf appearing as Maths P1.pdf.
        assertEquals("Do You Want To Download Maths P1.pdf?", shadowOf(ask).getMessage().toString());
        assertEquals("View", ask.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        assertEquals("Download", ask.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals("Cancel", ask.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
        // Cancel closes the dialog and starts nothing.
        click(ask, AlertDialog.BUTTON_NEUTRAL);
        assertFalse(ask.isShowing());
        assertNull(shadowOf(server).getNextStartedActivity());

        assertTrue(client.shouldOverrideUrlLoading(server.webView, FOLDER + "Maths%20P1.pdf"));
        click((AlertDialog) ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_NEGATIVE);
        Intent view = shadowOf(server).getNextStartedActivity();
        assertEquals(PdfViewerActivity.class.getName(), view.getComponent().getClassName());
        // View starts the PDF viewer with the URL still encoded but the title decoded.
        assertEquals(FOLDER + "Maths%20P1.pdf", view.getStringExtra("pdf_url"));
        assertEquals("Maths P1.pdf", view.getStringExtra("pdf_title"));
    }

    @Test
    public void theServerViewDownloadsAFileIntoDownloadsAndNotifies() {
        // The staged path is FOLDER's path plus Maths%20P1.pdf, the URL the download uses.
        LocalServer.answer("/4.KZN%20DoE%20E-Learning%20Solution/Grade%2012/KZN%20PAPERS/Maths%20P1.pdf", 200,
                "application/pdf", "%PDF-maths");
        HostServerWebview server = openServerRow(1);
        shadowOf(server.webView).getWebViewClient().shouldOverrideUrlLoading(server.webView, FOLDER + "Maths%20P1.pdf");
        click((AlertDialog) ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_POSITIVE);

        Dialog progress = ShadowDialog.getLatestDialog();
        // The server view's progress dialog holds a progress bar as well as the status text.
        assertNotNull(progress.findViewById(R.id.download_progress_bar));
        TextView status = progress.findViewById(R.id.download_text);
        LocalServer.waitFor(() -> status.getText().length() > 0);
        assertEquals("Download Completed!\n", status.getText().toString());
        assertEquals("%PDF-maths", media.read("Maths P1.pdf"));
        // The notification text names the file in its decoded form.
        assertEquals("Maths P1.pdf has been downloaded.", notificationText(server));
    }

    @Test
    public void theServerViewReplacesAnUnavailablePageAndItsErrorButtonGoesBack() {
        HostServerWebview server = openServerRow(1);
        finish(server.webView, FOLDER + "ENGLISH/", "\"\\u003Ch1>Web page not available\\u003C/h1>\"");
        assertTrue(shadowOf(server.webView).getLastEvaluatedJavascript().contains("document.write"));

        finish(server.webView, FOLDER + "ENGLISH/blocked", "\"Sorry, you can't view or download this file at this time.\"");
        // The "can't view or download" text shows the error button and text instead of rewriting
        // the page.
        assertEquals(View.VISIBLE, server.errorButton.getVisibility());
        assertEquals(View.VISIBLE, server.errorText.getVisibility());
        assertEquals("This file can't be opened here.", server.errorText.getText().toString());
        server.errorButton.performClick();
        // The error button goes back one entry: the history is ACCOUNTING/, ENGLISH/,
        // ENGLISH/blocked, so it lands on ENGLISH/ and hides both error views.
        assertEquals(FOLDER + "ENGLISH/", server.webView.getOriginalUrl());
        assertEquals(View.GONE, server.errorButton.getVisibility());
        assertEquals(View.GONE, server.errorText.getVisibility());
    }

    @Test
    public void theDriveViewShowsItsErrorViewsByThePageTextAndRetryGoesBack() {
        HostDriveWebview drive = openDriveRow(1);
        finish(drive.webView, "https://drive.google.com/file/d/big/view", "\"Google Drive can't scan this file for viruses.\"");
        // The virus-scan text shows the error layout and text but no retry button.
        assertEquals(View.VISIBLE, drive.errorButtonLayout.getVisibility());
        assertEquals(View.VISIBLE, drive.errorText.getVisibility());
        assertEquals("This file can't be opened here.", drive.errorText.getText().toString());
        assertEquals(View.GONE, drive.errorRetryButton.getVisibility());

        finish(drive.webView, "https://drive.google.com/file/d/gone/view", "\"Sorry, you can't view or download this file at this time.\"");
        // The "can't view or download" text adds the retry button.
        assertEquals(View.VISIBLE, drive.errorRetryButton.getVisibility());

        drive.errorRetryButton.performClick();
        // Retry goes back one entry, from the "gone" file to the "big" one, and hides the error
        // views.
        assertEquals("https://drive.google.com/file/d/big/view", drive.webView.getOriginalUrl());
        assertEquals(View.GONE, drive.errorButtonLayout.getVisibility());
        assertEquals(View.GONE, drive.errorText.getVisibility());

        finish(drive.webView, "https://drive.google.com/file/d/down/view", "\"\\u003Cdiv>Web page not available\\u003C/div>\"");
        // An unavailable page is rewritten to a "Something Went Wrong" page, with the error layout
        // kept up.
        assertTrue(shadowOf(drive.webView).getLastEvaluatedJavascript().contains("Something Went Wrong"));
        assertEquals(View.VISIBLE, drive.errorButtonLayout.getVisibility());
        finish(drive.webView, "https://drive.google.com/drive/folders/other", "\"files\"");
        // For ordinary text, the URL decides: a drive folder page hides the error layout, while a
        // page on another host shows it.
        assertEquals(View.GONE, drive.errorButtonLayout.getVisibility());
        finish(drive.webView, "https://content.example/tvet/", "\"files\"");
        assertEquals(View.VISIBLE, drive.errorButtonLayout.getVisibility());
    }

    @Test
    public void theDriveViewsErrorButtonsClearTheHostAndOpenTheWebServerOrTheRestApi() {
        HostDriveWebview drive = openDriveRow(1);
        drive.serverErrorButton.performClick();
        Journey.next(drive, HostServer.class);
        assertTrue(drive.isFinishing());
        // getBoolean defaults to true here, so a false result means the server button stored
        // gdriveSelected as false before opening HostServer.
        assertFalse(drive.getSharedPreferences("UserChoice", Context.MODE_PRIVATE).getBoolean("gdriveSelected", true));

        drive = openDriveRow(1);
        drive.restApiErrorButton.performClick();
        Intent api = shadowOf(drive).getNextStartedActivity();
        assertEquals(HostApi.class.getName(), api.getComponent().getClassName());
        // The REST button passes its endpoint to HostApi in the serverURL extra, and it too stores
        // the drive choice as false.
        assertEquals("https://api.example/API/TVET-lite.php", api.getStringExtra("serverURL"));
        assertFalse(drive.getSharedPreferences("UserChoice", Context.MODE_PRIVATE).getBoolean("gdriveSelected", true));
    }

    @Test
    public void theDriveViewDownloadsWhatThePageStartsEveryThirdBehindTheInterstitial() {
        // Every drive download below uses a URL whose path is /uc, answered here.
        LocalServer.answer("/uc", 200, "application/pdf", "%PDF-drive");
        HostDriveWebview drive = openDriveRow(1);
        List<Boolean> shown = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            shadowOf(drive.webView).getDownloadListener().onDownloadStart("https://drive.usercontent.example/uc",
                    "agent", "attachment; filename=\"Paper%20" + i + ".pdf\"", "application/pdf", 10);
            AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("Do You Want To Download Paper-" + i + ".pdf?", shadowOf(ask).getMessage().toString());
            // The ad is captured before the click, since the field may be replaced once the ad is
            // shown.
            interstitial.InterstitialAd ad = drive.interstitialAd;
            click(ask, AlertDialog.BUTTON_POSITIVE);
            // A content callback on the captured ad marks that it was shown for this download.
            shown.add(ad.fullScreenContentCallback != null);

            TextView status = ShadowDialog.getLatestDialog().findViewById(R.id.download_text);
            LocalServer.waitFor(() -> status.getText().length() > 0);
            assertEquals("Download Completed!\n", status.getText().toString());
            assertEquals("Paper-" + i + ".pdf has been downloaded.", notificationText(drive));
        }
        // Only the third download shows the interstitial.
        assertEquals(List.of(false, false, true), shown);
        // The saved file keeps the name as given in the header, Paper%203.pdf, not the name shown
        // to the user.
        assertEquals("%PDF-drive", media.read("Paper%203.pdf"));

        shadowOf(drive.webView).getDownloadListener().onDownloadStart("https://drive.usercontent.example/uc",
                "agent", "attachment; filename=\"x.pdf\"", "application/pdf", 10);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        click(ask, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(ask.isShowing());
        // The negative button closes the question, and no progress dialog follows it.
        assertEquals(ask, ShadowDialog.getLatestDialog());

        shadowOf(drive.webView).getDownloadListener().onDownloadStart("https://drive.usercontent.example/uc",
                "agent", "attachment; filename=Notes.pdf", "application/pdf", 10);
        // An unquoted filename is read as well.
        assertEquals("Do You Want To Download Notes.pdf?", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
    }

    @Test
    public void backStepsThroughHistoryThenClosesTheScreen() {
        HostServerWebview server = openServerRow(1);
        finish(server.webView, FOLDER + "ENGLISH/", "\"\"");
        // Back steps from ENGLISH/ to ACCOUNTING/ in the history, and with nothing behind that,
        // the next Back finishes the screen.
        server.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(FOLDER + "ACCOUNTING/", server.webView.getOriginalUrl());
        assertFalse(server.isFinishing());
        server.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(server.isFinishing());

        HostDriveWebview drive = openDriveRow(1);
        // With only its first page, the drive view finishes on the first Back.
        drive.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(drive.isFinishing());
    }

    @Test
    public void theDriveViewsBackKeyNeedsTwoPressesWithinHalfASecond() throws ReflectiveOperationException {
        HostDriveWebview drive = openDriveRow(1);
        // The page gets a second history entry and the focus before any key press.
        finish(drive.webView, "https://drive.google.com/drive/folders/inner", "\"\"");
        focus(drive.webView);

        backKey(drive.webView);
        // The first press shows only the hint toast.
        assertEquals("Use 'Back \ud83d\udd19' at the top or\n Double-tap 'Back \ud83d\udd19' to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(drive.isFinishing());
        Journey.idle(600);
        // Presses 600 ms apart exceed half a second, so this one counts as a new first press.
        backKey(drive.webView);
        assertFalse(drive.isFinishing());
        Journey.idle(300);
        // This press comes 300 ms later, within half a second, so the screen finishes.
        backKey(drive.webView);
        assertTrue(drive.isFinishing());
    }

    @Test
    public void theStoragePermissionIsAskedForOnlyWhenNotGranted() {
        HostServerWebview server = openServerRow(1);
        // Without the permission, each view requests external-storage write as it opens.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(server).getLastRequestedPermission().requestedPermissions[0]);
        HostDriveWebview drive = openDriveRow(1);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(drive).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Once the permission is granted, opening a drive view requests nothing.
        assertNull(shadowOf(openDriveRow(1)).getLastRequestedPermission());
    }

    @Test
    public void aDownloadThatFailsOrCannotBeSavedShowsDownloadFailed() {
        LocalServer.answer("/uc", -1, "text/plain", "");
        HostDriveWebview drive = openDriveRow(1);
        shadowOf(drive.webView).getDownloadListener().onDownloadStart("https://drive.usercontent.example/uc",
                "agent", "attachment; filename=\"a.pdf\"", "application/pdf", 10);
        click((AlertDialog) ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_POSITIVE);
        // A failed drive download is reported by a toast, which the test polls for.
        LocalServer.waitFor(() -> "Download Failed".equals(ShadowToast.getTextOfLatestToast()));

        // The toast is reset, so the next check sees only the server view's toast.
        ShadowToast.reset();
        HostServerWebview server = openServerRow(1);
        shadowOf(server.webView).getWebViewClient().shouldOverrideUrlLoading(server.webView, FOLDER + "Gone.pdf");
        click((AlertDialog) ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_POSITIVE);
        TextView status = ShadowDialog.getLatestDialog().findViewById(R.id.download_text);
        LocalServer.waitFor(() -> status.getText().length() > 0);
        assertEquals("Download Failed!!!", status.getText().toString());
        assertEquals("Download Failed", ShadowToast.getTextOfLatestToast());

        media.full = true;
        LocalServer.answer("/uc", 200, "application/pdf", "%PDF-drive");
        shadowOf(drive.webView).getDownloadListener().onDownloadStart("https://drive.usercontent.example/uc",
                "agent", "attachment; filename=\"a.pdf\"", "application/pdf", 10);
        click((AlertDialog) ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_POSITIVE);
        TextView driveStatus = ShadowDialog.getLatestDialog().findViewById(R.id.download_text);
        LocalServer.waitFor(() -> driveStatus.getText().length() > 0);
        // With media full, the drive view's failure text ends in a newline, unlike the server
        // view's below.
        assertEquals("Download Failed!!!\n", driveStatus.getText().toString());

        LocalServer.answer("/4.KZN%20DoE%20E-Learning%20Solution/Grade%2012/KZN%20PAPERS/Maths%20P1.pdf", 200,
                "application/pdf", "%PDF-maths");
        shadowOf(server.webView).getWebViewClient().shouldOverrideUrlLoading(server.webView, FOLDER + "Maths%20P1.pdf");
        click((AlertDialog) ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_POSITIVE);
        TextView serverStatus = ShadowDialog.getLatestDialog().findViewById(R.id.download_text);
        LocalServer.waitFor(() -> serverStatus.getText().length() > 0);
        // The server view's failure text has no trailing newline.
        assertEquals("Download Failed!!!", serverStatus.getText().toString());
    }

    // ---- the user's way there, and what the WebView would do ----

    /** The app started as after a fresh install (no host stored yet), so the host is picked. */
    private static ServerChoiceActivity freshStart() {
        // Clears every stored choice, including any left by an earlier test, before the choice
        // screen opens.
        RuntimeEnvironment.getApplication().getSharedPreferences("UserChoice", Context.MODE_PRIVATE).edit().clear().commit();
        return Journey.start(ServerChoiceActivity.class);
    }

    private static HostServerWebview openServerRow(int row) {
        return openRow(R.id.server, HostServer.class, row, HostServerWebview.class);
    }

    private static HostDriveWebview openDriveRow(int row) {
        HostDriveWebview web = openRow(R.id.gdrive, HostDrive.class, row, HostDriveWebview.class);
        // The drive view is idled once more, so work posted while it opens has run.
        Journey.idle(0);
        return web;
    }

    /** Host choice → the host's button → the row: its web view, with the row's page in its history. */
    private static <W extends Activity> W openRow(int button, Class<? extends Activity> hostClass, int row, Class<W> webClass) {
        ServerChoiceActivity choice = freshStart();
        choice.findViewById(button).performClick();
        Activity host = Journey.next(choice, hostClass);
        // The shadow clicks by position only.
        shadowOf((ListView) host.findViewById(R.id.listview)).performItemClick(row);
        W web = Journey.next(host, webClass);
        WebView view = web.findViewById(R.id.web);
        // Back steps and the error buttons move through this history, so the first page must be in
        // it.
        shadowOf(view).pushEntryToHistory(shadowOf(view).getLastLoadedUrl());
        // Drains every started intent, so later checks see only what the test itself triggers.
        while (shadowOf(web).getNextStartedActivity() != null) {
            // the storage permission's request
        }
        return web;
    }

    private static void assertLoadsBehindTheProgressBar(WebView web, View progress) {
        assertEquals(View.VISIBLE, progress.getVisibility());
        WebViewClient client = shadowOf(web).getWebViewClient();
        String url = shadowOf(web).getLastLoadedUrl();
        // The page stays INVISIBLE from start through commit, with the progress showing.
        client.onPageStarted(web, url, null);
        assertEquals(View.INVISIBLE, web.getVisibility());
        assertEquals(View.VISIBLE, progress.getVisibility());
        client.onPageCommitVisible(web, url);
        assertEquals(View.INVISIBLE, web.getVisibility());
        client.onPageFinished(web, url);
        // Only after the page text comes back and the looper idles is the page shown and the
        // progress gone.
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue("\"\"");
        Journey.idle(0);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, progress.getVisibility());
    }

    /** A page opened and loaded as the WebView does it: started, finished, its text handed back
     * (as JSON, as evaluateJavascript answers). */
    private static void finish(WebView web, String url, String pageTextJson) {
        WebViewClient client = shadowOf(web).getWebViewClient();
        // The URL is pushed first, so later back steps land on the page before it.
        shadowOf(web).pushEntryToHistory(url);
        client.onPageStarted(web, url, null);
        client.onPageFinished(web, url);
        ValueCallback<String> text = shadowOf(web).getLastEvaluatedJavascriptCallback();
        assertEquals("document.body.innerHTML", shadowOf(web).getLastEvaluatedJavascript());
        text.onReceiveValue(pageTextJson);
        Journey.idle(0);
    }

    private static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        Journey.idle(0);
    }

    /** The page is touched and takes the focus, as View.requestFocus gives it (Robolectric's
     * WebView provider turns requestFocus down). */
    private static void focus(WebView web) throws ReflectiveOperationException {
        Method gain = View.class.getDeclaredMethod("handleFocusGainInternal", int.class, Rect.class);
        gain.setAccessible(true);
        // FOCUS_DOWN with no rect, the direction requestFocus takes by default.
        gain.invoke(web, View.FOCUS_DOWN, null);
        assertTrue(web.hasFocus());
    }

    /** The Back key pressed on the page: a WebView hands it to its OnKeyListener first (Robolectric's
     * WebView provider drops key events, so the listener is called as View.dispatchKeyEvent does). */
    private static void backKey(WebView web) throws ReflectiveOperationException {
        Field info = View.class.getDeclaredField("mListenerInfo");
        info.setAccessible(true);
        // The listener holder is read from View's private mListenerInfo, and its mOnKeyListener
        // field holds the page's key listener.
        Object listeners = info.get(web);
        Field key = listeners.getClass().getDeclaredField("mOnKeyListener");
        key.setAccessible(true);
        View.OnKeyListener listener = (View.OnKeyListener) key.get(listeners);
        // A down event followed by an up event make one press, whichever of them the listener acts
        // on.
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            listener.onKey(web, KeyEvent.KEYCODE_BACK, new KeyEvent(action, KeyEvent.KEYCODE_BACK));
        }
    }

    private static String notificationText(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Both views post their download notice with id 1, so a later notice replaces the earlier
        // one.
        Notification notification = shadowOf(manager).getNotification(1);
        return notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }
}
