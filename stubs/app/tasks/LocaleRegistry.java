// Stand-in for the app-compat delegate registry (its static locale state) of the AppCompat library that LocaleSyncRunnable was merged in from.
package app.tasks;

import java.lang.ref.WeakReference;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import localecompat.LocaleListCompat;

public class LocaleRegistry {
    /** The live registries, weakly held. */
    public static final Set<WeakReference<LocaleRegistry>> activeInstances = new CopyOnWriteArraySet<>();
    /** The locales the app asked for below API 33, or null when it asked for none. */
    public static volatile LocaleListCompat requestedLocales;
    /** Set once the stored locales have been checked against the framework's. */
    public static volatile boolean syncChecked;
}
