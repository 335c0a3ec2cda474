// Stand-in for the build-version check of androidx.core that LocaleSyncRunnable was merged in from.
package localecompat;

import android.os.Build;

public final class b_2 {
    /** True on API 33 (Android 13) and later. */
    public static boolean a() {
        return Build.VERSION.SDK_INT >= 33;
    }
}
