// Stand-in for the task completion listener of the Play services tasks library that SessionHelper was merged in from.
package tasks;

public interface CompletionListener {
    void onConfirmationResult(Task task);
}
