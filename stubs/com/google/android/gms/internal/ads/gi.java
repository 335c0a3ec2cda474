// Stand-in for the ads SDK's holder of general flags: d says whether loads may run in the background.
package com.google.android.gms.internal.ads;

import adclient.AdFlag;

public final class gi {
    public static final AdFlag d = new AdFlag();
}
