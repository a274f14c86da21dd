/*
 * Turns touch input on a view into pan, pinch-zoom and rotation by editing the view's translation,
 * scale, rotation and pivot properties. onTouch feeds every event to ScaleGestureDetector_InstaDp
 * first, and its ScaleGestureListener passes the scale factor, span-vector angle and focus shift
 * to move. onTouch itself pans with a single pointer, but only while no scale gesture is in
 * progress. The public flags and scale limits are read on each event, so changes after
 * construction take effect. move applies a pivot change, then translation, then clamped scale,
 * then rotation wrapped toward the ±180 degree range.
 */
package com.ralneno.waterfallinstdpnag.gus;

import android.view.MotionEvent;
import android.view.View;

public class MultiTouchListener_InstaDp
        implements View.OnTouchListener
{
    /**
     * Bundle of deltas and limits handed from the scale listener to move; a fresh one is built on
     * each onScale call.
     */
    private class TransformInfo
    {

        public float deltaAngle;
        public float deltaScale;
        public float deltaX;
        public float deltaY;
        public float maximumScale;
        public float minimumScale;
        public float pivotX;
        public float pivotY;

        private TransformInfo()
        {
        }

    }

    private class ScaleGestureListener extends ScaleGestureDetector_InstaDp.SimpleOnScaleGestureListener
    {

        /**
         * Focus point captured in onScaleBegin; the translation deltas in onScale are measured
         * from it.
         */
        private float mPivotX;
        private float mPivotY;
        private Vector2D_InstaDp mPrevSpanVector;

        /**
         * Disabled transforms contribute neutral values (scale 1, angle 0, shift 0), so move can
         * apply all four without checking the flags.
         */
        public boolean onScale(View view, ScaleGestureDetector_InstaDp detector)
        {
            TransformInfo transformInfo = new TransformInfo();
            float deltaScale;
            float deltaAngle;
            float deltaX;
            float deltaY;
            if(isScaleEnabled)
                deltaScale = detector.getScaleFactor();
            else
                deltaScale = 1.0F;
            transformInfo.deltaScale = deltaScale;
            if(isRotateEnabled)
                deltaAngle = Vector2D_InstaDp.getAngle(mPrevSpanVector, detector.getCurrentSpanVector());
            else
                deltaAngle = 0.0F;
            transformInfo.deltaAngle = deltaAngle;
            if(isTranslateEnabled)
                deltaX = detector.getFocusX() - mPivotX;
            else
                deltaX = 0.0F;
            transformInfo.deltaX = deltaX;
            if(isTranslateEnabled)
                deltaY = detector.getFocusY() - mPivotY;
            else
                deltaY = 0.0F;
            transformInfo.deltaY = deltaY;
            transformInfo.pivotX = mPivotX;
            transformInfo.pivotY = mPivotY;
            transformInfo.minimumScale = minimumScale;
            transformInfo.maximumScale = maximumScale;
            MultiTouchListener_InstaDp.move(view, transformInfo);
            return false;
        }

        public boolean onScaleBegin(View view, ScaleGestureDetector_InstaDp detector)
        {
            // The focus and span vector are recorded only here, so the angle and shift reported by
            // onScale are relative to the gesture's start.
            mPivotX = detector.getFocusX();
            mPivotY = detector.getFocusY();
            mPrevSpanVector.set(detector.getCurrentSpanVector());
            return true;
        }

        private ScaleGestureListener()
        {
            mPrevSpanVector = new Vector2D_InstaDp();
        }

    }


    public MultiTouchListener_InstaDp()
    {
        isRotateEnabled = true;
        isTranslateEnabled = true;
        isScaleEnabled = true;
        // The zoom is limited to between half and ten times the original size.
        minimumScale = 0.5F;
        maximumScale = 10F;
        mActivePointerId = POINT_NOT_VALID;
        mScaleGestureDetector = new ScaleGestureDetector_InstaDp(new ScaleGestureListener());
    }

    private static void move(View view, TransformInfo transformInfo)
    {
        // The pivot moves to the gesture's start focus first, so scale and rotation happen around
        // the fingers rather than the previous pivot.
        computeRenderOffset(view, transformInfo.pivotX, transformInfo.pivotY);
        adjustTranslation(view, transformInfo.deltaX, transformInfo.deltaY);
        float scale = view.getScaleX() * transformInfo.deltaScale;
        // For example, a current scale of 4 times a deltaScale of 3 gives 12, which is clamped to
        // 10; the X scale feeds both axes, keeping them equal.
        float clampedScale = Math.max(transformInfo.minimumScale, Math.min(transformInfo.maximumScale, scale));
        view.setScaleX(clampedScale);
        view.setScaleY(clampedScale);
        view.setRotation(adjustAngle(view.getRotation() + transformInfo.deltaAngle));
    }

    private static void adjustTranslation(View view, float dx, float dy)
    {
        float vector[] = new float[2];
        vector[0] = dx;
        vector[1] = dy;
        // mapVectors applies the view's matrix without its translation, so a finger delta measured
        // in the view's own scaled and rotated coordinates becomes the matching shift in the
        // parent; for example, at scale 2 with no rotation, a 10-pixel drag becomes a 20-pixel
        // translation.
        view.getMatrix().mapVectors(vector);
        view.setTranslationX(view.getTranslationX() + vector[0]);
        view.setTranslationY(view.getTranslationY() + vector[1]);
    }

    private static float adjustAngle(float degrees)
    {
        // A single wrap step: 190 becomes -170 and -200 becomes 160, and only one correction is
        // ever applied.
        if(degrees > 180F)
            degrees -= 360F;
        else
        if(degrees < -180F)
            degrees += 360F;
        return degrees;
    }

    private static void computeRenderOffset(View view, float pivotX, float pivotY)
    {
        // Changing the pivot alone would shift where the view is drawn, so the origin's mapped
        // position is measured before and after, and the difference is subtracted from the
        // translation to keep the view in place.
        if(view.getPivotX() != pivotX || view.getPivotY() != pivotY)
        {
            float prevPoint[] = {
                0.0F, 0.0F
            };
            view.getMatrix().mapPoints(prevPoint);
            view.setPivotX(pivotX);
            view.setPivotY(pivotY);
            float currPoint[] = {
                0.0F, 0.0F
            };
            view.getMatrix().mapPoints(currPoint);
            float offsetX = currPoint[0] - prevPoint[0];
            float offsetY = currPoint[1] - prevPoint[1];
            view.setTranslationX(view.getTranslationX() - offsetX);
            view.setTranslationY(view.getTranslationY() - offsetY);
        }
    }

    public boolean onTouch(View view, MotionEvent motionEvent)
    {
        // The detector sees every event even when translation is off, so pinch and rotate keep
        // working.
        mScaleGestureDetector.onTouchEvent(view, motionEvent);
        if(isTranslateEnabled){
            int action = motionEvent.getAction();
            switch(motionEvent.getActionMasked())
            {
                default:
                    break;

                case MotionEvent.ACTION_DOWN:
                    mPrevX = motionEvent.getX();
                    mPrevY = motionEvent.getY();
                    // The first pointer becomes the one tracked for panning.
                    mActivePointerId = motionEvent.getPointerId(0);
                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mActivePointerId = POINT_NOT_VALID;
                    break;

                case MotionEvent.ACTION_MOVE:
                    int pointerIndex = motionEvent.findPointerIndex(mActivePointerId);
                    if(pointerIndex != -1)
                    {
                        float x = motionEvent.getX(pointerIndex);
                        float y = motionEvent.getY(pointerIndex);
                        // Single-finger panning pauses while a pinch is in progress, so the two
                        // gestures don't both move the view.
                        if(!mScaleGestureDetector.isInProgress())
                        {
                            // mPrevX and mPrevY are not updated on moves, so the delta is
                            // measured from the touch-down point while the translation
                            // accumulates.
                            float dx = x - mPrevX;
                            float dy = y - mPrevY;
                            adjustTranslation(view, dx, dy);
                        }
                    }
                    break;

                case MotionEvent.ACTION_POINTER_DOWN:
                    break;

                case MotionEvent.ACTION_POINTER_UP:
                    // pointer index of the finger that went up
                    int pointerIndex2 = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                    // If the tracked finger lifted, tracking passes to index 1 when index 0 left
                    // and to index 0 otherwise, and the reference point resets to that finger's
                    // position so the pan does not jump.
                    if(motionEvent.getPointerId(pointerIndex2) == mActivePointerId)
                    {
                        int i = 0;
                        if(pointerIndex2 == 0)
                            i = 1;
                        mPrevX = motionEvent.getX(i);
                        mPrevY = motionEvent.getY(i);
                        mActivePointerId = motionEvent.getPointerId(i);
                    }
                    break;
            }
        }
        // Always consumes the event, so this view keeps receiving the rest of the gesture.
        return true;
    }

    /**
     * Sentinel meaning no pointer is tracked; it is set on up and cancel.
     */
    private static final int POINT_NOT_VALID = -1;
    public boolean isRotateEnabled;
    public boolean isTranslateEnabled;
    public boolean isScaleEnabled;
    public float minimumScale;
    public float maximumScale;
    private float mPrevX;
    private float mPrevY;
    /**
     * This holds a pointer id, not an index, and it is turned into an index on each event because
     * indices can shift as fingers come and go.
     */
    private int mActivePointerId;
    private ScaleGestureDetector_InstaDp mScaleGestureDetector;
}
