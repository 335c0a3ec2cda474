package com.ralbebex.grade12;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collection;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Moves through the app as a user does, from its start. */
public final class Journey {

    private Journey() {
    }

    /** Starts the app as the launcher does and returns the splash, before its time is up. */
    public static Splash launch() {
        return launchController().get();
    }

    /** As {@link #launch()}, but gives the splash's controller, to move it on through its life. */
    public static ActivityController<Splash> launchController() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // Android creates the manifest's providers before the app starts; Robolectric on request.
        app.getContentResolver().acquireContentProviderClient("com.ralbebex.grade12.lifecycle-process").close();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(Splash.class, launch).setup();
    }

    /**
     * Ends the process as far as ProcessLifecycleOwner and AppCompat go; call it after each test that starts
     * the app. Robolectric keeps that one object across tests, still counting the last test's
     * screens as started, so the next test's app would be told onStart inside its own onCreate. A
     * new process has no screen started and no observer.
     */
    public static void endProcess() {
        try {
            ProcessLifecycleOwner owner = (ProcessLifecycleOwner) ProcessLifecycleOwner.get();
            Object[][] fresh = {{"mStartedCounter", 0}, {"mResumedCounter", 0}, {"mPauseSent", true},
                    {"mStopSent", true}, {"mRegistry", new LifecycleRegistry(owner)}};
            for (Object[] field : fresh) {
                Field f = ProcessLifecycleOwner.class.getDeclaredField((String) field[0]);
                f.setAccessible(true);
                f.set(owner, field[1]);
            }
            // Nor AppCompat's screens, whose night mode is the system's.
            Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
            delegates.setAccessible(true);
            ((Collection<?>) delegates.get(null)).clear();
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the app and lets the splash run out: the screen it opens is returned, started. */
    public static <T extends Activity> T start(Class<T> expected) {
        Splash splash = launch();
        idle(3000);
        return next(splash, expected);
    }

    /** The screen that {@code from} started last, which must be {@code expected}, started. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Moves the clock on, running what falls due. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
