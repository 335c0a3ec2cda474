// Stand-in for the locale-list compat class of androidx.core that LocaleSyncRunnable was merged in from.
package localecompat;

import android.os.LocaleList;

/** Wraps a locale list; EMPTY is the empty one. */
public final class LocaleListCompat {
    public static final LocaleListCompat EMPTY = new LocaleListCompat(new LocaleListWrapper(LocaleList.getEmptyLocaleList()));

    public final LocaleListWrapper locales;

    public LocaleListCompat(LocaleListWrapper locales) {
        this.locales = locales;
    }
}
