package com.ralneno.waterfallinstdpnag.gus;

import android.view.MotionEvent;
import android.view.View;

/**
 * Two-finger gesture detector: follows the first two pointers and reports their focus, span and
 * change of span to its listener while both are down.
 */
public class ScaleGestureDetector_InstaDp {

    public static class SimpleOnScaleGestureListener {
        /**
         * Returns whether the event was consumed; only then is the current span taken as the one
         * that the next scale factor is measured from.
         */
        public boolean onScale(View view, ScaleGestureDetector_InstaDp detector) {
            return false;
        }

        /**
         * Returns whether the gesture goes on; the detector stays idle when it returns false.
         */
        public boolean onScaleBegin(View view, ScaleGestureDetector_InstaDp detector) {
            return true;
        }
    }

    private final SimpleOnScaleGestureListener listener;
    private final Vector2D_InstaDp currentSpanVector = new Vector2D_InstaDp();
    private boolean inProgress;
    private float focusX;
    private float focusY;
    private float previousSpan;
    private float currentSpan;

    public ScaleGestureDetector_InstaDp(SimpleOnScaleGestureListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(View view, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Any finger lifting ends the gesture; a new one starts only on a later
            // ACTION_POINTER_DOWN.
            inProgress = false;
        } else if (event.getPointerCount() >= 2) {
            // Only pointers 0 and 1 count, and a third is ignored; the focus is their midpoint, so
            // (100,150) and (200,150) give (150,150).
            focusX = (event.getX(0) + event.getX(1)) / 2;
            focusY = (event.getY(0) + event.getY(1)) / 2;
            // Runs from pointer 0 to pointer 1, so the two fingers trading places turns it by 180
            // degrees.
            currentSpanVector.set(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
            currentSpan = currentSpanVector.length();
            if (action == MotionEvent.ACTION_POINTER_DOWN && !inProgress) {
                // The span when the second finger lands becomes the base for the scale factor.
                previousSpan = currentSpan;
                inProgress = listener.onScaleBegin(view, this);
            } else if (action == MotionEvent.ACTION_MOVE && inProgress && listener.onScale(view, this)) {
                previousSpan = currentSpan;
            }
        }
        return true;
    }

    public boolean isInProgress() {
        return inProgress;
    }

    public float getFocusX() {
        return focusX;
    }

    public float getFocusY() {
        return focusY;
    }

    public Vector2D_InstaDp getCurrentSpanVector() {
        return currentSpanVector;
    }

    public float getScaleFactor() {
        // Ratio of spans: going from 100 to 200 gives 2; fingers that start on one point give a
        // zero base and an infinite or NaN factor.
        return currentSpan / previousSpan;
    }
}
