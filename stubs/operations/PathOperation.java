// Stand-in for the corner treatment (path operation) of the Material shape library that app.shape was merged in from.
package operations;

import app.shape.paths.PathBuilder;

/** Draws one corner into a PathBuilder. */
public abstract class PathOperation {
    public PathOperation(int kind) {
    }

    public abstract void applyPath(float factor, float size, PathBuilder builder);
}
