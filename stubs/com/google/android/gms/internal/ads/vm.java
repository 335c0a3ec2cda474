// Stand-in for the ads SDK's request parcel: o(Context, config) builds what a loader is sent.
package com.google.android.gms.internal.ads;

import android.content.Context;

import adclient.AdRequestConfig;

public final class vm {
    public static vm o(Context context, AdRequestConfig config) {
        return new vm();
    }
}
