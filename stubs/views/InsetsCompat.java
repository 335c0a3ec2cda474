// Stand-in for the window insets compat class of androidx.core that SessionHelper was merged in from.
package views;

/** A view's window insets, by side. */
public class InsetsCompat {
    public int left;
    public int right;
    public int bottom;

    public int getLeft() {
        return left;
    }

    public int getRight() {
        return right;
    }

    public int getBottom() {
        return bottom;
    }
}
