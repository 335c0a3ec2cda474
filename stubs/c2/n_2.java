// Stand-in for the table observer of the database library that UiUpdateTask's case 3 was merged in from.
package c2;

import java.util.Set;

/** An observer of some tables, told through its k_2 when they change. */
public abstract class n_2 {
    public abstract void onInvalidated(Set<String> tables);
}
