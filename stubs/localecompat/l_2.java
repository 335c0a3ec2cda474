// Stand-in for the locale-list compat class of androidx.core that LocaleSyncRunnable was merged in from.
package localecompat;

import android.os.LocaleList;

/** Wraps a locale list (a); b is the empty one. */
public final class l_2 {
    public static final l_2 b = new l_2(new o_2(LocaleList.getEmptyLocaleList()));

    public final o_2 a;

    public l_2(o_2 a) {
        this.a = a;
    }
}
