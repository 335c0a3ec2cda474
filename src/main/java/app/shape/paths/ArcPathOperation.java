/*
 * Passes factor*size with 180 and 90 to arcTo, then draws a line to (size*factor, 0), since sin
 * 90° is 1 and sin 0° is 0.
 */
package app.shape.paths;

import operations.PathOperation;

public final class ArcPathOperation extends PathOperation {
    public ArcPathOperation() {
        super(10);
    }

    @Override
    public final void applyPath(float factor, float size, PathBuilder builder) {
        builder.arcTo(factor * size, 180.0f, 90.0f);
        builder.lineTo((float) (Math.sin(Math.toRadians(90.0f)) * size * factor), (float) (Math.sin(Math.toRadians(0.0f)) * size * factor));
    }
}
