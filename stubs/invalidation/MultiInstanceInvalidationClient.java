// Stand-in for the multi-instance invalidation client of the database library that UiUpdateTask's case 3 was merged in from.
package invalidation;

/** Tells its invalidation tracker of tables changed in another instance. */
public class MultiInstanceInvalidationClient {
    public InvalidationTracker invalidationTracker;
}
