// Stand-in for the ads SDK's flag set-up: a(Context) opens the app's stored ad flags once; K9 is the
// flag for loading app-open ads in the background.
package com.google.android.gms.internal.ads;

import android.content.Context;

import adclient.AdFlags;

public final class dh {
    public static final yg K9 = new yg("app_open_background_loading", Boolean.FALSE);

    public static void a(Context context) {
        AdFlags.Reader reader = AdFlags.instance.reader;
        if (reader.source == null) {
            reader.source = context.getApplicationContext().getSharedPreferences("ad_flags", Context.MODE_PRIVATE);
        }
    }
}
