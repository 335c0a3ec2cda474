// Stand-in for a flags object of the measurement library that SessionHelper was merged in from.
package com.google.android.gms.internal.measurement;

/** The flags z9 supplies; SessionHelper only takes it. */
public class ca {
}
