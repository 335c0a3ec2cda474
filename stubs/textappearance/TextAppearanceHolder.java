// Stand-in for the text-appearance holder of the UI library that UiUpdateTask's case 1 was merged in from.
package textappearance;

import android.graphics.Typeface;

/** Is handed the typeface once it has been loaded; nothing reads it back, so it keeps none. */
public class TextAppearanceHolder {
    public void onFontRetrieved(Typeface typeface) {
    }
}
