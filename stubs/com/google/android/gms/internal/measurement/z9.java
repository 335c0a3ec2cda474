// Stand-in for a flags supplier of the measurement library that SessionHelper was merged in from.
package com.google.android.gms.internal.measurement;

/** s is the shared supplier; a() gives its flags object. */
public final class z9 {
    public static final z9 s = new z9();
    public final ca flags = new ca();

    public ca a() {
        return flags;
    }
}
