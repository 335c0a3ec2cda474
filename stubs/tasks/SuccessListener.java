// Stand-in for the task success listener of the Play services tasks library that SessionHelper was merged in from.
package tasks;

public interface SuccessListener {
    void onSuccess(Object result);
}
