// Stand-in for the custom thread factory of the components library that UiUpdateTask's case 12 was merged in from.
package components;

import android.os.StrictMode;

/** The priority and StrictMode policy (threadPolicy, or null for none) its threads run with. */
public class CustomThreadFactory {
    public int priority;
    public StrictMode.ThreadPolicy threadPolicy;
}
