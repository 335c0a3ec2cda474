// Stand-in for the task completion source of the Play services tasks library that SessionHelper was merged in from.
package tasks;

/** Completes its task. */
public class TaskCompletionSource {
    public final Task task = new Task();

    public void setResult(Object result) {
        task.setResult(result);
    }
}
