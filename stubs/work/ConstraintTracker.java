// Stand-in for the constraint tracker of the work library that UiUpdateTask's case 6 was merged in from.
package work;

/** Holds the tracked constraint's current state, which is handed to its listeners. */
public class ConstraintTracker {
    public Object currentState;
}
