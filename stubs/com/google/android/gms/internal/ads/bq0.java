// Stand-in for the consent SDK's form error: s is its code, t its message.
package com.google.android.gms.internal.ads;

public final class bq0 {
    public int s;
    public String t;
}
