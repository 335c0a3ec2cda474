// Stand-in for the invalidation service of the database library that UiUpdateTask's case 3 was merged in from.
package c2;

public final class o_2 {
    /** Read (and unused) by UiUpdateTask 3; 0, as the app's other int constants are. */
    public static final int s = 0;
}
