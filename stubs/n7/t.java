// Stand-in for the text-appearance holder of the UI library that UiUpdateTask's case 1 was merged in from.
package n7;

import android.graphics.Typeface;

/** Holds the typeface handed to it once it has been loaded. */
public class t {
    public Typeface typeface;

    /** Stores the loaded typeface. */
    public void L(Typeface typeface) {
        this.typeface = typeface;
    }
}
