// Stand-in for the ads SDK's holder of general flags: d says whether loads may run in the background.
package com.google.android.gms.internal.ads;

public final class gi {
    public static final yg d = new yg();
}
