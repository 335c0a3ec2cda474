// Stand-in for the relative padding of the Material view utilities that SessionHelper was merged in from.
package layout;

/** A view's padding by start, top, end and bottom. */
public class RelativePadding {
    public int start;
    public int top;
    public int end;
    public int bottom;
}
