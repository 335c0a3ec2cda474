// Stand-in for the constraint controller of the work library that UiUpdateTask's case 6 was merged in from.
package work;

import java.util.function.Consumer;

/** Keeps the last constraint state (currentValue) and tells its callback of each new one. */
public class ConstraintController {
    public Object currentValue;
    public Consumer<Object> callback;

    /** Hands the value to the callback; with no callback set there is no one to tell. */
    public void updateCallback(Consumer<Object> callback, Object value) {
        if (callback != null) {
            callback.accept(value);
        }
    }
}
