// Stand-in for the ads SDK's flag store: a flag reads its stored value, else its default (nothing is
// stored, as there is no ad server, so flags answer their default, false).
package adclient;

import android.content.SharedPreferences;

import com.google.android.gms.internal.ads.yg;

public final class AdFlags {
    public static final AdFlags instance = new AdFlags();

    public final Reader reader = new Reader();

    public static final class Reader {
        /** The stored flags, once dh.a(Context) has opened them. */
        public volatile SharedPreferences source;

        public Object get(yg flag) {
            SharedPreferences stored = source;
            return stored == null ? flag.defaultValue : stored.getBoolean(flag.key, flag.defaultValue);
        }
    }
}
