// Stand-in for the lazy set of the components library that UiUpdateTask's case 10 was merged in from.
package g6;

import java.util.HashSet;
import java.util.Set;

/** Keeps providers in a until the values are wanted; from then on (b set) the values go into b. */
public class p_2 {
    public final Set<Object> a = new HashSet<>();
    public Set<Object> b;
}
