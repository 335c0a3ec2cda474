// Stand-in for the corner treatment (path operation) of the Material shape library that app.shape was merged in from.
package operations;

import app.shape.paths.PathBuilder;

/** Draws one corner into a PathBuilder; kind tells the operations apart. */
public abstract class PathOperation {
    public final int kind;

    public PathOperation(int kind) {
        this.kind = kind;
    }

    public abstract void applyPath(float factor, float size, PathBuilder builder);
}
