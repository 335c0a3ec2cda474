// Stand-in for the completable outcome of the library that UiUpdateTask's case 13 was merged in from.
package completion;

/** Is completed with a result or an exception; nothing reads the outcome, so none is kept. */
public class Completable {
    public void set(Object result) {
    }

    public void setException(Exception exception) {
    }
}
