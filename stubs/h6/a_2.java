// Stand-in for the custom thread factory of the components library that UiUpdateTask's case 12 was merged in from.
package h6;

import android.os.StrictMode;

/** The priority (c) and StrictMode policy (d, or null for none) its threads run with. */
public class a_2 {
    public int c;
    public StrictMode.ThreadPolicy d;
}
