// Stand-in for the observer wrapper of the database library that UiUpdateTask's case 3 was merged in from.
package c2;

/** Wraps an n_2 in the tracker's map; UiUpdateTask 3 only reads it. */
public class k_2 {
}
