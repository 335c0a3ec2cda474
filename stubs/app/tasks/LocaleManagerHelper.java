// Stand-in for the API 33 LocaleManager helper of the AppCompat library that LocaleSyncRunnable was merged in from.
package app.tasks;

import android.app.LocaleManager;
import android.os.LocaleList;

/** Calls the framework's LocaleManager (API 33+), given as the "locale" system service. */
public final class LocaleManagerHelper {
    public static LocaleList getApplicationLocales(Object localeManager) {
        return ((LocaleManager) localeManager).getApplicationLocales();
    }

    public static void setApplicationLocales(Object localeManager, LocaleList locales) {
        ((LocaleManager) localeManager).setApplicationLocales(locales);
    }
}
