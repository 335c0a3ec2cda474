// Stand-in for the view layout helpers of androidx.core that SessionHelper was merged in from.
package views;

import android.view.View;

public final class ViewLayout {
    /** 0 left to right, 1 right to left. */
    public static int getLayoutDirection(View view) {
        return view.getLayoutDirection();
    }

    public static void setPaddingRelative(View view, int start, int top, int end, int bottom) {
        view.setPaddingRelative(start, top, end, bottom);
    }
}
