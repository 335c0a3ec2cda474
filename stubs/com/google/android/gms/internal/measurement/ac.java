// Stand-in for a flag reader of the measurement library that SessionHelper was merged in from.
package com.google.android.gms.internal.measurement;

public final class ac {
    /** The flag; off unless set. */
    public static volatile boolean a;

    public static boolean b() {
        return a;
    }
}
