// Stand-in for the shape path of the Material shape library that app.shape was merged in from.
package app.shape.paths;

import android.graphics.Path;
import android.graphics.RectF;

/** Builds a corner's outline in path, with the corner's box starting at (0, 0). */
public class PathBuilder {
    public final Path path = new Path();

    /** Adds an arc of the circle of this radius whose box starts at (0, 0). */
    public void arcTo(float radius, float startAngle, float sweepAngle) {
        path.arcTo(new RectF(0, 0, 2 * radius, 2 * radius), startAngle, sweepAngle);
    }

    public void lineTo(float x, float y) {
        path.lineTo(x, y);
    }
}
