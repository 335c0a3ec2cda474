// Stand-in for the task helper of the library that UiUpdateTask's case 13 was merged in from.
package q4;

/** s is the target completed with the outcome of the helper's callable. */
public class a_2 {
    public Object s;
}
