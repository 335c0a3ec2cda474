// Stand-in for the size interface of the Material floating action button that SessionHelper was merged in from.
package fab;

import android.view.ViewGroup;

public interface FabSize {
    int getWidth();

    int getHeight();

    int getPaddingStart();

    int getPaddingEnd();

    ViewGroup.LayoutParams getLayoutParams();
}
