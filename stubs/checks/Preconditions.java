// Stand-in for the ads SDK's argument and thread checks.
package checks;

import android.os.Looper;

/**
 * Guards that throw with the given message: NullPointerException for a null value,
 * IllegalStateException when called off the main thread's looper.
 */
public final class Preconditions {
    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static void checkMainThread(String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }
}
