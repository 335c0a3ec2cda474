/*
 * Checks the app's start and its ads. It covers the splash's progress bar and status-bar colour,
 * its single hand-off to the host choice, the app-open ad shown at the splash's end or on return
 * to the foreground, the dropping of an ad older than four hours, when the ads SDK starts after a
 * consent answer, and when interstitials come before a row opens or a drive view continues. Ad
 * behaviour is read from log lines tagged AppOpenAdManager and MyApplication and from the ad
 * fields that activities and the manager hold. setUp saves the consent flag some tests change, and
 * tearDown restores it.
 */
package com.ralbebex.grade12;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;


import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import ads.AdsSdk;
import ads.InitializationCompleteListener;
import app.callbacks.AdHostActivity;
import app.callbacks.AppOpenAdManager;
import app.callbacks.HostDriveListener;
import app.callbacks.MainNavListener;
import app.callbacks.NavigationListener;
import callbacks.ConsentErrorListener;
import consent.ConsentHelper;
import consent.ConsentInformation;
import consentrequest.ConsentRequestParameters;
import interstitial.InterstitialAd;

@RunWith(RobolectricTestRunner.class)
public class StartAndAdsTest {

    /**
     * The infoUpdated value found before the test, restored in tearDown so a changed flag does not
     * reach later tests.
     */
    private boolean consentKnown;

    @Before
    public void setUp() {
        LocalServer.reset();
        consentKnown = consent().infoUpdated;
    }

    @After
    public void tearDown() {
        consent().infoUpdated = consentKnown;
        Journey.endProcess();
    }

    private static ConsentInformation consent() {
        // The consent information is reached through ConsentHelper's provider for the application,
        // the same object the test flips and restores.
        return ConsentHelper.getInstance(RuntimeEnvironment.getApplication()).provider.get();
    }

    private static List<String> logs(String tag) {
        // Only each entry's message text, in logged order, so tests can compare exact sequences.
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    @Test
    public void theSplashFillsItsBarShowsTheAppOpenAdAndOpensTheHostChoiceOnce() {
        Splash splash = Journey.launch();
        ProgressBar bar = splash.findViewById(R.id.progress_bar);
        TextView percent = splash.findViewById(R.id.progress_text);
        // By day the splash's status bar is white; the night-mode test expects black.
        assertEquals(Color.WHITE, splash.getWindow().getStatusBarColor());

        Journey.idle(1000);
        int early = bar.getProgress();
        // After one second the bar is part-filled, and the text shows the same number followed by
        // a percent sign.
        assertTrue(early > 0 && early < 100);
        assertEquals(early + "%", percent.getText().toString());
        Journey.idle(1000);
        assertTrue(bar.getProgress() > early);
        // At two seconds no ad has been shown and no screen started; both wait for the full bar.
        assertFalse(logs("AppOpenAdManager").contains("Will show ad."));
        assertNull(shadowOf(splash).getNextStartedActivity());

        Journey.idle(1000);
        // At three seconds the bar is at 100.
        assertEquals(100, bar.getProgress());
        assertEquals("100%", percent.getText().toString());
        // On the app's start none was ready, so one was loaded; the splash's end shows it.
        assertEquals(List.of("The app open ad is not ready yet.", "onAdLoaded.", "Will show ad.",
                "onAdShowedFullScreenContent.", "onAdDismissedFullScreenContent.", "onAdLoaded."),
                logs("AppOpenAdManager"));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ServerChoiceActivity.class.getName(), next.getComponent().getClassName());
        // A second poll is empty, so the host choice was started exactly once.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void inNightModeTheSplashStatusBarIsBlack() {
        ServerChoiceActivity choice = Journey.start(ServerChoiceActivity.class);
        // The test turns night mode on through the dialog that the drive host's action_fool menu
        // item opens, then launches a new splash to read its bar.
        choice.findViewById(R.id.gdrive).performClick();
        HostDrive drive = Journey.next(choice, HostDrive.class);
        shadowOf(drive).clickMenuItem(R.id.action_fool);
        ((Dialog) ShadowDialog.getLatestDialog()).findViewById(R.id.dialogSwitch).performClick();

        Splash splash = Journey.launch();
        assertEquals(Color.BLACK, splash.getWindow().getStatusBarColor());
    }

    @Test
    public void comingBackToTheForegroundShowsTheReadyAppOpenAd() {
        ActivityController<Splash> splash = Journey.launchController();
        // The SDK version is logged as the application starts, and the ready message appears only
        // after idling.
        assertTrue(logs("MyApplication").contains("Google Mobile Ads SDK Version: 23.0.0"));
        Journey.idle(3000);
        assertTrue(logs("MyApplication").contains("Mobile Ads SDK initialized and ready."));
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        splash.pause().stop().destroy();
        // The host choice is built by hand from the splash's intent, so the test controls its
        // pause, stop, start and resume.
        ActivityController<ServerChoiceActivity> choice = Robolectric.buildActivity(ServerChoiceActivity.class, next).setup();
        // Its notification-permission request is left on the started list.
        shadowOf(choice.get()).getNextStartedActivity();
        // Logs are cleared, so only the return to the foreground is compared.
        ShadowLog.clear();

        // The user leaves the app, and comes back to it.
        choice.pause().stop();
        // One second away, then the screen is started and resumed again.
        Journey.idle(1000);
        choice.start().resume();
        Journey.idle(100);
        assertEquals(List.of("Will show ad.", "onAdShowedFullScreenContent.", "onAdDismissedFullScreenContent.",
                "onAdLoaded."), logs("AppOpenAdManager"));
        // After the ad the user stays where they were.
        assertNull(shadowOf(choice.get()).getNextStartedActivity());
        assertFalse(choice.get().isFinishing());
    }

    @Test
    public void anAppOpenAdOlderThanFourHoursIsDroppedOnResume() {
        ActivityController<Splash> splash = Journey.launchController();
        Journey.idle(100);
        // After a short idle, the manager holds a loaded ad.
        AppOpenAdManager manager = ((MyApplication) splash.get().getApplication()).appOpenAdManager;
        Object ad = manager.appOpenAd;
        assertNotNull(ad);

        // This moves the load time back by 4*3600*1000 - 60,000 = 14,340,000 ms, an age of 3 h 59
        // min. Resuming keeps the same ad, since it is still within four hours.
        manager.loadTime -= 4 * 3600 * 1000 - 60_000;
        splash.pause().resume();
        assertSame(ad, manager.appOpenAd);
        // Another 120,000 ms makes the age 4 h 1 min, and the next resume drops the ad.
        manager.loadTime -= 120_000;
        splash.pause().resume();
        assertNull(manager.appOpenAd);

        // So the splash's end finds none ready and goes straight on, loading a fresh one.
        ShadowLog.clear();
        Journey.idle(3000);
        // With no ad ready at the splash's end, it logs so, loads one and goes on without showing
        // it.
        assertEquals(List.of("The app open ad is not ready yet.", "onAdLoaded."), logs("AppOpenAdManager"));
        Journey.next(splash.get(), ServerChoiceActivity.class);
    }

    /** Records each screen that starts the ads SDK. */
    @Implements(AdsSdk.class)
    public static class SdkStarts {
        /**
         * The contexts that initialize received, in call order; the list is cleared before each
         * host is opened.
         */
        static final List<Context> screens = new ArrayList<>();

        @Implementation
        protected void initialize(Context context, InitializationCompleteListener listener) {
            screens.add(context);
        }
    }

    @Test
    @Config(shadows = SdkStarts.class, instrumentedPackages = "ads.")
    public void theConsentAnswerStartsTheAdsSdkOnceOnEachHostScreen() {
        ServerChoiceActivity choice = Journey.start(ServerChoiceActivity.class);
        int[] buttons = {R.id.gdrive, R.id.server, R.id.api};
        // Buttons and host classes are paired by index across the three hosts.
        List<Class<? extends AdHostActivity>> hosts = List.of(HostDrive.class, HostServer.class, HostApi.class);
        for (int i = 0; i < 3; i++) {
            // Consent not yet known when the screen opens (as on a first start): only the answer
            // can start the SDK.
            consent().infoUpdated = false;
            SdkStarts.screens.clear();
            choice.findViewById(buttons[i]).performClick();
            AdHostActivity host = Journey.next(choice, hosts.get(i));
            // Exactly one start, made with the host itself as the context.
            assertEquals(List.of(host), SdkStarts.screens);

            // The screen's check runs again on a later answer: the SDK is not started again.
            askConsent(host);
            Journey.idle(10);
            // Still only the first start after the repeated request and a short idle.
            assertEquals(List.of(host), SdkStarts.screens);
        }
    }

    /** The consent update each screen asks for in its onCreate, asked again. */
    private static void askConsent(AdHostActivity host) {
        // Each host keeps its consent object in a differently named field and takes its own
        // success listener and an error listener built with its own number.
        ConsentRequestParameters params = new ConsentRequestParameters();
        if (host instanceof HostDrive) {
            ((HostDrive) host).consentInfo.requestConsentInfoUpdate(host, params,
                    new HostDriveListener((HostDrive) host), new ConsentErrorListener(12));
        } else if (host instanceof HostServer) {
            ((HostServer) host).consentForm.requestConsentInfoUpdate(host, params,
                    new MainNavListener((HostServer) host), new ConsentErrorListener(13));
        } else {
            ((HostApi) host).consentInfo.requestConsentInfoUpdate(host, params,
                    new NavigationListener((HostApi) host), new ConsentErrorListener(11));
        }
    }

    @Test
    public void theInterstitialComesBeforeTheThirdThenFifthThenThirdRowTap() {
        ServerChoiceActivity choice = Journey.start(ServerChoiceActivity.class);
        choice.findViewById(R.id.gdrive).performClick();
        HostDrive drive = Journey.next(choice, HostDrive.class);
        ListView list = drive.findViewById(R.id.listview);
        // The host choice's notification-permission request is left on the started list.
        while (shadowOf(drive).getNextStartedActivity() != null) {
        }

        // Each threshold counts taps since the last ad. Taps 1 to threshold-1 open the row at
        // once, and the threshold-th tap shows the ad first. With 3, 5 and 3, the ads come before
        // overall taps 3, 8 and 11.
        for (int threshold : new int[] {3, 5, 3}) {
            for (int tap = 1; tap < threshold; tap++) {
                InterstitialAd held = drive.interstitialAd;
                shadowOf(list).performItemClick(tap);
                assertOpened(drive, tap);
                Journey.idle(10);
                // After each plain tap and an idle, the field holds a different interstitial
                // object from the one before the tap.
                assertNotSame(held, drive.interstitialAd);
            }
            InterstitialAd ad = drive.interstitialAd;
            // The ad tap uses row 0 and raises a loading dialog instead of opening the row.
            shadowOf(list).performItemClick(0);
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(loading.isShowing());
            Journey.idle(999);
            // At 999 ms the loading dialog is still up and nothing has started.
            assertTrue(loading.isShowing());
            assertNull(shadowOf(drive).getNextStartedActivity());

            Journey.idle(1);
            // One more millisecond closes it, and row 0 opens.
            assertFalse(loading.isShowing());
            assertOpened(drive, 0);
            // The ad was shown and, once dismissed, the next one loaded.
            assertNotNull(ad.fullScreenContentCallback);
            assertNotNull(drive.interstitialAd);
            // The old ad object got its content callback, and the field now holds a different ad.
            assertNotSame(ad, drive.interstitialAd);
        }
    }

    private static void assertOpened(HostDrive drive, int row) {
        // Each call consumes one started intent, so calls must match opened rows one to one.
        Intent intent = shadowOf(drive).getNextStartedActivity();
        assertEquals(HostDriveWebview.class.getName(), intent.getComponent().getClassName());
        assertEquals(drive.adapter.getItem(row).name, intent.getStringExtra("name"));
    }

    @Test
    public void theDriveViewContinuesAtOnceWhenNoInterstitialHasLoaded() {
        ServerChoiceActivity choice = Journey.start(ServerChoiceActivity.class);
        choice.findViewById(R.id.gdrive).performClick();
        HostDrive drive = Journey.next(choice, HostDrive.class);
        shadowOf((ListView) drive.findViewById(R.id.listview)).performItemClick(0);
        HostDriveWebview web = Journey.next(drive, HostDriveWebview.class);
        // A one-element array lets the lambdas count their runs.
        int[] runs = {0};

        // The third call shows the loaded ad; once it closes, the next one is still loading.
        web.showAdThen(() -> runs[0]++);
        web.showAdThen(() -> runs[0]++);
        Journey.idle(10);
        web.showAdThen(() -> runs[0]++);
        // Running exactly one main-looper task, rather than idling, is enough for the third action
        // to run.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(3, runs[0]);
        assertNull(web.interstitialAd);

        // A third call before the next ad has loaded continues at once.
        for (int call = 4; call <= 6; call++) {
            web.showAdThen(() -> runs[0]++);
        }
        // Calls 4 to 6 each ran at once, making six runs.
        assertEquals(6, runs[0]);
    }

    @Test
    public void tryAgainLeavesTheNoInternetScreen() {
        NoInternet screen = Robolectric.buildActivity(NoInternet.class).setup().get();
        ArrayList<View> found = new ArrayList<>();
        // The button is found by its text, and its label is checked before it is clicked.
        screen.getWindow().getDecorView().findViewsWithText(found, "Try again", View.FIND_VIEWS_WITH_TEXT);
        Button tryAgain = (Button) found.get(0);
        assertEquals("Try again", tryAgain.getText().toString());
        tryAgain.performClick();
        // Clicking it finishes the screen.
        assertTrue(screen.isFinishing());
    }
}
