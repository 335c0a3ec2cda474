// Stand-in for the ads SDK's flag: a boolean flag that the flag reader reads.
package adclient;

public final class AdFlag {
    /** The flag's current value, as the flag reader reads it. */
    public Object get() {
        return AdFlags.instance.reader.get(this);
    }
}
