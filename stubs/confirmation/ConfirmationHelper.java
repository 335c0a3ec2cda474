// Stand-in for the Play Core helper that HostServer holds and SessionHelper was merged in from.
package confirmation;

import android.os.Handler;
import android.os.Looper;

/** resultHandler: the handler on which confirmation results arrive, the main thread's. */
public class ConfirmationHelper {
    public final Handler resultHandler = new Handler(Looper.getMainLooper());
}
