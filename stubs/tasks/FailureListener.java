// Stand-in for the task failure listener of the Play services tasks library that SessionHelper was merged in from.
package tasks;

public interface FailureListener {
    void onFailure(Exception exception);
}
