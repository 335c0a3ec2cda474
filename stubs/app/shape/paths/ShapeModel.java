// Stand-in for the shape appearance model of the Material shape library that app.shape was merged in from.
package app.shape.paths;

/** The shape a ShapeDrawableState draws; ShapeDrawableState only holds it. */
public class ShapeModel {
}
