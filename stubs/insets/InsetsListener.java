// Stand-in for the insets listener of the Material view utilities that SessionHelper was merged in from.
package insets;

import android.view.View;

import layout.RelativePadding;
import views.InsetsCompat;

public interface InsetsListener {
    InsetsCompat onApplyWindowInsets(View view, InsetsCompat insets, RelativePadding initialPadding);
}
