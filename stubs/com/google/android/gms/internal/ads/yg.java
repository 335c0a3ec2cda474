// Stand-in for the ads SDK's flag: a named boolean flag with its default value.
package com.google.android.gms.internal.ads;

import adclient.AdFlags;

public final class yg {
    public final String key;
    public final Boolean defaultValue;

    public yg(String key, Boolean defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    /** The flag's current value, as the flag store reads it. */
    public Object m() {
        return AdFlags.instance.reader.get(this);
    }
}
