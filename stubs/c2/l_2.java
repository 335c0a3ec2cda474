// Stand-in for the invalidation tracker of the database library that UiUpdateTask's case 3 was merged in from.
package c2;

import java.util.LinkedHashMap;
import java.util.Map;

/** Keeps its observers (n_2) with their wrappers (k_2), in the order they were added. */
public class l_2 {
    public final Map<n_2, k_2> observers = new LinkedHashMap<>();
    /** The observers walked as entries with an l.e_2; also the lock held for the walk. */
    public final Iterable<Map.Entry> j = () -> new l.e_2(observers.entrySet().iterator());
}
