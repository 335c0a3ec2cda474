package com.ralbebex.grade12;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @After
    public void tearDown() {
        Journey.endProcess();
    }

    @Test
    public void theSplashLeadsToTheHostChoiceWithItsThreeHosts() {
        Splash splash = Journey.launch();
        Journey.idle(3000);
        ServerChoiceActivity choice = Journey.next(splash, ServerChoiceActivity.class);
        assertTrue(splash.isFinishing());
        assertEquals("Google Drive", ((Button) choice.findViewById(R.id.gdrive)).getText().toString());
        assertEquals("Web Server", ((Button) choice.findViewById(R.id.server)).getText().toString());
        assertEquals("REST API", ((Button) choice.findViewById(R.id.api)).getText().toString());
        assertEquals(View.VISIBLE, choice.findViewById(R.id.apiLayout).getVisibility());
    }
}
