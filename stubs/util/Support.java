// Stand-in for the support helpers (preconditions) of the libraries that SessionHelper and app.shape were merged in from.
package util;

public class Support {
    public static Object checkNotNull(Object reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
