// Stand-in for the ads SDK's flag set-up: K9 is the flag for loading app-open ads in the
// background; a(Context) has nothing to set up, as the flags are not stored.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class dh {
    public static final yg K9 = new yg();

    public static void a(Context context) {
    }
}
