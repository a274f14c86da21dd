/*
 * Checks the editor's photo gestures under Robolectric. MotionEvents are built by hand and
 * dispatched to the creation layout, which routes them to the photo, and then the photo's
 * translation, scale and rotation are read. Each test starts a fresh editor, so the photo begins
 * at translation 0, scale 1 and rotation 0.
 */
package com.ralneno.waterfallinstdpnag.gus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditorTouchTest {
    private final DpEdit_InstaDp editor = Robolectric.buildActivity(DpEdit_InstaDp.class).setup().get();
    private final ViewGroup creation = editor.findViewById(R.id.creation);
    private final View photo = editor.findViewById(R.id.photo);

    /** Sends an event with one pointer per (x, y) pair to the photo's parent, as the screen would. */
    private void touch(int action, float... xy) {
        // Pointer i takes xy[2i] and xy[2i+1] and id i, so the first pair is always pointer 0.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        creation.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0));
    }

    private void twoFingersDown(float x0, float y0, float x1, float y1) {
        touch(MotionEvent.ACTION_DOWN, x0, y0);
        // Pointer index 1 is packed into the action so the event reports a second finger going
        // down while the first stays.
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x0, y0, x1, y1);
    }

    @Test
    public void oneFingerDragsThePhoto() {
        touch(MotionEvent.ACTION_DOWN, 10, 10);
        // The two moves add 25 then 25 in x and 10 then 10 in y, so the photo is expected to end
        // moved by (50, 20).
        touch(MotionEvent.ACTION_MOVE, 35, 20);
        touch(MotionEvent.ACTION_MOVE, 60, 30);
        touch(MotionEvent.ACTION_UP, 60, 30);
        assertEquals(50, photo.getTranslationX(), 0.01);
        assertEquals(20, photo.getTranslationY(), 0.01);
    }

    @Test
    public void twoFingersApartScaleThePhotoUpToTenTimes() {
        twoFingersDown(100, 150, 200, 150);
        // The span grows from 100 to 200, then to 300, so the expected scale is 2 then 3. A span
        // of 2300 would give 23, yet 10 is expected as the upper limit. The focus stays at x 150
        // throughout, so translation is expected to stay 0.
        touch(MotionEvent.ACTION_MOVE, 50, 150, 250, 150);
        assertEquals(2, photo.getScaleX(), 0.01);
        touch(MotionEvent.ACTION_MOVE, 0, 150, 300, 150);
        assertEquals(3, photo.getScaleX(), 0.01);
        assertEquals(3, photo.getScaleY(), 0.01);
        touch(MotionEvent.ACTION_MOVE, -1000, 150, 1300, 150);
        assertEquals(10, photo.getScaleX(), 0.01);
        assertEquals(0, photo.getTranslationX(), 0.01);
    }

    @Test
    public void twoFingersTurningRotateThePhoto() {
        twoFingersDown(100, 150, 200, 150);
        // The span vector from finger 0 to finger 1 turns from (100, 0) to (0, 100), then (-100,
        // 0), then (0, -100), giving 90, plus or minus 180, and -90 degrees. Its length stays 100
        // and the focus stays at (150, 150), so scale and position don't change.
        touch(MotionEvent.ACTION_MOVE, 150, 100, 150, 200);
        assertEquals(90, photo.getRotation(), 0.01);
        touch(MotionEvent.ACTION_MOVE, 200, 150, 100, 150);
        assertEquals(180, Math.abs(photo.getRotation()), 0.01);
        touch(MotionEvent.ACTION_MOVE, 150, 200, 150, 100);
        assertEquals(-90, photo.getRotation(), 0.01);
        assertEquals(1, photo.getScaleX(), 0.01);
        assertTrue(Math.abs(photo.getTranslationX()) < 0.01);
    }
}
