// Stand-in for the task completion target of the components library that UiUpdateTask's case 13 was merged in from.
package h6;

public class h_2 extends k0.h_2 {
    /** Read (and unused) by UiUpdateTask 13; 0, as the app's other int constants are. */
    public static final int z = 0;
}
