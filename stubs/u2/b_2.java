// Stand-in for the constraint controller of the work library that UiUpdateTask's case 6 was merged in from.
package u2;

import java.util.function.Consumer;

/** Keeps the last constraint state (d) and tells its callback (e) of each new one. */
public class b_2 {
    public Object d;
    public Consumer<Object> e;

    /** Hands the value to the callback; with no callback set there is no one to tell. */
    public void d(Consumer<Object> callback, Object value) {
        if (callback != null) {
            callback.accept(value);
        }
    }
}
