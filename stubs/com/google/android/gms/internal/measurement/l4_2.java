// Stand-in for the Play Core helper that HostServer holds and SessionHelper was merged in from.
package com.google.android.gms.internal.measurement;

import android.os.Handler;
import android.os.Looper;

/** t_2: the handler on which confirmation results arrive, the main thread's. */
public class l4_2 {
    public final Handler t_2 = new Handler(Looper.getMainLooper());
}
