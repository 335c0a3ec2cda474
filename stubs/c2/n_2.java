// Stand-in for the table observer of the database library that UiUpdateTask's case 3 was merged in from.
package c2;

/** An observer of some tables; UiUpdateTask 3 only reads it. */
public abstract class n_2 {
}
