// Stand-in for the API 28 handler helper of androidx.profileinstaller that UiUpdateTask's case 2 was merged in from.
package profileinstall;

import android.os.Handler;
import android.os.Looper;

public final class Handler28Impl {
    /** An asynchronous Handler on the looper (API 28+). */
    public static Handler createAsync(Looper looper) {
        return Handler.createAsync(looper);
    }
}
