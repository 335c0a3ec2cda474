// Stand-in for the elevation-overlay appearance of the Material shape library that app.shape was merged in from.
package appearance;

/** ShapeDrawableState only holds it. */
public class Appearance {
}
