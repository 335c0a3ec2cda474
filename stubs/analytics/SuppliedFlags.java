// Stand-in for a flags object of the measurement library that SessionHelper was merged in from.
package analytics;

/** The flags FlagsSupplier supplies; SessionHelper only takes it. */
public class SuppliedFlags {
}
