// Stand-in for the task cancel listener of the Play services tasks library that SessionHelper was merged in from.
package tasks;

public interface CancelListener {
    void onCanceled();
}
