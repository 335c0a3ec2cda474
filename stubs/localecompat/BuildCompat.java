// Stand-in for the build-version check of androidx.core that LocaleSyncRunnable was merged in from.
package localecompat;

import android.os.Build;

public final class BuildCompat {
    /** True on API 33 (Android 13) and later. */
    public static boolean isAtLeastT() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }
}
