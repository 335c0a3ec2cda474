// Stand-in for the consent SDK's form error: s is its code, t its message.
package com.google.android.gms.internal.ads;

public final class bq0 {
    public final int s;
    public final String t;

    public bq0(int s, String t) {
        this.s = s;
        this.t = t;
    }
}
