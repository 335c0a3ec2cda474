// Stand-in for the constraint-tracking worker's log tag holder of the work library that UiUpdateTask's case 8 was merged in from.
package b3;

public final class a_2 {
    public static final String a = "constraint tracking worker";
}
