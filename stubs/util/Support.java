// Stand-in for the support helpers (preconditions, completed tasks) of the libraries that SessionHelper and app.shape were merged in from.
package util;

import tasks.Task;

public class Support {
    /** A task already completed with the result. */
    public static Task forResult(Object result) {
        Task task = new Task();
        task.setResult(result);
        return task;
    }

    public static Object checkNotNull(Object reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
