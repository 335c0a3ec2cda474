// Stand-in for the task helper of the library that UiUpdateTask's case 13 was merged in from.
package completion;

/** target is completed with the outcome of the helper's callable. */
public class TaskHelper {
    public Object target;
}
