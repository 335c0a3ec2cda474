// Stand-in for the consent SDK's "load and show the consent form if required": consent is never
// required here, so no form is shown and the listener hears onResult(null).
package dialogs;

import android.app.Activity;

import consent.ConsentResultListener;

public final class DialogHelper {
    public static void show(Activity activity, ConsentResultListener listener) {
        listener.onResult(null);
    }
}
