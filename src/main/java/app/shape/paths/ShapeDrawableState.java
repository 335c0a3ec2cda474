/*
 * Holds the settings a ShapeDrawable is drawn from, as the Drawable.ConstantState from which new
 * drawables are created. The copy constructor copies every field. Models, tint lists, tint mode
 * and paint style are shared by reference. Bounds get a new Rect, so later edits to one state's
 * bounds leave the other's alone. newDrawable wraps this state itself, not a copy, in a
 * ShapeDrawable marked fromState.
 */
package app.shape.paths;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import appearance.Appearance;

public class ShapeDrawableState extends Drawable.ConstantState {

    public ShapeModel shapeModel;

    public Appearance shapeAppearance;

    public float strokeWidth;
    public ColorStateList fillTint = null;
    public ColorStateList strokeTint = null;
    public ColorStateList textTint = null;
    public ColorStateList backgroundTint = null;
    public PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;
    public Rect bounds = null;
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    /**
     * Alpha runs from 0 to 255; 255 is fully opaque.
     */
    public int alpha = 255;
    public float paddingLeft = 0.0f;
    public float paddingTop = 0.0f;
    public float paddingRight = 0.0f;
    public int insetLeft = 0;
    public int insetTop = 0;
    public int insetRight = 0;
    public int insetBottom = 0;
    public boolean shadowEnabled = false;

    public Paint.Style paintStyle = Paint.Style.FILL_AND_STROKE;

    public ShapeDrawableState(ShapeModel shapeModel) {
        this.shapeModel = shapeModel;
        // Appearance starts null; other fields keep their declared defaults, such as alpha 255,
        // scale 1, SRC_IN and FILL_AND_STROKE.
        this.shapeAppearance = null;
    }

    public ShapeDrawableState(ShapeDrawableState orig) {
        shapeModel = orig.shapeModel;
        shapeAppearance = orig.shapeAppearance;
        strokeWidth = orig.strokeWidth;
        fillTint = orig.fillTint;
        strokeTint = orig.strokeTint;
        tintMode = orig.tintMode;
        backgroundTint = orig.backgroundTint;
        alpha = orig.alpha;
        scaleX = orig.scaleX;
        insetRight = orig.insetRight;
        insetLeft = orig.insetLeft;
        shadowEnabled = orig.shadowEnabled;
        scaleY = orig.scaleY;
        paddingLeft = orig.paddingLeft;
        paddingTop = orig.paddingTop;
        paddingRight = orig.paddingRight;
        insetTop = orig.insetTop;
        insetBottom = orig.insetBottom;
        textTint = orig.textTint;
        paintStyle = orig.paintStyle;
        // A null bounds stays null in the copy.
        if (orig.bounds != null) {
            bounds = new Rect(orig.bounds);
        }
    }

    @Override
    public Drawable newDrawable() {
        ShapeDrawable shapeDrawable = new ShapeDrawable(this);
        shapeDrawable.fromState = true;
        return shapeDrawable;
    }

    @Override
    public final int getChangingConfigurations() {
        // Reports no changing configurations for drawables built from this state.
        return 0;
    }
}
