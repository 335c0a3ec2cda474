// Stand-in for the ads SDK's flag reader: there is no ad server to send flags, so every flag reads
// false.
package adclient;

public final class AdFlags {
    public static final AdFlags instance = new AdFlags();

    public final Reader reader = new Reader();

    public static final class Reader {
        public Object get(AdFlag flag) {
            return Boolean.FALSE;
        }
    }
}
