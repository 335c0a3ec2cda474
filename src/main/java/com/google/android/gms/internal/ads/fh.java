package com.google.android.gms.internal.ads;

import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.ralbebex.grade12.R;

/**
 * View binding of R.layout.activity_webview, the layout of both web view screens.
 */
public final class fh {
    /** The layout's root view. */
    public final RelativeLayout a;

    public fh(RelativeLayout root) {
        this.a = root;
    }

    /** Inflates activity_webview without a parent. */
    public static fh a(LayoutInflater inflater) {
        return new fh((RelativeLayout) inflater.inflate(R.layout.activity_webview, null, false));
    }
}
