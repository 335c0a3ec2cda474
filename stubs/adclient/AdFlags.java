// Stand-in for the ads SDK's flag reader: there is no ad server to send flags, so every flag reads
// false.
package adclient;

import com.google.android.gms.internal.ads.yg;

public final class AdFlags {
    public static final AdFlags instance = new AdFlags();

    public final Reader reader = new Reader();

    public static final class Reader {
        public Object get(yg flag) {
            return Boolean.FALSE;
        }
    }
}
