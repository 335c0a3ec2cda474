// Stand-in for the observer wrapper of the database library that UiUpdateTask's case 3 was merged in from.
package invalidation;

import java.util.HashSet;
import java.util.Set;

/** Wraps an InvalidationObserver in the tracker's map, with the names of the tables it watches. */
public class ObserverWrapper {
    public InvalidationObserver observer;
    public String[] tableNames;

    /** Tells the observer which of the changed tables it watches, if any of them. */
    public void notifyByTableNames(String[] tables) {
        Set<String> changed = new HashSet<>();
        for (String table : tables) {
            for (String name : tableNames) {
                if (name.equalsIgnoreCase(table)) {
                    changed.add(name);
                }
            }
        }
        if (!changed.isEmpty()) {
            observer.onInvalidated(changed);
        }
    }
}
