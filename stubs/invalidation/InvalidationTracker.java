// Stand-in for the invalidation tracker of the database library that UiUpdateTask's case 3 was merged in from.
package invalidation;

import androidx.arch.core.internal.SafeIterableMap;

/** Keeps its observers with their wrappers, in the order they were added; the map is also the lock held for a walk. */
public class InvalidationTracker {
    public final SafeIterableMap<InvalidationObserver, ObserverWrapper> observerMap = new SafeIterableMap<>();
}
