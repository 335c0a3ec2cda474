/*
 * Drives the server choice screen from a real app start and checks both halves of the choice. Each
 * tap writes one of three flags in the UserChoice preferences and opens the matching host screen.
 * On a later start, the stored flag makes the choice screen finish at once and open that host
 * itself. The REST host's intent must also carry the KZN list's address, file base and name
 * suffixes.
 */
package com.ralbebex.grade12;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HostChoiceTest {

    /**
     * Resets the process-wide lifecycle and AppCompat state that Robolectric would otherwise carry
     * into the next test.
     */
    @After
    public void tearDown() {
        Journey.endProcess();
    }

    /** Taps the view on the choice screen and returns the started intent, which must open {@code host}. */
    private static Intent tap(ServerChoiceActivity choice, int id, Class<?> host) {
        choice.findViewById(id).performClick();
        Intent intent = shadowOf(choice).getNextStartedActivity();
        assertNotNull("nothing opened", intent);
        assertEquals(host.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String stored(ServerChoiceActivity choice) {
        SharedPreferences prefs = choice.getSharedPreferences("UserChoice", Context.MODE_PRIVATE);
        // Joins the drive, server and REST flags, each defaulting to false, giving for example
        // "false,true,false" after the server tap.
        return prefs.getBoolean("gdriveSelected", false) + "," + prefs.getBoolean("serverSelected", false)
                + "," + prefs.getBoolean("ApiSelected", false);
    }

    /** The REST host's list of KZN papers: its address, the files' base and the name suffixes. */
    private static void assertApiExtras(Intent api) {
        // Only the path of serverURL is compared, so its scheme and host are left open.
        assertEquals("/API-School/KZN-Gr12.php", Uri.parse(api.getStringExtra("serverURL")).getPath());
        assertEquals("https://content.example/4.KZN DoE E-Learning Solution/Grade 12/", api.getStringExtra("baseUrl"));
        assertEquals("", api.getStringExtra("append"));
        assertTrue(api.getStringExtra("appendChild").endsWith("KZN"));
    }

    @Test
    public void eachHostButtonOrRowStoresTheChoiceAndOpensThatHost() {
        ServerChoiceActivity choice = Journey.start(ServerChoiceActivity.class);

        tap(choice, R.id.gdrive, HostDrive.class);
        assertEquals("true,false,false", stored(choice));
        tap(choice, R.id.server, HostServer.class);
        assertEquals("false,true,false", stored(choice));
        // The layout rows must act like their buttons, each one overwriting the previous choice.
        tap(choice, R.id.gdriveLayout, HostDrive.class);
        assertEquals("true,false,false", stored(choice));
        tap(choice, R.id.serverLayout, HostServer.class);
        assertEquals("false,true,false", stored(choice));
        // The REST button and its row must both store the same flag and give the same extras.
        for (int id : new int[] {R.id.api, R.id.apiLayout}) {
            Intent api = tap(choice, id, HostApi.class);
            assertEquals("false,false,true", stored(choice));
            assertApiExtras(api);
        }
        // The choice screen stays behind the host it opened.
        assertFalse(choice.isFinishing());
    }

    @Test
    public void aStoredChoiceSkipsTheChoiceScreenOnTheNextStart() {
        ServerChoiceActivity choice = Journey.start(ServerChoiceActivity.class);
        // Pairs each button id with the host class it must open; the loop casts the Object entries
        // back to their types.
        Object[][] cases = {{R.id.gdrive, HostDrive.class}, {R.id.server, HostServer.class}, {R.id.api, HostApi.class}};
        for (Object[] c : cases) {
            Class<?> host = (Class<?>) c[1];
            tap(choice, (int) c[0], host);

            // A second start within the same test reads the flags that the tap just before it
            // stored.
            ServerChoiceActivity again = Journey.start(ServerChoiceActivity.class);
            assertTrue("the choice screen closes at once", again.isFinishing());
            Intent intent = shadowOf(again).getNextStartedActivity();
            assertEquals(host.getName(), intent.getComponent().getClassName());
            if (host == HostApi.class) {
                assertApiExtras(intent);
            }
        }
    }
}
