// Stand-in for the app-compat delegate (a registry with a context) of the AppCompat library that LocaleSyncRunnable was merged in from.
package app.tasks;

import android.content.Context;

public class LocaleOwner extends LocaleRegistry {
    /** The owner's context, or null once it has none. */
    public Context context;
}
