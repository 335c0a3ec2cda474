// Stand-in for the language-tag helper of the AppCompat library that LocaleSyncRunnable was merged in from.
package app.tasks;

import android.os.LocaleList;

public final class LocaleTagConverter {
    /** The locales of a comma-separated list of language tags. */
    public static LocaleList forLanguageTags(String tags) {
        return LocaleList.forLanguageTags(tags);
    }
}
