// Stand-in for the completable outcome of the library that UiUpdateTask's case 13 was merged in from.
package k0;

/** Is completed with a result (i) or an exception (j); nothing reads the outcome, so none is kept. */
public class h_2 {
    public void i(Object result) {
    }

    public void j(Exception exception) {
    }
}
