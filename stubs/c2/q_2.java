// Stand-in for the multi-instance invalidation client of the database library that UiUpdateTask's case 3 was merged in from.
package c2;

/** Tells its invalidation tracker b of tables changed in another instance. */
public class q_2 {
    public l_2 b;
}
