package com.ralbebex.grade12;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Moves through the app as a user does, from its start. */
public final class Journey {

    private Journey() {
    }

    /** Starts the app as the launcher does and returns the splash, before its time is up. */
    public static Splash launch() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // Android creates the manifest's providers before the app starts; Robolectric on request.
        app.getContentResolver().acquireContentProviderClient("com.ralbebex.grade12.lifecycle-process").close();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(Splash.class, launch).setup().get();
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

    /**
     * Ends the process as far as ProcessLifecycleOwner goes (call it after each test that starts
     * screens): Robolectric keeps that singleton across tests, still counting the last test's
     * screens as started, so the next test's app would be told onStart while it is still in
     * onCreate. A new process has none started and no observers.
     */
    @SuppressWarnings("unchecked")
    public static void endProcess() {
        try {
            Object owner = ProcessLifecycleOwner.get();
            for (String name : new String[] {"mStartedCounter", "mResumedCounter", "mPauseSent", "mStopSent"}) {
                Field field = ProcessLifecycleOwner.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(owner, name.startsWith("mStarted") || name.startsWith("mResumed") ? (Object) 0 : (Object) true);
            }
            LifecycleRegistry registry = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
            Field map = LifecycleRegistry.class.getDeclaredField("mObserverMap");
            map.setAccessible(true);
            List<LifecycleObserver> observers = new ArrayList<>();
            for (Map.Entry<LifecycleObserver, ?> entry : (Iterable<Map.Entry<LifecycleObserver, ?>>) map.get(registry)) {
                observers.add(entry.getKey());
            }
            observers.forEach(registry::removeObserver);
            registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
