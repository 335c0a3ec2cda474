// Stand-in for the optional provider of the components library that UiUpdateTask's case 9 was merged in from.
package g6;

/** b is the provided value, or the sentinel d until provide(); a is told once it is provided. */
public class r_2 {
    /** The "nothing provided yet" provider, which gives null. */
    public static final l6.a_2 d = () -> null;

    public h6.i_2 a;
    public l6.a_2 b = d;
}
