// Stand-in for the lazy set of the components library that UiUpdateTask's case 10 was merged in from.
package components;

import java.util.HashSet;
import java.util.Set;

/** Keeps providers until the values are wanted; from then on (actualSet set) the values go into actualSet. */
public class LazySet {
    public final Set<Object> providers = new HashSet<>();
    public Set<Object> actualSet;
}
