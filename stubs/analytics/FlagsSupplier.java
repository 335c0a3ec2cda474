// Stand-in for a flags supplier of the measurement library that SessionHelper was merged in from.
package analytics;

/** INSTANCE is the shared supplier; get() gives its flags object. */
public final class FlagsSupplier {
    public static final FlagsSupplier INSTANCE = new FlagsSupplier();
    public final SuppliedFlags flags = new SuppliedFlags();

    public SuppliedFlags get() {
        return flags;
    }
}
