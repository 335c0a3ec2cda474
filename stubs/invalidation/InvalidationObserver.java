// Stand-in for the table observer of the database library that UiUpdateTask's case 3 was merged in from.
package invalidation;

import java.util.Set;

/** An observer of some tables, told through its ObserverWrapper when they change. */
public abstract class InvalidationObserver {
    public abstract void onInvalidated(Set<String> tables);
}
