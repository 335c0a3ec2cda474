// Stand-in for the shape drawable of the Material shape library that app.shape was merged in from.
package app.shape.paths;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/** Fills its bounds with its state's fill tint (nothing without one), at its state's alpha. */
public class ShapeDrawable extends Drawable {
    public final ShapeDrawableState state;
    /** True when it was made by its state's newDrawable. */
    public boolean fromState;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ShapeDrawable(ShapeDrawableState state) {
        this.state = state;
    }

    @Override
    public void draw(Canvas canvas) {
        if (state.fillTint == null) {
            return;
        }
        paint.setColor(state.fillTint.getColorForState(getState(), state.fillTint.getDefaultColor()));
        paint.setAlpha(state.alpha);
        paint.setStyle(state.paintStyle);
        paint.setStrokeWidth(state.strokeWidth);
        canvas.drawRect(getBounds(), paint);
    }

    @Override
    public void setAlpha(int alpha) {
        state.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
