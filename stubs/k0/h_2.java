// Stand-in for the completable outcome of the library that UiUpdateTask's case 13 was merged in from.
package k0;

/** Completes once, with a result (i) or an exception (j). */
public class h_2 {
    public Object result;
    public Exception exception;
    public boolean done;

    public synchronized void i(Object result) {
        if (!done) {
            this.result = result;
            done = true;
        }
    }

    public synchronized void j(Exception exception) {
        if (!done) {
            this.exception = exception;
            done = true;
        }
    }
}
