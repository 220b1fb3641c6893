/*
 * Draws the picture through drawMatrix, which is baseMatrix followed by zoomMatrix. baseMatrix
 * fits and centres the drawable in the view, and zoomMatrix holds the pinch zoom and panning in
 * view coordinates. scale tracks the total zoom kept by zoomMatrix and is held between 1 and 4.
 * fit() rebuilds the base whenever the drawable or the view size changes, and any change also
 * resets the zoom.
 */
package com.altator.travel.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView whose picture is fitted to the view and can be zoomed with two fingers (1x to 4x),
 * moved with one finger while zoomed, and reset with a double tap.
 */
@SuppressLint("AppCompatCustomView")
public class PinchImageView extends ImageView {

    private static final float MAX_SCALE = 4f;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    /**
     * Must stay equal to the zoom held in zoomMatrix. reset() clears both together.
     */
    private float scale = 1f;

    public PinchImageView(Context context) {
        this(context, null);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The matrix scale type is needed for setImageMatrix to have any effect.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the step so that the total stays between 1 and MAX_SCALE. At scale 3, a
                // pinch factor of 2 becomes 4/3, giving 4. At scale 1, a shrink of 0.5 becomes 1.
                float factor = Math.max(1f / scale, Math.min(MAX_SCALE / scale, detector.getScaleFactor()));
                scale *= factor;
                // Scales about the focus point, so the spot between the fingers stays in place.
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // At scale 1 the picture does not move, and the scroll is still consumed.
                if (scale > 1f) {
                    // Scroll distances are the old position minus the new one. They are negated so
                    // that the picture follows the finger.
                    zoomMatrix.postTranslate(-dx, -dy);
                    apply();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                reset();
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new drawable gets a new fit, and any zoom is dropped.
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    /** The picture fitted and centred in the view, as at scale 1. */
    private void fit() {
        Drawable d = getDrawable();
        // Returns early until the view has a size and the drawable reports a positive intrinsic
        // size. During ImageView's own construction the width is still 0, so the matrices are not
        // touched before they are initialised.
        if (d == null || getWidth() == 0 || getHeight() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        // CENTER keeps the aspect ratio and centres the scaled picture in the view.
        baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        // The old zoom referred to the previous base, so it is cleared.
        reset();
    }

    private void reset() {
        scale = 1f;
        zoomMatrix.reset();
        apply();
    }

    private void apply() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        setImageMatrix(drawMatrix);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event. Pinch and scroll can overlap, and a double tap can
        // arrive between them.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // While zoomed the parent pager must not take the finger for a page swipe.
        if (getParent() != null) {
            // Once the zoom returns to 1, the parent may intercept touches again.
            getParent().requestDisallowInterceptTouchEvent(scale > 1f);
        }
        // Every event is consumed so that the rest of each gesture keeps arriving here.
        return true;
    }
}
