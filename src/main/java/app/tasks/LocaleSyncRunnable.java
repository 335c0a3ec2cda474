/*
 * Copies app locales kept by AppLocalesStorageHelper into the platform locale service on API 33
 * and above, using the enabled state of the AppLocalesMetadataHolderService component as the
 * record that this was done. run() first reads the current application locales through the first
 * live LocaleRegistry instance, and restores the stored tags only when that list is empty.
 */
package app.tasks;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.lang.ref.WeakReference;
import java.util.Iterator;

import localecompat.BuildCompat;
import localecompat.LocaleListCompat;
import localecompat.LocaleListWrapper;
import localestorage.AppLocalesStorageHelper;

public final class LocaleSyncRunnable implements Runnable {
    public final Context context;

    public LocaleSyncRunnable(Context context) {
        this.context = context;
    }

    // On API 33+, hands stored locales to the framework once, then marks the holder service enabled.
    @Override
    public final void run() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ComponentName name = new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");
            // Any state other than ENABLED, including the default, means the transfer has not been
            // recorded yet.
            if (context.getPackageManager().getComponentEnabledSetting(name) != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                LocaleListCompat compat;
                l1: {
                    if (BuildCompat.isAtLeastT()) {
                        Object systemService = null;
                        // Cleared references and registries without a context are skipped; the
                        // first usable one supplies the locale service, and a null service there
                        // ends the search.
                        Iterator<WeakReference<LocaleRegistry>> iterator = LocaleRegistry.activeInstances.iterator();
                        while (true) {
                            if (iterator.hasNext()) {
                                LocaleRegistry registry = iterator.next().get();
                                if (registry == null) {
                                    continue;
                                }
                                Context ownerContext = ((LocaleOwner) registry).context;
                                if (ownerContext == null) {
                                    continue;
                                }
                                systemService = ownerContext.getSystemService(Context.LOCALE_SERVICE);
                            }
                            if (systemService != null) {
                                compat = new LocaleListCompat(new LocaleListWrapper(LocaleManagerHelper.getApplicationLocales(systemService)));
                                break l1;
                            }
                            break;
                        }
                        compat = LocaleListCompat.EMPTY;
                    } else {
                        compat = LocaleRegistry.requestedLocales;
                        if (compat == null) {
                            compat = LocaleListCompat.EMPTY;
                        }
                    }
                }
                // Only an empty framework list triggers the restore, so locales the platform
                // already holds are not replaced by stored ones.
                if (compat.locales.isEmpty()) {
                    String tag = AppLocalesStorageHelper.readLocales(context);
                    Object systemService = context.getSystemService(Context.LOCALE_SERVICE);
                    if(systemService != null)
                        LocaleManagerHelper.setApplicationLocales(systemService, LocaleTagConverter.forLanguageTags(tag));
                }
                // This write is what stops later runs from repeating the transfer; DONT_KILL_APP
                // keeps the process alive while the component state changes.
                context.getPackageManager().setComponentEnabledSetting(name, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
            }
        }
        // Set outside the API check, so it is true after any run at any API level.
        LocaleRegistry.syncChecked = true;
    }
}
